/*
 * Dagger component that builds the global interactor from AppModule. The builder supplies the
 * module, initialize wraps the module's factory once, and each providerGlobalInteractor call reads
 * through that wrapper.
 */
package com.lab.education.inject.component;

import com.lab.education.bll.interactor.contract.GlobalInteractor;
import com.lab.education.inject.module.AppModule;
import com.lab.education.inject.module.AppModule_ProviderGlobalInteractorFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  private Provider<GlobalInteractor> providerGlobalInteractorProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static AppComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck caches the first result, so every call on this component returns the same
    // interactor rather than a new one.
    this.providerGlobalInteractorProvider =
        DoubleCheck.provider(AppModule_ProviderGlobalInteractorFactory.create(builder.appModule));
  }

  @Override
  public GlobalInteractor providerGlobalInteractor() {
    return providerGlobalInteractorProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    public AppComponent build() {
      // With no module given a default AppModule is made, so create() and builder().build() behave
      // alike.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // Null is rejected at once with a NullPointerException instead of falling back to the
      // default module.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
