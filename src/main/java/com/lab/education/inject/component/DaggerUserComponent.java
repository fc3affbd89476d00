/*
 * Builds the dependency graph that hands interactors to the app's presenters. A Builder takes a
 * UserModule, creating a default one when none is given, and a required AppComponent. initialize
 * wraps each UserModule factory in a caching provider: the first request for an interactor creates
 * it, and later requests from any presenter reuse that same instance for the life of this
 * component. Each inject overload forwards to a private helper that pulls the needed interactors
 * and writes them into the presenter through its members injector. GlobalInteractor is not cached
 * here; it is fetched from the AppComponent on every request and rejected if null.
 */
package com.lab.education.inject.component;

import com.lab.education.bll.interactor.contract.BabyInteractor;
import com.lab.education.bll.interactor.contract.CollectInteractor;
import com.lab.education.bll.interactor.contract.CourseInfoInteractor;
import com.lab.education.bll.interactor.contract.CurriculumScheduleListInteractor;
import com.lab.education.bll.interactor.contract.DBAgentInteractor;
import com.lab.education.bll.interactor.contract.DailyCourseInteractor;
import com.lab.education.bll.interactor.contract.GlobalInteractor;
import com.lab.education.bll.interactor.contract.HttpInteractor;
import com.lab.education.bll.interactor.contract.MainInteractor;
import com.lab.education.bll.interactor.contract.MemberCenterInteractor;
import com.lab.education.bll.interactor.contract.PayInteractor;
import com.lab.education.bll.interactor.contract.RecordInteractor;
import com.lab.education.bll.interactor.contract.SortingTypeInteracor;
import com.lab.education.bll.interactor.contract.SplashInteractor;
import com.lab.education.bll.interactor.contract.TemplateInteractor;
import com.lab.education.bll.interactor.contract.TimeInteractor;
import com.lab.education.bll.interactor.contract.UserInteractor;
import com.lab.education.inject.module.UserModule;
import com.lab.education.inject.module.UserModule_ProviderBabyInteractorFactory;
import com.lab.education.inject.module.UserModule_ProviderCollectInteractorFactory;
import com.lab.education.inject.module.UserModule_ProviderCourseInfoInteractorFactory;
import com.lab.education.inject.module.UserModule_ProviderCurriculumScheduleListInteractorrFactory;
import com.lab.education.inject.module.UserModule_ProviderDBAgentInteractorFactory;
import com.lab.education.inject.module.UserModule_ProviderDailyCourseInteractorFactory;
import com.lab.education.inject.module.UserModule_ProviderHttpInteractorFactory;
import com.lab.education.inject.module.UserModule_ProviderMainInteractorFactory;
import com.lab.education.inject.module.UserModule_ProviderMemberCenterInteractorFactory;
import com.lab.education.inject.module.UserModule_ProviderPayInteractorFactory;
import com.lab.education.inject.module.UserModule_ProviderRecordInteractorFactory;
import com.lab.education.inject.module.UserModule_ProviderSortingTypeInteracorFactory;
import com.lab.education.inject.module.UserModule_ProviderSplashInteractorFactory;
import com.lab.education.inject.module.UserModule_ProviderTemplateInteractorFactory;
import com.lab.education.inject.module.UserModule_ProviderTimeInteractorFactory;
import com.lab.education.inject.module.UserModule_ProviderUserInteractorFactory;
import com.lab.education.ui.audio.AudioCoursePresenter;
import com.lab.education.ui.audio.AudioCoursePresenter_MembersInjector;
import com.lab.education.ui.baby.BabyPresenter;
import com.lab.education.ui.baby.BabyPresenter_MembersInjector;
import com.lab.education.ui.collect.CollectPresenter;
import com.lab.education.ui.collect.CollectPresenter_MembersInjector;
import com.lab.education.ui.curriculum_schedule.CurriculumScheduleListAlbumPresenter;
import com.lab.education.ui.curriculum_schedule.CurriculumScheduleListAlbumPresenter_MembersInjector;
import com.lab.education.ui.curriculum_schedule.CurriculumScheduleListPresenter;
import com.lab.education.ui.curriculum_schedule.CurriculumScheduleListPresenter_MembersInjector;
import com.lab.education.ui.daily_course.DailyCoursePresenter;
import com.lab.education.ui.daily_course.DailyCoursePresenter_MembersInjector;
import com.lab.education.ui.daily_course.GrowthValueLegendPresenter;
import com.lab.education.ui.daily_course.GrowthValueLegendPresenter_MembersInjector;
import com.lab.education.ui.daily_course.GrowthValuePresenter;
import com.lab.education.ui.daily_course.GrowthValuePresenter_MembersInjector;
import com.lab.education.ui.login.LoginPresenter;
import com.lab.education.ui.login.LoginPresenter_MembersInjector;
import com.lab.education.ui.main.MainPresenter;
import com.lab.education.ui.main.MainPresenter_MembersInjector;
import com.lab.education.ui.main.fragment.MemberCenterPresenter;
import com.lab.education.ui.main.fragment.MemberCenterPresenter_MembersInjector;
import com.lab.education.ui.main.fragment.TemplatePresenter;
import com.lab.education.ui.main.fragment.TemplatePresenter_MembersInjector;
import com.lab.education.ui.main.view.CountdownPresenter;
import com.lab.education.ui.main.view.CountdownPresenter_MembersInjector;
import com.lab.education.ui.main.view.TabBlockPresenter;
import com.lab.education.ui.main.view.TabBlockPresenter_MembersInjector;
import com.lab.education.ui.main.view.Theme3TaskPresenter;
import com.lab.education.ui.main.view.Theme3TaskPresenter_MembersInjector;
import com.lab.education.ui.main.view.UserInfoPresenter;
import com.lab.education.ui.main.view.UserInfoPresenter_MembersInjector;
import com.lab.education.ui.play.PlayPresenter;
import com.lab.education.ui.play.PlayPresenter_MembersInjector;
import com.lab.education.ui.record.RecordPresenter;
import com.lab.education.ui.record.RecordPresenter_MembersInjector;
import com.lab.education.ui.sorting_classes.SortingContextPresenter;
import com.lab.education.ui.sorting_classes.SortingContextPresenter_MembersInjector;
import com.lab.education.ui.sorting_classes.SortingTypePresenter;
import com.lab.education.ui.sorting_classes.SortingTypePresenter_MembersInjector;
import com.lab.education.ui.splash.SplashPresenter;
import com.lab.education.ui.splash.SplashPresenter_MembersInjector;
import com.lab.education.ui.task.TaskPresenter;
import com.lab.education.ui.user.UserPresenter;
import com.lab.education.ui.user.UserPresenter_MembersInjector;
import com.lab.education.ui.video.VideoDetailPresenter;
import com.lab.education.ui.video.VideoDetailPresenter_MembersInjector;
import com.lab.education.ui.video.VideoFullPresenter;
import com.lab.education.ui.video.VideoFullPresenter_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Presenters are built elsewhere and passed in; this class only fills their interactor members,
 * and it exposes three interactors directly to callers of UserComponent.
 */
