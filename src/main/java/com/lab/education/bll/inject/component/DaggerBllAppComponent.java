/*
 * Implements BllAppComponent. The builder takes a BllAppModule or creates a default one.
 * initialize then wraps the module's factory for the global preferences helper in a caching
 * provider. Both the accessor method and the GlobalInteractorImpl injection read from that one
 * provider, so they share the same helper instance for as long as this component lives.
 */
package com.lab.education.bll.inject.component;

import com.lab.education.bll.inject.module.BllAppModule;
import com.lab.education.bll.inject.module.BllAppModule_ProviderGlobalPrefsHelperFactory;
import com.lab.education.bll.interactor.impl.GlobalInteractorImpl;
import com.lab.education.bll.interactor.impl.GlobalInteractorImpl_MembersInjector;
import com.lab.education.dal.prefs.PrefsHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerBllAppComponent implements BllAppComponent {
  /**
   * This is a DoubleCheck wrapper, so the module method runs at most once. Every later get returns
   * that same instance.
   */
  private Provider<PrefsHelper> providerGlobalPrefsHelperProvider;

  private DaggerBllAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static BllAppComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Nothing is created here: DoubleCheck defers the module call until the first get.
    this.providerGlobalPrefsHelperProvider =
        DoubleCheck.provider(BllAppModule_ProviderGlobalPrefsHelperFactory.create(builder.bllAppModule));
  }

  @Override
  public PrefsHelper providerGlobalPrefsHelper() {
    return providerGlobalPrefsHelperProvider.get();
  }

  @Override
  public void inject(GlobalInteractorImpl globalI) {
    injectGlobalInteractorImpl(globalI);
  }

  private GlobalInteractorImpl injectGlobalInteractorImpl(GlobalInteractorImpl instance) {
    // Uses the same cached helper that providerGlobalPrefsHelper returns.
    GlobalInteractorImpl_MembersInjector.injectGlobalPrefsHelper(instance, providerGlobalPrefsHelperProvider.get());
    return instance;
  }

  public static final class Builder {
    private BllAppModule bllAppModule;

    private Builder() {}

    public BllAppComponent build() {
      // If no module was supplied, a default-constructed BllAppModule is used. Passing null to
      // bllAppModule throws NullPointerException instead.
      if (bllAppModule == null) {
        this.bllAppModule = new BllAppModule();
      }
      return new DaggerBllAppComponent(this);
    }

    public Builder bllAppModule(BllAppModule bllAppModule) {
      this.bllAppModule = Preconditions.checkNotNull(bllAppModule);
      return this;
    }
  }
}
