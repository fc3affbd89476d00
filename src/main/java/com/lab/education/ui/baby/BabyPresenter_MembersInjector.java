/*
 * Fills the two interactor fields of a BabyPresenter from Dagger providers. create wraps the
 * providers, and injectMembers takes one instance from each and hands it to that field's static
 * setter. Callers that already hold instances can call the setters directly. The setters write the
 * fields straight, so those fields must be reachable from this package.
 */
package com.lab.education.ui.baby;

import com.lab.education.bll.interactor.contract.BabyInteractor;
import com.lab.education.bll.interactor.contract.UserInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BabyPresenter_MembersInjector implements MembersInjector<BabyPresenter> {
    private final Provider<BabyInteractor> babyInteractorProvider;

    private final Provider<UserInteractor> userInteractorProvider;

    public BabyPresenter_MembersInjector(Provider<BabyInteractor> babyInteractorProvider, Provider<UserInteractor> userInteractorProvider) {
        this.babyInteractorProvider = babyInteractorProvider;
        this.userInteractorProvider = userInteractorProvider;
    }

    public static MembersInjector<BabyPresenter> create(Provider<BabyInteractor> babyInteractorProvider, Provider<UserInteractor> userInteractorProvider) {
        return new BabyPresenter_MembersInjector(babyInteractorProvider, userInteractorProvider);
    }

    @Override
    public void injectMembers(BabyPresenter instance) {
        // Each get may return a fresh or a shared instance, depending on how the provider is
        // bound; the baby interactor is fetched first.
        injectBabyInteractor(instance, babyInteractorProvider.get());
        injectUserInteractor(instance, userInteractorProvider.get());
    }

    public static void injectBabyInteractor(BabyPresenter instance, BabyInteractor babyInteractor) {
        instance.babyInteractor = babyInteractor;
    }

    public static void injectUserInteractor(BabyPresenter instance, UserInteractor userInteractor) {
        instance.userInteractor = userInteractor;
    }
}