@SuppressWarnings("unchecked")
public final class DaggerUserComponent implements UserComponent {

  /**
   * One caching provider per interactor type, all assigned once in initialize. get() builds the
   * interactor on its first call and returns that same object afterwards. For example,
   * MainPresenter and TabBlockPresenter injected by one component share one MainInteractor.
   */
  private Provider<BabyInteractor> providerBabyInteractorProvider;
  private Provider<CollectInteractor> providerCollectInteractorProvider;
  private Provider<CourseInfoInteractor> providerCourseInfoInteractorProvider;
  private Provider<CurriculumScheduleListInteractor> providerCurriculumScheduleListInteractorrProvider;
  private Provider<DailyCourseInteractor> providerDailyCourseInteractorProvider;
  private Provider<DBAgentInteractor> providerDBAgentInteractorProvider;
  private Provider<HttpInteractor> providerHttpInteractorProvider;
  private Provider<MainInteractor> providerMainInteractorProvider;
  private Provider<MemberCenterInteractor> providerMemberCenterInteractorProvider;
  private Provider<PayInteractor> providerPayInteractorProvider;
  private Provider<RecordInteractor> providerRecordInteractorProvider;
  private Provider<SortingTypeInteracor> providerSortingTypeInteracorProvider;
  private Provider<SplashInteractor> providerSplashInteractorProvider;
  private Provider<TimeInteractor> providerTimeInteractorProvider;
  private Provider<TemplateInteractor> providerTemplateInteractorProvider;
  private Provider<UserInteractor> providerUserInteractorProvider;
  /**
   * Parent component that supplies GlobalInteractor; build() has already ensured it is non-null
   * before the constructor runs.
   */
  private AppComponent appComponent;

