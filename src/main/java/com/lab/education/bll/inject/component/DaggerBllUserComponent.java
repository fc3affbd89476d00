/*
 * Implements BllUserComponent. The builder requires a BllAppComponent and creates a default
 * BllUserModule if none is given. initialize wraps four module factories (user DAO, file accessor,
 * request creator and user-scope cache) in caching providers, so each is obtained at most once per
 * component instance. Each inject method passes those cached objects, and the app component's
 * global preferences helper where declared, to the matching members injector. If this component is
 * discarded and a new one is built, the module methods run again for the new one. The preferences
 * helper still comes from the app component.
 */
package com.lab.education.bll.inject.component;

import com.lab.education.bll.cache.UserScopeCache;
import com.lab.education.bll.inject.module.BllUserModule;
import com.lab.education.bll.inject.module.BllUserModule_ProviderFileAccessorFactory;
import com.lab.education.bll.inject.module.BllUserModule_ProviderUserDaoFactory;
import com.lab.education.bll.inject.module.BllUserModule_ProviderUserScopeCacheFactory;
import com.lab.education.bll.inject.module.BllUserModule_ProviderXRequestCreatorFactory;
import com.lab.education.bll.interactor.impl.BabyInteractorImpl;
import com.lab.education.bll.interactor.impl.BabyInteractorImpl_MembersInjector;
import com.lab.education.bll.interactor.impl.CollectInteractorImpl;
import com.lab.education.bll.interactor.impl.CollectInteractorImpl_MembersInjector;
import com.lab.education.bll.interactor.impl.DBAgentInteractorImpl;
import com.lab.education.bll.interactor.impl.DBAgentInteractorImpl_MembersInjector;
import com.lab.education.bll.interactor.impl.HttpInteractorImpl;
import com.lab.education.bll.interactor.impl.HttpInteractorImpl_MembersInjector;
import com.lab.education.bll.interactor.impl.PayInteractorImpl;
import com.lab.education.bll.interactor.impl.PayInteractorImpl_MembersInjector;
import com.lab.education.bll.interactor.impl.RecordInteractorImpl;
import com.lab.education.bll.interactor.impl.RecordInteractorImpl_MembersInjector;
import com.lab.education.bll.interactor.impl.TimeInteractorImpl;
import com.lab.education.bll.interactor.impl.TimeInteractorImpl_MembersInjector;
import com.lab.education.bll.interactor.impl.UserInteractorImpl;
import com.lab.education.bll.interactor.impl.UserInteractorImpl_MembersInjector;
import com.lab.education.bll.interactor.impl.business.CourseInfoInteractorImpl;
import com.lab.education.bll.interactor.impl.business.CourseInfoInteractorImpl_MembersInjector;
import com.lab.education.bll.interactor.impl.business.CurriculumScheduleListInteractorImpl;
import com.lab.education.bll.interactor.impl.business.CurriculumScheduleListInteractorImpl_MembersInjector;
import com.lab.education.bll.interactor.impl.business.DailyCourseInteractorImpl;
import com.lab.education.bll.interactor.impl.business.DailyCourseInteractorImpl_MembersInjector;
import com.lab.education.bll.interactor.impl.business.MainInteractorImpl;
import com.lab.education.bll.interactor.impl.business.MainInteractorImpl_MembersInjector;
import com.lab.education.bll.interactor.impl.business.MemberCenterInteractorImpl;
import com.lab.education.bll.interactor.impl.business.MemberCenterInteractorImpl_MembersInjector;
import com.lab.education.bll.interactor.impl.business.SortingTypeInteracorImpl;
import com.lab.education.bll.interactor.impl.business.SortingTypeInteracorImpl_MembersInjector;
import com.lab.education.bll.interactor.impl.business.SplashInteractorImpl;
import com.lab.education.bll.interactor.impl.business.SplashInteractorImpl_MembersInjector;
import com.lab.education.bll.interactor.impl.business.TemplateInteractorImpl;
import com.lab.education.bll.interactor.impl.business.TemplateInteractorImpl_MembersInjector;
import com.lab.education.dal.db.dao.contract.UserDao;
import com.lab.education.dal.file.FileAccessor;
import com.lab.education.dal.http.XRequestCreator;
import com.lab.education.dal.prefs.PrefsHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerBllUserComponent implements BllUserComponent {
  /**
   * Used only to forward the global preferences helper. It is not wrapped in a provider here, so
   * each request goes back to the app component, and any caching is that component's own.
   */
  private BllAppComponent bllAppComponent;

  /**
   * Each of these is a DoubleCheck wrapper. The first get calls the module, and every later get,
   * from any accessor or injection, returns that same object.
   */
  private Provider<UserDao> providerUserDaoProvider;
  private Provider<FileAccessor> providerFileAccessorProvider;
  private Provider<XRequestCreator> providerXRequestCreatorProvider;

  /**
   * The same UserScopeCache goes to every UserInteractorImpl injected by this component. A user
   * cleared through one of them is therefore seen by all the others.
   */
  private Provider<UserScopeCache> providerUserScopeCacheProvider;

  /**
   * Only Builder.build reaches this, and only after the app component has been checked for null.
   */
  private DaggerBllUserComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // None of these factories runs here, because DoubleCheck defers the module call until the
    // first get. The order of the assignments below therefore does not decide the order in which
    // objects are created.
    this.providerUserDaoProvider =
        DoubleCheck.provider(BllUserModule_ProviderUserDaoFactory.create(builder.bllUserModule));
    this.providerFileAccessorProvider =
        DoubleCheck.provider(BllUserModule_ProviderFileAccessorFactory.create(builder.bllUserModule));
    // Copied from the builder, where a non-null value was enforced before construction.
    this.bllAppComponent = builder.bllAppComponent;
    this.providerXRequestCreatorProvider =
        DoubleCheck.provider(BllUserModule_ProviderXRequestCreatorFactory.create(builder.bllUserModule));
    this.providerUserScopeCacheProvider =
        DoubleCheck.provider(BllUserModule_ProviderUserScopeCacheFactory.create(builder.bllUserModule));
  }

  /**
   * Returns the cached DAO, so repeated calls and the injection of UserInteractorImpl share one
   * instance.
   */
  @Override
  public UserDao providerUserDao() {
    return providerUserDaoProvider.get();
  }

  /**
   * Like the DAO, the file accessor is cached for this component's lifetime.
   */
  @Override
  public FileAccessor provideFileAccessor() {
    return providerFileAccessorProvider.get();
  }

  /**
   * Calls the app component each time. If it returns null, this throws NullPointerException with
   * the message below, because the interface method is not marked nullable.
   */
  @Override
  public PrefsHelper providerGlobalPrefsHelper() {
    return Preconditions.checkNotNull(
        bllAppComponent.providerGlobalPrefsHelper(),
        "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Each public overload only hands the object to a private helper of the same type. The helper
   * returns the instance, but the result is dropped here.
   */
  @Override
  public void inject(MainInteractorImpl mainInteractor) {
    injectMainInteractorImpl(mainInteractor);
  }

  @Override
  public void inject(UserInteractorImpl userInteractor) {
    injectUserInteractorImpl(userInteractor);
  }

  @Override
  public void inject(TemplateInteractorImpl templateInteractor) {
    injectTemplateInteractorImpl(templateInteractor);
  }

  @Override
  public void inject(MemberCenterInteractorImpl memberCenterInteractor) {
    injectMemberCenterInteractorImpl(memberCenterInteractor);
  }

  @Override
  public void inject(BabyInteractorImpl babyInteractor) {
    injectBabyInteractorImpl(babyInteractor);
  }

  @Override
  public void inject(CurriculumScheduleListInteractorImpl curriculumScheduleListInteractor) {
    injectCurriculumScheduleListInteractorImpl(curriculumScheduleListInteractor);
  }

  @Override
  public void inject(CourseInfoInteractorImpl courseInfoInteractor) {
    injectCourseInfoInteractorImpl(courseInfoInteractor);
  }

  @Override
  public void inject(RecordInteractorImpl recordInteractor) {
    injectRecordInteractorImpl(recordInteractor);
  }

  @Override
  public void inject(CollectInteractorImpl collectInteractor) {
    injectCollectInteractorImpl(collectInteractor);
  }

  @Override
  public void inject(PayInteractorImpl payInteractor) {
    injectPayInteractorImpl(payInteractor);
  }

  @Override
  public void inject(SplashInteractorImpl splashInteractor) {
    injectSplashInteractorImpl(splashInteractor);
  }

  @Override
  public void inject(DBAgentInteractorImpl dbAgentInteractor) {
    injectDBAgentInteractorImpl(dbAgentInteractor);
  }

  @Override
  public void inject(SortingTypeInteracorImpl sortingTypeInteracor) {
    injectSortingTypeInteracorImpl(sortingTypeInteracor);
  }

  @Override
  public void inject(TimeInteractorImpl timeInteractor) {
    injectTimeInteractorImpl(timeInteractor);
  }

  @Override
  public void inject(HttpInteractorImpl httpInteractor) {
    injectHttpInteractorImpl(httpInteractor);
  }

  @Override
  public void inject(DailyCourseInteractorImpl dailyCourseInteractor) {
    injectDailyCourseInteractorImpl(dailyCourseInteractor);
  }

  /**
   * Sets only the request creator, which is the instance shared by all interactors injected here.
   */
  private MainInteractorImpl injectMainInteractorImpl(MainInteractorImpl instance) {
    MainInteractorImpl_MembersInjector.injectXRequestCreator(instance, providerXRequestCreatorProvider.get());
    return instance;
  }

  /**
   * This helper sets four members: the shared request creator, the user-scope cache, the user DAO,
   * and the app component's preferences helper. The last one is null-checked the same way as in
   * providerGlobalPrefsHelper.
   */
  private UserInteractorImpl injectUserInteractorImpl(UserInteractorImpl instance) {
    UserInteractorImpl_MembersInjector.injectXRequestCreator(instance, providerXRequestCreatorProvider.get());
    UserInteractorImpl_MembersInjector.injectUserScopeCache(instance, providerUserScopeCacheProvider.get());
    UserInteractorImpl_MembersInjector.injectUserDao(instance, providerUserDaoProvider.get());
    UserInteractorImpl_MembersInjector.injectGlobalPrefsHelper(
        instance,
        Preconditions.checkNotNull(
            bllAppComponent.providerGlobalPrefsHelper(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Like injectMainInteractorImpl, this sets only the request creator. The same holds for every
   * helper below except the one for TimeInteractorImpl.
   */
  private TemplateInteractorImpl injectTemplateInteractorImpl(TemplateInteractorImpl instance) {
    TemplateInteractorImpl_MembersInjector.injectXRequestCreator(instance, providerXRequestCreatorProvider.get());
    return instance;
  }

  private MemberCenterInteractorImpl injectMemberCenterInteractorImpl(MemberCenterInteractorImpl instance) {
    MemberCenterInteractorImpl_MembersInjector.injectXRequestCreator(instance, providerXRequestCreatorProvider.get());
    return instance;
  }

  private BabyInteractorImpl injectBabyInteractorImpl(BabyInteractorImpl instance) {
    BabyInteractorImpl_MembersInjector.injectXRequestCreator(instance, providerXRequestCreatorProvider.get());
    return instance;
  }

  private CurriculumScheduleListInteractorImpl injectCurriculumScheduleListInteractorImpl(CurriculumScheduleListInteractorImpl instance) {
    CurriculumScheduleListInteractorImpl_MembersInjector.injectXRequestCreator(instance, providerXRequestCreatorProvider.get());
    return instance;
  }

  private CourseInfoInteractorImpl injectCourseInfoInteractorImpl(CourseInfoInteractorImpl instance) {
    CourseInfoInteractorImpl_MembersInjector.injectXRequestCreator(instance, providerXRequestCreatorProvider.get());
    return instance;
  }

  private RecordInteractorImpl injectRecordInteractorImpl(RecordInteractorImpl instance) {
    RecordInteractorImpl_MembersInjector.injectXRequestCreator(instance, providerXRequestCreatorProvider.get());
    return instance;
  }

  private CollectInteractorImpl injectCollectInteractorImpl(CollectInteractorImpl instance) {
    CollectInteractorImpl_MembersInjector.injectXRequestCreator(instance, providerXRequestCreatorProvider.get());
    return instance;
  }

  /**
   * The payment interactor receives the same request creator object as every other interactor.
   */
  private PayInteractorImpl injectPayInteractorImpl(PayInteractorImpl instance) {
    PayInteractorImpl_MembersInjector.injectXRequestCreator(instance, providerXRequestCreatorProvider.get());
    return instance;
  }

  private SplashInteractorImpl injectSplashInteractorImpl(SplashInteractorImpl instance) {
    SplashInteractorImpl_MembersInjector.injectXRequestCreator(instance, providerXRequestCreatorProvider.get());
    return instance;
  }

  private DBAgentInteractorImpl injectDBAgentInteractorImpl(DBAgentInteractorImpl instance) {
    DBAgentInteractorImpl_MembersInjector.injectXRequestCreator(instance, providerXRequestCreatorProvider.get());
    return instance;
  }

  private SortingTypeInteracorImpl injectSortingTypeInteracorImpl(SortingTypeInteracorImpl instance) {
    SortingTypeInteracorImpl_MembersInjector.injectXRequestCreator(instance, providerXRequestCreatorProvider.get());
    return instance;
  }

  /**
   * Sets the global preferences helper first, failing with NullPointerException if the app
   * component returns null, and then sets the shared request creator.
   */
  private TimeInteractorImpl injectTimeInteractorImpl(TimeInteractorImpl instance) {
    TimeInteractorImpl_MembersInjector.injectGlobalPrefsHelper(
        instance,
        Preconditions.checkNotNull(
            bllAppComponent.providerGlobalPrefsHelper(),
            "Cannot return null from a non-@Nullable component method"));
    TimeInteractorImpl_MembersInjector.injectXRequestCreator(instance, providerXRequestCreatorProvider.get());
    return instance;
  }

  /**
   * Request creator only, taken from the same cached provider.
   */
  private HttpInteractorImpl injectHttpInteractorImpl(HttpInteractorImpl instance) {
    HttpInteractorImpl_MembersInjector.injectXRequestCreator(instance, providerXRequestCreatorProvider.get());
    return instance;
  }

  /**
   * Request creator only, the last of the helpers that set just that one member.
   */
  private DailyCourseInteractorImpl injectDailyCourseInteractorImpl(DailyCourseInteractorImpl instance) {
    DailyCourseInteractorImpl_MembersInjector.injectXRequestCreator(instance, providerXRequestCreatorProvider.get());
    return instance;
  }

  /**
   * Collects the two inputs. The module has a default, but the app component does not.
   */
  public static final class Builder {
    private BllAppComponent bllAppComponent;

    private BllUserModule bllUserModule;

    private Builder() {}

    /**
     * Build proceeds only when both inputs are present. A missing module becomes a new
     * BllUserModule, while a missing app component makes this throw IllegalStateException naming
     * BllAppComponent.
     */
    public BllUserComponent build() {
      if (bllUserModule == null) {
        this.bllUserModule = new BllUserModule();
      }
      if (bllAppComponent == null) {
        throw new IllegalStateException(BllAppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBllUserComponent(this);
    }

    /**
     * Replaces the default module. A null argument throws NullPointerException immediately instead
     * of falling back to the default.
     */
    public Builder bllUserModule(BllUserModule bllUserModule) {
      this.bllUserModule = Preconditions.checkNotNull(bllUserModule);
      return this;
    }

    /**
     * Whatever is passed here backs every PrefsHelper this component returns or injects. A null
     * argument throws NullPointerException immediately.
     */
    public Builder bllAppComponent(BllAppComponent bllAppComponent) {
      this.bllAppComponent = Preconditions.checkNotNull(bllAppComponent);
      return this;
    }
  }
}
