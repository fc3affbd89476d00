/*
 * Builds the application-scoped object graph from two modules and injects fields into the types
 * listed by ProviderApplicationComponent. Builder.build supplies any module not set explicitly,
 * then the constructor calls initialize, which wraps each module factory in a DoubleCheck provider
 * and hands those providers to the members injectors. The inject methods only run these prepared
 * injectors. So all injections through one component instance share one XRequestCreator and one
 * UploadInteractor, each created on first request.
 */
package com.dalsaria.lerad.hades.provider.bll.inject.application;

import com.dalsaria.lerad.hades.assembly.f1.LeradF1Assembly;
import com.dalsaria.lerad.hades.provider.bll.inject.modules.InteractorModule;
import com.dalsaria.lerad.hades.provider.bll.inject.modules.InteractorModule_ProviderUploadInteractorFactory;
import com.dalsaria.lerad.hades.provider.bll.inject.net.ProviderNetWorkModule;
import com.dalsaria.lerad.hades.provider.bll.inject.net.ProviderNetWorkModule_ProviderXRequestCreatorFactory;
import com.dalsaria.lerad.hades.provider.bll.inject.prefs.ProviderApplicationPrefsModule;
import com.dalsaria.lerad.hades.provider.bll.interactor.contract.UploadInteractor;
import com.dalsaria.lerad.hades.provider.bll.interactor.impl.UploadInteractorImpl;
import com.dalsaria.lerad.hades.provider.bll.interactor.impl.UploadInteractorImpl_MembersInjector;
import com.dalsaria.lerad.hades.provider.dal.net.http.XRequestCreator;
import com.dalsaria.lerad.hades.statisticians.LogicStatistician;
import com.dalsaria.lerad.hades.statisticians.LogicStatistician_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerProviderApplicationComponent implements ProviderApplicationComponent {
  /**
   * Cached provider, so every UploadInteractorImpl injected by this component receives the same
   * XRequestCreator.
   */
  private Provider<XRequestCreator> providerXRequestCreatorProvider;

  private MembersInjector<UploadInteractorImpl> uploadInteractorImplMembersInjector;

  private Provider<UploadInteractor> providerUploadInteractorProvider;

  private MembersInjector<LogicStatistician> logicStatisticianMembersInjector;

  /**
   * Reached only from Builder.build, so both module fields are already non-null when initialize
   * reads them.
   */
  private DaggerProviderApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Equivalent to calling builder().build() with no setters, so both modules are
   * default-constructed.
   */
  public static ProviderApplicationComponent create() {
    return builder().build();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck calls the factory only on the first get() and returns that same instance
    // afterwards, which gives the module's scope annotation its one-per-component meaning.
    this.providerXRequestCreatorProvider =
        DoubleCheck.provider(
            ProviderNetWorkModule_ProviderXRequestCreatorFactory.create(
                builder.providerNetWorkModule));

    // Must come after the assignment above, because it captures providerXRequestCreatorProvider;
    // swapping the order would pass null into the injector.
    this.uploadInteractorImplMembersInjector =
        UploadInteractorImpl_MembersInjector.create(providerXRequestCreatorProvider);

    this.providerUploadInteractorProvider =
        DoubleCheck.provider(
            InteractorModule_ProviderUploadInteractorFactory.create(builder.interactorModule));

    // Same ordering rule: depends on providerUploadInteractorProvider being assigned first.
    this.logicStatisticianMembersInjector =
        LogicStatistician_MembersInjector.create(providerUploadInteractorProvider);
  }

  @Override
  public void inject(UploadInteractorImpl uploadInteractorImpl) {
    uploadInteractorImplMembersInjector.injectMembers(uploadInteractorImpl);
  }

  @Override
  public void inject(LogicStatistician logicStatistician) {
    logicStatisticianMembersInjector.injectMembers(logicStatistician);
  }

  @Override
  public void inject(LeradF1Assembly settingsAssembly) {
    // Nothing is injected into this type, so the no-op injector leaves the instance unchanged.
    MembersInjectors.<LeradF1Assembly>noOp().injectMembers(settingsAssembly);
  }

  public static final class Builder {
    private ProviderNetWorkModule providerNetWorkModule;

    private InteractorModule interactorModule;

    private Builder() {}

    /**
     * A module that was never set is filled with a default instance here, so callers may set none,
     * one or both.
     */
    public ProviderApplicationComponent build() {
      if (providerNetWorkModule == null) {
        this.providerNetWorkModule = new ProviderNetWorkModule();
      }
      if (interactorModule == null) {
        this.interactorModule = new InteractorModule();
      }
      return new DaggerProviderApplicationComponent(this);
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder providerApplicationPrefsModule(
        ProviderApplicationPrefsModule providerApplicationPrefsModule) {
      // The argument is only null-checked and then discarded; the graph never reads it.
      Preconditions.checkNotNull(providerApplicationPrefsModule);
      return this;
    }

    public Builder interactorModule(InteractorModule interactorModule) {
      // Null is rejected with a NullPointerException, and a later call replaces an earlier one.
      this.interactorModule = Preconditions.checkNotNull(interactorModule);
      return this;
    }

    public Builder providerNetWorkModule(ProviderNetWorkModule providerNetWorkModule) {
      this.providerNetWorkModule = Preconditions.checkNotNull(providerNetWorkModule);
      return this;
    }
  }
}