  /**
   * Private, so the only way in is Builder.build(), which has already defaulted the module and
   * checked the AppComponent.
   */
  private DaggerUserComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Set appComponent (required) and optionally userModule, then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only wires providers; no interactor is created here, because each DoubleCheck wrapper defers
   * the factory call until the first get(). No factory takes another provider, only
   * builder.userModule, so the order of these assignments does not matter, and every interactor
   * comes from that one module instance.
   */
  private void initialize(final Builder builder) {

    // Kept because GlobalInteractor is resolved through the parent on each request rather than
    // through a local provider.
    this.appComponent = builder.appComponent;
    // DoubleCheck.provider turns the per-call factory into a thread-safe once-only provider.
    // Without it, each get() would call the module's provider method again, and presenters would
    // no longer receive the same UserInteractor.
    this.providerUserInteractorProvider = DoubleCheck.provider(UserModule_ProviderUserInteractorFactory.create(builder.userModule));
    this.providerHttpInteractorProvider = DoubleCheck.provider(UserModule_ProviderHttpInteractorFactory.create(builder.userModule));
    this.providerMainInteractorProvider = DoubleCheck.provider(UserModule_ProviderMainInteractorFactory.create(builder.userModule));
    this.providerDBAgentInteractorProvider = DoubleCheck.provider(UserModule_ProviderDBAgentInteractorFactory.create(builder.userModule));
    this.providerTemplateInteractorProvider = DoubleCheck.provider(UserModule_ProviderTemplateInteractorFactory.create(builder.userModule));
    this.providerMemberCenterInteractorProvider = DoubleCheck.provider(UserModule_ProviderMemberCenterInteractorFactory.create(builder.userModule));
    this.providerPayInteractorProvider = DoubleCheck.provider(UserModule_ProviderPayInteractorFactory.create(builder.userModule));
    this.providerCurriculumScheduleListInteractorrProvider = DoubleCheck.provider(UserModule_ProviderCurriculumScheduleListInteractorrFactory.create(builder.userModule));
    this.providerBabyInteractorProvider = DoubleCheck.provider(UserModule_ProviderBabyInteractorFactory.create(builder.userModule));
    this.providerRecordInteractorProvider = DoubleCheck.provider(UserModule_ProviderRecordInteractorFactory.create(builder.userModule));
    this.providerCourseInfoInteractorProvider = DoubleCheck.provider(UserModule_ProviderCourseInfoInteractorFactory.create(builder.userModule));
    this.providerCollectInteractorProvider = DoubleCheck.provider(UserModule_ProviderCollectInteractorFactory.create(builder.userModule));
    this.providerSplashInteractorProvider = DoubleCheck.provider(UserModule_ProviderSplashInteractorFactory.create(builder.userModule));
    this.providerSortingTypeInteracorProvider = DoubleCheck.provider(UserModule_ProviderSortingTypeInteracorFactory.create(builder.userModule));
    this.providerTimeInteractorProvider = DoubleCheck.provider(UserModule_ProviderTimeInteractorFactory.create(builder.userModule));
    this.providerDailyCourseInteractorProvider = DoubleCheck.provider(UserModule_ProviderDailyCourseInteractorFactory.create(builder.userModule));
  }

