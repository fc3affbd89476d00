/*
 * Fills the two presenter fields of BabyInfoActivity from providers. The static inject methods
 * write the fields directly, so those fields must stay non-private and in this package.
 */
package com.lab.education.ui.baby;

import com.lab.education.ui.user.UserContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BabyInfoActivity_MembersInjector implements MembersInjector<BabyInfoActivity> {
    private final Provider<UserContract.IUserPresenter> userPresenterProvider;
    private final Provider<BabyContract.IBabyPresenter> babyPresenterProvider;

    public BabyInfoActivity_MembersInjector(Provider<UserContract.IUserPresenter> userPresenterProvider, Provider<BabyContract.IBabyPresenter> babyPresenterProvider) {
        this.userPresenterProvider = userPresenterProvider;
        this.babyPresenterProvider = babyPresenterProvider;
    }


    /**
     * The arguments come in the same order as the constructor's: the user presenter, then the baby
     * presenter.
     */
    public static MembersInjector<BabyInfoActivity> create(Provider<UserContract.IUserPresenter> userPresenterProvider, Provider<BabyContract.IBabyPresenter> babyPresenterProvider) {
        return new BabyInfoActivity_MembersInjector(userPresenterProvider, babyPresenterProvider);
    }

    @Override
    public void injectMembers(BabyInfoActivity instance) {
        // Each injection calls get() on its provider once. Whether the instance is shared depends
        // on how the provider is scoped.
        injectUserPresenter(instance, userPresenterProvider.get());
        injectBabyPresenter(instance, babyPresenterProvider.get());
    }

    public static void injectUserPresenter(BabyInfoActivity instance, UserContract.IUserPresenter userPresenter) {
        instance.userPresenter = userPresenter;
    }

    public static void injectBabyPresenter(BabyInfoActivity instance, BabyContract.IBabyPresenter babyPresenter) {
        instance.babyPresenter = babyPresenter;
    }
}