  @Override
  public GlobalInteractor providerGlobalInteractor() {
    // Delegates to the parent on every call. A null from the parent becomes a NullPointerException
    // with this message instead of being handed back to the caller.
    return Preconditions.checkNotNull(appComponent.providerGlobalInteractor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public UserInteractor providerUserInteractor() {
    // Returns the cached UserInteractor, creating it on the first call. Presenters injected with a
    // UserInteractor by this component get this same object.
    return providerUserInteractorProvider.get();
  }

  @Override
  public HttpInteractor providerHttpInteractor() {
    // Same caching rule as providerUserInteractor; Theme3TaskPresenter receives this same
    // HttpInteractor instance.
    return providerHttpInteractorProvider.get();
  }

  /**
   * Each inject overload fills an already-built presenter, and the helper's return value is
   * discarded. Injecting the same presenter twice just overwrites its members, with the same
   * cached local interactors.
   */
  @Override
  public void inject(MainPresenter mainPresenter) {
    injectMainPresenter(mainPresenter);
  }

  @Override
  public void inject(TaskPresenter oAuthPresenter) {
  }

  @Override
  public void inject(UserPresenter personPresenter) {
    injectUserPresenter(personPresenter);
  }

  @Override
  public void inject(TabBlockPresenter tabBlockPresenter) {
    injectTabBlockPresenter(tabBlockPresenter);
  }

  @Override
  public void inject(UserInfoPresenter userInfoPresenter) {
    injectUserInfoPresenter(userInfoPresenter);
  }

  @Override
  public void inject(LoginPresenter loginPresenter) {
    injectLoginPresenter(loginPresenter);
  }

  @Override
  public void inject(TemplatePresenter templatePresenter) {
    injectTemplatePresenter(templatePresenter);
  }

  @Override
  public void inject(MemberCenterPresenter memberCenterPresenter) {
    injectMemberCenterPresenter(memberCenterPresenter);
  }

  @Override
  public void inject(CurriculumScheduleListPresenter curriculumScheduleListPresenter) {
    injectCurriculumScheduleListPresenter(curriculumScheduleListPresenter);
  }

  @Override
  public void inject(BabyPresenter babyPresenter) {
    injectBabyPresenter(babyPresenter);
  }

  @Override
  public void inject(RecordPresenter curriculumScheduleListPresenter) {
    injectRecordPresenter(curriculumScheduleListPresenter);
  }

  @Override
  public void inject(VideoDetailPresenter videoDetailPresenter) {
    injectVideoDetailPresenter(videoDetailPresenter);
  }

  @Override
  public void inject(AudioCoursePresenter audioCoursePresenter) {
    injectAudioCoursePresenter(audioCoursePresenter);
  }

  @Override
  public void inject(CollectPresenter collectPresenter) {
    injectCollectPresenter(collectPresenter);
  }

  @Override
  public void inject(PlayPresenter playPresenter) {
    injectPlayPresenter(playPresenter);
  }

  @Override
  public void inject(SplashPresenter splashPresenter) {
    injectSplashPresenter(splashPresenter);
  }

  @Override
  public void inject(CurriculumScheduleListAlbumPresenter curriculumScheduleListAlbumPresenter) {
    injectCurriculumScheduleListAlbumPresenter(curriculumScheduleListAlbumPresenter);
  }

  @Override
  public void inject(SortingTypePresenter sortingTypePresenter) {
    injectSortingTypePresenter(sortingTypePresenter);
  }

  @Override
  public void inject(SortingContextPresenter sortingContextPresenter) {
    injectSortingContextPresenter(sortingContextPresenter);
  }

  @Override
  public void inject(CountdownPresenter countdownPresenter) {
    injectCountdownPresenter(countdownPresenter);
  }

  @Override
  public void inject(DailyCoursePresenter dailyCoursePresenter) {
    injectDailyCoursePresenter(dailyCoursePresenter);
  }

  @Override
  public void inject(GrowthValuePresenter growthValuePresenter) {
    injectGrowthValuePresenter(growthValuePresenter);
  }

  @Override
  public void inject(GrowthValueLegendPresenter growthValueLegendPresenter) {
    injectGrowthValueLegendPresenter(growthValueLegendPresenter);

  }

  @Override
  public void inject(Theme3TaskPresenter taskPresenter) {
    injectTheme3TaskPresenter(taskPresenter);
  }

  @Override
  public void inject(VideoFullPresenter videoFullPresenter) {
    injectVideoFullPresenter(videoFullPresenter);
  }

  /**
   * Sets three members in a fixed order: MainInteractor, then the parent's GlobalInteractor, then
   * DBAgentInteractor. If the parent returns null, the NullPointerException leaves the presenter
   * with only its MainInteractor assigned.
   */
  private MainPresenter injectMainPresenter(MainPresenter instance) {
    MainPresenter_MembersInjector.injectMainInteractor(instance, providerMainInteractorProvider.get());
    MainPresenter_MembersInjector.injectGlobalInteractor(instance, Preconditions.checkNotNull(appComponent.providerGlobalInteractor(), "Cannot return null from a non-@Nullable component method"));
    MainPresenter_MembersInjector.injectDbAgentInteractor(instance, providerDBAgentInteractorProvider.get());
    return instance;
  }

  /**
   * The UserInteractor given here is the same object given to UserInfoPresenter, LoginPresenter,
   * BabyPresenter and VideoDetailPresenter by this component.
   */
  private UserPresenter injectUserPresenter(UserPresenter instance) {
    UserPresenter_MembersInjector.injectUserInteractor(instance, providerUserInteractorProvider.get());
    UserPresenter_MembersInjector.injectGlobalInteractor(instance, Preconditions.checkNotNull(appComponent.providerGlobalInteractor(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Needs only MainInteractor, which is the same instance MainPresenter gets from this component.
   */
  private TabBlockPresenter injectTabBlockPresenter(TabBlockPresenter instance) {
    TabBlockPresenter_MembersInjector.injectMainInteractor(instance, providerMainInteractorProvider.get());
    return instance;
  }

  /**
   * Receives the shared UserInteractor, built on the spot if no earlier request has created it.
   */
  private UserInfoPresenter injectUserInfoPresenter(UserInfoPresenter instance) {
    UserInfoPresenter_MembersInjector.injectUserInteractor(instance, providerUserInteractorProvider.get());
    return instance;
  }

  /**
   * If the parent returns a null GlobalInteractor, the UserInteractor is already set when the
   * NullPointerException is thrown.
   */
  private LoginPresenter injectLoginPresenter(LoginPresenter instance) {
    LoginPresenter_MembersInjector.injectUserInteractor(instance, providerUserInteractorProvider.get());
    LoginPresenter_MembersInjector.injectGlobalInteractor(instance, Preconditions.checkNotNull(appComponent.providerGlobalInteractor(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private TemplatePresenter injectTemplatePresenter(TemplatePresenter instance) {
    TemplatePresenter_MembersInjector.injectTemplateInteractor(instance, providerTemplateInteractorProvider.get());
    return instance;
  }

  /**
   * MemberCenterPresenter is the only presenter here that receives the PayInteractor, so that
   * provider's first get() happens here or not at all.
   */
  private MemberCenterPresenter injectMemberCenterPresenter(MemberCenterPresenter instance) {
    MemberCenterPresenter_MembersInjector.injectMemberCenterInteractor(instance, providerMemberCenterInteractorProvider.get());
    MemberCenterPresenter_MembersInjector.injectPayInteractor(instance, providerPayInteractorProvider.get());
    return instance;
  }

  /**
   * CurriculumScheduleListAlbumPresenter receives this same CurriculumScheduleListInteractor
   * instance.
   */
  private CurriculumScheduleListPresenter injectCurriculumScheduleListPresenter(CurriculumScheduleListPresenter instance) {
    CurriculumScheduleListPresenter_MembersInjector.injectCurriculumScheduleListInteractor(instance, providerCurriculumScheduleListInteractorrProvider.get());
    return instance;
  }

  /**
   * Gets its own BabyInteractor, the only use of that provider, plus the UserInteractor shared
   * with the other user-related presenters.
   */
  private BabyPresenter injectBabyPresenter(BabyPresenter instance) {
    BabyPresenter_MembersInjector.injectBabyInteractor(instance, providerBabyInteractorProvider.get());
    BabyPresenter_MembersInjector.injectUserInteractor(instance, providerUserInteractorProvider.get());
    return instance;
  }

  /**
   * RecordInteractor here is the same instance AudioCoursePresenter receives.
   */
  private RecordPresenter injectRecordPresenter(RecordPresenter instance) {
    RecordPresenter_MembersInjector.injectRecordInteractor(instance, providerRecordInteractorProvider.get());
    return instance;
  }

  /**
   * Receives four dependencies. The UserInteractor goes in through the members injector method
   * named injectUserPresenter. CourseInfoInteractor is the same instance given to
   * AudioCoursePresenter, PlayPresenter and VideoFullPresenter.
   */
  private VideoDetailPresenter injectVideoDetailPresenter(VideoDetailPresenter instance) {
    VideoDetailPresenter_MembersInjector.injectCourseInfoInteractor(instance, providerCourseInfoInteractorProvider.get());
    VideoDetailPresenter_MembersInjector.injectCollectInteractor(instance, providerCollectInteractorProvider.get());
    VideoDetailPresenter_MembersInjector.injectUserPresenter(instance, providerUserInteractorProvider.get());
    VideoDetailPresenter_MembersInjector.injectGlobalInteractor(instance, Preconditions.checkNotNull(appComponent.providerGlobalInteractor(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The GlobalInteractor lookup sits third, so a null from the parent leaves CourseInfoInteractor
   * and CollectInteractor set but RecordInteractor unset.
   */
  private AudioCoursePresenter injectAudioCoursePresenter(AudioCoursePresenter instance) {
    AudioCoursePresenter_MembersInjector.injectCourseInfoInteractor(instance, providerCourseInfoInteractorProvider.get());
    AudioCoursePresenter_MembersInjector.injectCollectInteractor(instance, providerCollectInteractorProvider.get());
    AudioCoursePresenter_MembersInjector.injectGlobalInteractor(instance, Preconditions.checkNotNull(appComponent.providerGlobalInteractor(), "Cannot return null from a non-@Nullable component method"));
    AudioCoursePresenter_MembersInjector.injectRecordInteractor(instance, providerRecordInteractorProvider.get());
    return instance;
  }

  /**
   * CollectInteractor here is also given to VideoDetailPresenter and AudioCoursePresenter, so all
   * three hold one object.
   */
  private CollectPresenter injectCollectPresenter(CollectPresenter instance) {
    CollectPresenter_MembersInjector.injectCollectInteractor(instance, providerCollectInteractorProvider.get());
    return instance;
  }

  /**
   * The member is set through injectCourseInteractor but receives the shared CourseInfoInteractor.
   */
  private PlayPresenter injectPlayPresenter(PlayPresenter instance) {
    PlayPresenter_MembersInjector.injectCourseInteractor(instance, providerCourseInfoInteractorProvider.get());
    return instance;
  }

  /**
   * SplashInteractor is used only by this presenter. If the parent's GlobalInteractor is null,
   * SplashInteractor is still set before the exception.
   */
  private SplashPresenter injectSplashPresenter(SplashPresenter instance) {
    SplashPresenter_MembersInjector.injectSplashInteractor(instance, providerSplashInteractorProvider.get());
    SplashPresenter_MembersInjector.injectGlobalInteractor(instance, Preconditions.checkNotNull(appComponent.providerGlobalInteractor(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Shares one CurriculumScheduleListInteractor with CurriculumScheduleListPresenter.
   */
  private CurriculumScheduleListAlbumPresenter injectCurriculumScheduleListAlbumPresenter(CurriculumScheduleListAlbumPresenter instance) {
    CurriculumScheduleListAlbumPresenter_MembersInjector.injectCurriculumScheduleListInteractor(instance, providerCurriculumScheduleListInteractorrProvider.get());
    return instance;
  }

  /**
   * Calls get() right away, so injecting this presenter creates the SortingTypeInteracor if
   * nothing has yet.
   */
  private SortingTypePresenter injectSortingTypePresenter(SortingTypePresenter instance) {
    SortingTypePresenter_MembersInjector.injectSortingTypeInteracor(instance, providerSortingTypeInteracorProvider.get());
    return instance;
  }

  /**
   * Receives a Lazy rather than the interactor, so injection alone does not build the
   * SortingTypeInteracor. It is created on the presenter's first get() unless SortingTypePresenter
   * already caused it, and either way it is the same cached instance.
   */
  private SortingContextPresenter injectSortingContextPresenter(SortingContextPresenter instance) {
    SortingContextPresenter_MembersInjector.injectSortingTypeInteracor(instance, DoubleCheck.lazy(providerSortingTypeInteracorProvider));
    return instance;
  }

  /**
   * The only user of the time provider. Wrapping it in a Lazy means TimeInteractor is not created
   * until this presenter first calls get(), and never if it does not.
   */
  private CountdownPresenter injectCountdownPresenter(CountdownPresenter instance) {
    CountdownPresenter_MembersInjector.injectTimeInteractor(instance,  DoubleCheck.lazy(providerTimeInteractorProvider));
    return instance;
  }

  /**
   * DailyCoursePresenter, GrowthValuePresenter and GrowthValueLegendPresenter all receive one
   * shared DailyCourseInteractor through members named injectMDailyCourseInteractor.
   */
  private DailyCoursePresenter injectDailyCoursePresenter(DailyCoursePresenter instance) {
    DailyCoursePresenter_MembersInjector.injectMDailyCourseInteractor(instance,  providerDailyCourseInteractorProvider.get());
    return instance;
  }

  private GrowthValuePresenter injectGrowthValuePresenter(GrowthValuePresenter instance) {
    GrowthValuePresenter_MembersInjector.injectMDailyCourseInteractor(instance,  providerDailyCourseInteractorProvider.get());
    return instance;
  }

  private GrowthValueLegendPresenter injectGrowthValueLegendPresenter(GrowthValueLegendPresenter instance) {
    GrowthValueLegendPresenter_MembersInjector.injectMDailyCourseInteractor(instance,  providerDailyCourseInteractorProvider.get());
    return instance;
  }

  /**
   * Receives the same HttpInteractor that providerHttpInteractor returns to other callers.
   */
  private Theme3TaskPresenter injectTheme3TaskPresenter(Theme3TaskPresenter instance) {
    Theme3TaskPresenter_MembersInjector.injectHttpInteractor(instance, providerHttpInteractorProvider.get());
    return instance;
  }

  /**
   * GlobalInteractor is set before CourseInfoInteractor, so a null from the parent leaves this
   * presenter with neither.
   */
  private VideoFullPresenter injectVideoFullPresenter(VideoFullPresenter instance) {
    VideoFullPresenter_MembersInjector.injectGlobalInteractor(instance, Preconditions.checkNotNull(appComponent.providerGlobalInteractor(), "Cannot return null from a non-@Nullable component method"));
    VideoFullPresenter_MembersInjector.injectCourseInfoInteractor(instance, providerCourseInfoInteractorProvider.get());
    return instance;
  }

  /**
   * Collects the two inputs. The setters can be called in any order and repeated; the last
   * non-null value wins.
   */
  public static final class Builder {
    private UserModule userModule;
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Defaults userModule when unset, then requires appComponent: build() without
     * appComponent(...) throws IllegalStateException naming AppComponent. The default module is
     * stored on the builder, so a second build() reuses it, but each call returns a new component
     * with its own cached interactors.
     */
    public UserComponent build() {
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserComponent(this);
    }

    public Builder userModule(UserModule userModule) {
      // Passing null throws NullPointerException here instead of falling back to the default
      // module at build time.
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Null is rejected here; leaving it unset is caught later by build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
