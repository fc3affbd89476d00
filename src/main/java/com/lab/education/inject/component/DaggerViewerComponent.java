/*
 * Connects presenters to activities, fragments, views and one dialog. A Builder takes a single
 * ViewerModule, and the constructor turns each of the module's factories into a cached provider.
 * Each inject overload then copies the matching presenters into the fields of the object passed to
 * it. Every presenter factory is given the same Viewer provider, so all presenters from one
 * component share one Viewer. DoubleCheck wrapping means each presenter is created on its first
 * request and then handed to every later target of this component. As a result, screens such as
 * MainActivity and TabStateBlock hold the same presenter object.
 */
package com.lab.education.inject.component;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.lab.education.inject.module.ViewerModule;
import com.lab.education.inject.module.ViewerModule_ProvideViewerFactory;
import com.lab.education.inject.module.ViewerModule_ProviderAudioCoursePresenterFactory;
import com.lab.education.inject.module.ViewerModule_ProviderBabyPresenterFactory;
import com.lab.education.inject.module.ViewerModule_ProviderCollectPresenterFactory;
import com.lab.education.inject.module.ViewerModule_ProviderCountdownPresenterFactory;
import com.lab.education.inject.module.ViewerModule_ProviderCurriculumScheduleAlbumListPresenterFactory;
import com.lab.education.inject.module.ViewerModule_ProviderCurriculumScheduleListPresenterFactory;
import com.lab.education.inject.module.ViewerModule_ProviderDailyCoursePresenterFactory;
import com.lab.education.inject.module.ViewerModule_ProviderGrowthValueLegendPresenterFactory;
import com.lab.education.inject.module.ViewerModule_ProviderGrowthValuePresenterFactory;
import com.lab.education.inject.module.ViewerModule_ProviderLoginPresenterFactory;
import com.lab.education.inject.module.ViewerModule_ProviderMainPresenterFactory;
import com.lab.education.inject.module.ViewerModule_ProviderMemberCenterContractIPresenterFactory;
import com.lab.education.inject.module.ViewerModule_ProviderRecordPresenterFactory;
import com.lab.education.inject.module.ViewerModule_ProviderSortingContextPresenterFactory;
import com.lab.education.inject.module.ViewerModule_ProviderSortingTypePresenterFactory;
import com.lab.education.inject.module.ViewerModule_ProviderSplashPresenterFactory;
import com.lab.education.inject.module.ViewerModule_ProviderTabBlockPresenterFactory;
import com.lab.education.inject.module.ViewerModule_ProviderTemplatePresenterFactory;
import com.lab.education.inject.module.ViewerModule_ProviderTheme3TaskPresenterFactory;
import com.lab.education.inject.module.ViewerModule_ProviderUserPresenterFactory;
import com.lab.education.inject.module.ViewerModule_ProviderVideoCoursePresenterFactory;
import com.lab.education.inject.module.ViewerModule_ProviderVideoFullPresenterFactory;
import com.lab.education.ui.audio.AudioCourseContract;
import com.lab.education.ui.audio.AudioCourseDetailsActivity2;
import com.lab.education.ui.audio.AudioCourseDetailsActivity2_MembersInjector;
import com.lab.education.ui.baby.BabyContract;
import com.lab.education.ui.baby.BabyInfoActivity;
import com.lab.education.ui.baby.BabyInfoActivity_MembersInjector;
import com.lab.education.ui.collect.CollectContract;
import com.lab.education.ui.collect.CollectListFragment;
import com.lab.education.ui.collect.CollectListFragment_MembersInjector;
import com.lab.education.ui.collect.CollectResListFragment;
import com.lab.education.ui.collect.CollectResListFragment_MembersInjector;
import com.lab.education.ui.curriculum_schedule.CurriculumScheduleAlbumListActivity;
import com.lab.education.ui.curriculum_schedule.CurriculumScheduleAlbumListActivity_MembersInjector;
import com.lab.education.ui.curriculum_schedule.CurriculumScheduleListActivity;
import com.lab.education.ui.curriculum_schedule.CurriculumScheduleListActivity_MembersInjector;
import com.lab.education.ui.curriculum_schedule.CurriculumScheduleListAlbumContract;
import com.lab.education.ui.curriculum_schedule.CurriculumScheduleListContract;
import com.lab.education.ui.daily_course.DailyCourseActivity;
import com.lab.education.ui.daily_course.DailyCourseActivity_MembersInjector;
import com.lab.education.ui.daily_course.DailyCourseContract;
import com.lab.education.ui.daily_course.GrowthValueActivity;
import com.lab.education.ui.daily_course.GrowthValueActivity_MembersInjector;
import com.lab.education.ui.daily_course.GrowthValueContract;
import com.lab.education.ui.daily_course.GrowthValueLegendContract;
import com.lab.education.ui.daily_course.GrowthValueLegendDialog;
import com.lab.education.ui.daily_course.GrowthValueLegendDialog_MembersInjector;
import com.lab.education.ui.daily_course.view.GrowthValueUserInfoView;
import com.lab.education.ui.daily_course.view.GrowthValueUserInfoView_MembersInjector;
import com.lab.education.ui.login.LoginActivity;
import com.lab.education.ui.login.LoginActivity_MembersInjector;
import com.lab.education.ui.login.LoginContract;
import com.lab.education.ui.main.MainActivity;
import com.lab.education.ui.main.MainActivity_MembersInjector;
import com.lab.education.ui.main.MainContract;
import com.lab.education.ui.main.fragment.MemberCenterContract;
import com.lab.education.ui.main.fragment.MemberCentreFragment;
import com.lab.education.ui.main.fragment.MemberCentreFragment_MembersInjector;
import com.lab.education.ui.main.fragment.TemplateContract;
import com.lab.education.ui.main.fragment.TemplateFragment;
import com.lab.education.ui.main.fragment.TemplateFragment_MembersInjector;
import com.lab.education.ui.main.view.CountdownContract;
import com.lab.education.ui.main.view.CountdownView;
import com.lab.education.ui.main.view.CountdownView_MembersInjector;
import com.lab.education.ui.main.view.TabBlock;
import com.lab.education.ui.main.view.TabBlockContract;
import com.lab.education.ui.main.view.TabBlock_MembersInjector;
import com.lab.education.ui.main.view.TabStateBlock;
import com.lab.education.ui.main.view.TabStateBlock_MembersInjector;
import com.lab.education.ui.main.view.Theme3TaskBlock;
import com.lab.education.ui.main.view.Theme3TaskBlock_MembersInjector;
import com.lab.education.ui.main.view.Theme3TaskContract;
import com.lab.education.ui.main.view.UserInfoBlock;
import com.lab.education.ui.main.view.UserInfoBlock_MembersInjector;
import com.lab.education.ui.member.MemberActivity;
import com.lab.education.ui.member.MemberActivity_MembersInjector;
import com.lab.education.ui.parental_settings.PasswordActivity;
import com.lab.education.ui.parental_settings.TimingLockScreenActivity;
import com.lab.education.ui.record.RecordContract;
import com.lab.education.ui.record.RecordListFragment;
import com.lab.education.ui.record.RecordListFragment_MembersInjector;
import com.lab.education.ui.sorting_classes.SortingContextContract;
import com.lab.education.ui.sorting_classes.SortingContextFragment;
import com.lab.education.ui.sorting_classes.SortingContextFragment_MembersInjector;
import com.lab.education.ui.sorting_classes.SortingTypeContract;
import com.lab.education.ui.sorting_classes.SortingTypeFragment;
import com.lab.education.ui.sorting_classes.SortingTypeFragment_MembersInjector;
import com.lab.education.ui.splash.SplashActivity;
import com.lab.education.ui.splash.SplashActivity_MembersInjector;
import com.lab.education.ui.splash.SplashContract;
import com.lab.education.ui.user.UserContract;
import com.lab.education.ui.video.VideoDetailActivity;
import com.lab.education.ui.video.VideoDetailActivity_MembersInjector;
import com.lab.education.ui.video.VideoDetailContract;
import com.lab.education.ui.video.VideoFullActivity;
import com.lab.education.ui.video.VideoFullActivity_MembersInjector;
import com.lab.education.ui.video.VideoFullContract;
import com.lab.education.ui.vip.VipActivity;
import com.lab.education.ui.vip.VipActivity_MembersInjector;
import com.lab.education.wxapi.WXEntryActivity;
import com.lab.education.wxapi.WXEntryActivity_MembersInjector;
import com.lab.education.wxapi.WXPayEntryActivity;
import com.lab.education.wxapi.WXPayEntryActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * All state is the set of provider fields filled once by initialize. Two components built
 * separately keep separate caches, so presenters are shared only among targets injected through
 * the same component instance.
 */
public final class DaggerViewerComponent implements ViewerComponent {
  /**
   * Root of every presenter below. Each presenter factory receives this provider, so it must be
   * assigned before any of them in initialize.
   */
  private Provider<Viewer> provideViewerProvider;

  /**
   * Shared by MainActivity and TabStateBlock. Because the provider caches, both receive the
   * identical main presenter once it has been built.
   */
  private Provider<MainContract.IMainPresenter> providerMainPresenterProvider;

  /**
   * The most widely shared provider. Sixteen targets take this user presenter: MainActivity,
   * LoginActivity, UserInfoBlock, MemberCentreFragment, MemberActivity, VideoDetailActivity,
   * SplashActivity, BabyInfoActivity, VipActivity, TabStateBlock, WXEntryActivity,
   * WXPayEntryActivity, DailyCourseActivity, VideoFullActivity, GrowthValueUserInfoView and
   * Theme3TaskBlock. All of them hold one object.
   */
  private Provider<UserContract.IUserPresenter> providerUserPresenterProvider;

  /**
   * Used only by TabBlock. TabStateBlock takes the main and user presenters instead.
   */
  private Provider<TabBlockContract.ITabBlockPresenter> providerTabBlockPresenterProvider;

  /**
   * Feeds only LoginActivity, which also receives the shared user presenter.
   */
  private Provider<LoginContract.ILoginPresenter> providerLoginPresenterProvider;

  /**
   * Feeds only TemplateFragment.
   */
  private Provider<TemplateContract.IPresenter> providerTemplatePresenterProvider;

  /**
   * Feeds MemberCentreFragment's mPresenter. The same fragment's mUserPresenter comes from the
   * shared user provider.
   */
  private Provider<MemberCenterContract.IPresenter> providerMemberCenterContractIPresenterProvider;

  /**
   * Feeds only CurriculumScheduleListActivity. The album variant has its own provider further
   * down.
   */
  private Provider<CurriculumScheduleListContract.IPresenter>
      providerCurriculumScheduleListPresenterProvider;

  /**
   * The field name mentions video course, but it yields the VideoDetailContract presenter and
   * feeds only VideoDetailActivity. VideoFullActivity uses providerVideoFullPresenterProvider
   * instead.
   */
  private Provider<VideoDetailContract.IPresenter> providerVideoCoursePresenterProvider;

  /**
   * One record presenter is shared by RecordListFragment, VideoDetailActivity and
   * VideoFullActivity.
   */
  private Provider<RecordContract.IRecordPresenter> providerRecordPresenterProvider;

  /**
   * CollectListFragment and CollectResListFragment both receive this same collect presenter.
   */
  private Provider<CollectContract.ICollectPresenter> providerCollectPresenterProvider;

  /**
   * Feeds only SplashActivity, next to the shared user presenter.
   */
  private Provider<SplashContract.ISplashPresenter> providerSplashPresenterProvider;

  /**
   * Feeds only BabyInfoActivity.
   */
  private Provider<BabyContract.IBabyPresenter> providerBabyPresenterProvider;

  /**
   * Feeds only AudioCourseDetailsActivity2.
   */
  private Provider<AudioCourseContract.IPresenter> providerAudioCoursePresenterProvider;

  /**
   * Feeds only CurriculumScheduleAlbumListActivity.
   */
  private Provider<CurriculumScheduleListAlbumContract.IPresenter>
      providerCurriculumScheduleAlbumListPresenterProvider;

  /**
   * Feeds only SortingTypeFragment.
   */
  private Provider<SortingTypeContract.IPresenter> providerSortingTypePresenterProvider;

  /**
   * Feeds only SortingContextFragment.
   */
  private Provider<SortingContextContract.IPresenter> providerSortingContextPresenterProvider;

  /**
   * Feeds only CountdownView, a view rather than a screen, injected the same way.
   */
  private Provider<CountdownContract.IPresenter> providerCountdownPresenterProvider;

  /**
   * Feeds only GrowthValueLegendDialog.
   */
  private Provider<GrowthValueLegendContract.IPresenter>
      providerGrowthValueLegendPresenterProvider;

  /**
   * Feeds DailyCourseActivity's mPresenter, while its user presenter comes from the shared
   * provider.
   */
  private Provider<DailyCourseContract.IPresenter> providerDailyCoursePresenterProvider;

  /**
   * Feeds only GrowthValueActivity. GrowthValueUserInfoView gets the user presenter, not this one.
   */
  private Provider<GrowthValueContract.IPresenter> providerGrowthValuePresenterProvider;

  /**
   * Feeds VideoFullActivity's presenter, separate from the video detail provider.
   */
  private Provider<VideoFullContract.IPresenter> providerVideoFullPresenterProvider;

  /**
   * Feeds only Theme3TaskBlock's mThemeTaskPresenter field.
   */
  private Provider<Theme3TaskContract.IPresenter> providerTheme3TaskPresenterProvider;

  /**
   * Private, so a component can only come from Builder.build, which has already rejected a missing
   * module. Every provider is therefore assigned before any inject method can run.
   */
  private DaggerViewerComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns an empty builder. Each build on it yields a new component with its own cached Viewer
   * and presenters.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs exactly once, from the constructor. Only the first assignment's position matters. Each
   * later factory is given the current value of provideViewerProvider, and before that field is
   * set the value is null. The presenter assignments do not depend on each other and can be
   * reordered.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck memoizes the factory, so the module's viewer method runs at most once per
    // component. That happens on the first get(), not during initialize.
    this.provideViewerProvider =
        DoubleCheck.provider(ViewerModule_ProvideViewerFactory.create(builder.viewerModule));

    // Pattern repeated for every presenter: the module and the shared Viewer provider go into the
    // factory, and DoubleCheck caches the result. For example, the first inject(MainActivity)
    // builds the main presenter, and a later inject(TabStateBlock) reuses that same object.
    this.providerMainPresenterProvider =
        DoubleCheck.provider(
            ViewerModule_ProviderMainPresenterFactory.create(
                builder.viewerModule, provideViewerProvider));

    // The only presenter handed to targets outside its own screen family. Caching it means login,
    // membership and video screens all observe one user presenter.
    this.providerUserPresenterProvider =
        DoubleCheck.provider(
            ViewerModule_ProviderUserPresenterFactory.create(
                builder.viewerModule, provideViewerProvider));

    this.providerTabBlockPresenterProvider =
        DoubleCheck.provider(
            ViewerModule_ProviderTabBlockPresenterFactory.create(
                builder.viewerModule, provideViewerProvider));

    this.providerLoginPresenterProvider =
        DoubleCheck.provider(
            ViewerModule_ProviderLoginPresenterFactory.create(
                builder.viewerModule, provideViewerProvider));

    this.providerTemplatePresenterProvider =
        DoubleCheck.provider(
            ViewerModule_ProviderTemplatePresenterFactory.create(
                builder.viewerModule, provideViewerProvider));

    this.providerMemberCenterContractIPresenterProvider =
        DoubleCheck.provider(
            ViewerModule_ProviderMemberCenterContractIPresenterFactory.create(
                builder.viewerModule, provideViewerProvider));

    this.providerCurriculumScheduleListPresenterProvider =
        DoubleCheck.provider(
            ViewerModule_ProviderCurriculumScheduleListPresenterFactory.create(
                builder.viewerModule, provideViewerProvider));

    // Captures the same provideViewerProvider as the others, so this presenter's Viewer is the one
    // shared by every presenter of this component.
    this.providerVideoCoursePresenterProvider =
        DoubleCheck.provider(
            ViewerModule_ProviderVideoCoursePresenterFactory.create(
                builder.viewerModule, provideViewerProvider));

    // One cached record presenter serves three targets, unlike the video presenters, which each
    // have their own provider.
    this.providerRecordPresenterProvider =
        DoubleCheck.provider(
            ViewerModule_ProviderRecordPresenterFactory.create(
                builder.viewerModule, provideViewerProvider));

    // Both collect fragments receive the object this provider caches.
    this.providerCollectPresenterProvider =
        DoubleCheck.provider(
            ViewerModule_ProviderCollectPresenterFactory.create(
                builder.viewerModule, provideViewerProvider));

    this.providerSplashPresenterProvider =
        DoubleCheck.provider(
            ViewerModule_ProviderSplashPresenterFactory.create(
                builder.viewerModule, provideViewerProvider));

    this.providerBabyPresenterProvider =
        DoubleCheck.provider(
            ViewerModule_ProviderBabyPresenterFactory.create(
                builder.viewerModule, provideViewerProvider));

    this.providerAudioCoursePresenterProvider =
        DoubleCheck.provider(
            ViewerModule_ProviderAudioCoursePresenterFactory.create(
                builder.viewerModule, provideViewerProvider));

    this.providerCurriculumScheduleAlbumListPresenterProvider =
        DoubleCheck.provider(
            ViewerModule_ProviderCurriculumScheduleAlbumListPresenterFactory.create(
                builder.viewerModule, provideViewerProvider));

    this.providerSortingTypePresenterProvider =
        DoubleCheck.provider(
            ViewerModule_ProviderSortingTypePresenterFactory.create(
                builder.viewerModule, provideViewerProvider));

    this.providerSortingContextPresenterProvider =
        DoubleCheck.provider(
            ViewerModule_ProviderSortingContextPresenterFactory.create(
                builder.viewerModule, provideViewerProvider));

    this.providerCountdownPresenterProvider =
        DoubleCheck.provider(
            ViewerModule_ProviderCountdownPresenterFactory.create(
                builder.viewerModule, provideViewerProvider));

    this.providerGrowthValueLegendPresenterProvider =
        DoubleCheck.provider(
            ViewerModule_ProviderGrowthValueLegendPresenterFactory.create(
                builder.viewerModule, provideViewerProvider));

    this.providerDailyCoursePresenterProvider =
        DoubleCheck.provider(
            ViewerModule_ProviderDailyCoursePresenterFactory.create(
                builder.viewerModule, provideViewerProvider));

    this.providerGrowthValuePresenterProvider =
        DoubleCheck.provider(
            ViewerModule_ProviderGrowthValuePresenterFactory.create(
                builder.viewerModule, provideViewerProvider));

    this.providerVideoFullPresenterProvider =
        DoubleCheck.provider(
            ViewerModule_ProviderVideoFullPresenterFactory.create(
                builder.viewerModule, provideViewerProvider));

    // The last assignment. After it, every provider field is non-null, and all inject overloads
    // can run in any order.
    this.providerTheme3TaskPresenterProvider =
        DoubleCheck.provider(
            ViewerModule_ProviderTheme3TaskPresenterFactory.create(
                builder.viewerModule, provideViewerProvider));
  }

  /**
   * Every inject overload hands the target to a private helper that sets its fields. Overloads are
   * chosen by the argument's static type, so a subclass passed as its parent type gets the
   * parent's fields only. Injecting the same object twice sets the same cached presenters again.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(TabBlock tabBlock) {
    // TabBlock gets only the tab block presenter.
    injectTabBlock(tabBlock);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(UserInfoBlock userInfoBlock) {
    // UserInfoBlock's mPresenter is filled with the shared user presenter, not a block-specific
    // one.
    injectUserInfoBlock(userInfoBlock);
  }

  @Override
  public void inject(TemplateFragment templateFragment) {
    injectTemplateFragment(templateFragment);
  }

  @Override
  public void inject(MemberCentreFragment memberCentreFragment) {
    injectMemberCentreFragment(memberCentreFragment);
  }

  @Override
  public void inject(MemberActivity memberActivity) {
    // MemberActivity receives only the user presenter. It has no presenter of its own in this
    // component.
    injectMemberActivity(memberActivity);
  }

  @Override
  public void inject(CurriculumScheduleListActivity curriculumScheduleListActivity) {
    injectCurriculumScheduleListActivity(curriculumScheduleListActivity);
  }

  @Override
  public void inject(VideoDetailActivity videoDetailActivity) {
    injectVideoDetailActivity(videoDetailActivity);
  }

  @Override
  public void inject(CollectListFragment collectListResFragment) {
    // Declared with CollectListFragment, so CollectResListFragment instances reach their own
    // overload only when typed as CollectResListFragment.
    injectCollectListFragment(collectListResFragment);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  @Override
  public void inject(BabyInfoActivity babyInfoActivity) {
    injectBabyInfoActivity(babyInfoActivity);
  }

  @Override
  public void inject(VipActivity vipActivity) {
    // VipActivity is filled with just the shared user presenter.
    injectVipActivity(vipActivity);
  }

  @Override
  public void inject(TabStateBlock tabStateBlock) {
    injectTabStateBlock(tabStateBlock);
  }

  @Override
  public void inject(
      AudioCourseDetailsActivity2 audioCourseDetailsActivity2Activity2) {
    injectAudioCourseDetailsActivity2(audioCourseDetailsActivity2Activity2);
  }

  @Override
  public void inject(RecordListFragment recordListFragment) {
    injectRecordListFragment(recordListFragment);
  }

  @Override
  public void inject(CollectResListFragment collectResListFragment) {
    injectCollectResListFragment(collectResListFragment);
  }

  @Override
  public void inject(
      CurriculumScheduleAlbumListActivity curriculumScheduleAlbumListActivity) {
    injectCurriculumScheduleAlbumListActivity(curriculumScheduleAlbumListActivity);
  }

  @Override
  public void inject(WXEntryActivity wxEntryActivity) {
    injectWXEntryActivity(wxEntryActivity);
  }

  /**
   * Both of these overloads leave the passed activity as it is and touch no provider, so no
   * presenter is created by calling them.
   */
  @Override
  public void inject(PasswordActivity passwordActivity) {}

  @Override
  public void inject(TimingLockScreenActivity timingLockScreenActivity) {}

  @Override
  public void inject(WXPayEntryActivity wxPayEntryActivity) {
    // WXPayEntryActivity is routed to the helper that assigns the user presenter to its presenter
    // field.
    injectWXPayEntryActivity(wxPayEntryActivity);
  }

  @Override
  public void inject(SortingTypeFragment sortingTypeFragment) {
    injectSortingTypeFragment(sortingTypeFragment);
  }

  @Override
  public void inject(SortingContextFragment sortingContextFragment) {
    injectSortingContextFragment(sortingContextFragment);
  }

  @Override
  public void inject(CountdownView countdownView) {
    // Views are injected like screens. CountdownView receives the countdown presenter cached for
    // this component.
    injectCountdownView(countdownView);
  }

  @Override
  public void inject(GrowthValueLegendDialog growthValueLegendDialog) {
    injectGrowthValueLegendDialog(growthValueLegendDialog);
  }

  @Override
  public void inject(DailyCourseActivity dailyCourseActivity) {
    injectDailyCourseActivity(dailyCourseActivity);
  }

  @Override
  public void inject(GrowthValueActivity growthValueActivity) {
    injectGrowthValueActivity(growthValueActivity);
  }

  @Override
  public void inject(VideoFullActivity videoDetailActivity) {
    // Fills VideoFullActivity's fields. The parameter name mentions the detail activity, but the
    // type is VideoFullActivity.
    injectVideoFullActivity(videoDetailActivity);
  }

  @Override
  public void inject(GrowthValueUserInfoView growthValueUserInfoView) {
    injectGrowthValueUserInfoView(growthValueUserInfoView);
  }

  @Override
  public void inject(Theme3TaskBlock theme3TaskBlock) {
    injectTheme3TaskBlock(theme3TaskBlock);
  }

  /**
   * The first get() on either provider may build that presenter. TabStateBlock later receives the
   * same main presenter, and many other targets receive the same user presenter.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectMPresenter(
        instance, providerMainPresenterProvider.get());
    MainActivity_MembersInjector.injectUserPresenter(
        instance, providerUserPresenterProvider.get());
    return instance;
  }

  /**
   * Sets one field. Returning the instance has no effect for the void overload that calls this
   * helper.
   */
  private TabBlock injectTabBlock(TabBlock instance) {
    TabBlock_MembersInjector.injectMPresenter(
        instance, providerTabBlockPresenterProvider.get());
    return instance;
  }

  /**
   * Login and user presenters are set separately. The user presenter here is the object
   * MainActivity and the other user-presenter targets also hold.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectLoginPresenter(
        instance, providerLoginPresenterProvider.get());
    LoginActivity_MembersInjector.injectUserPresenter(
        instance, providerUserPresenterProvider.get());
    return instance;
  }

  /**
   * The block's mPresenter field holds the user presenter, so changes through it reach the same
   * object other screens use.
   */
  private UserInfoBlock injectUserInfoBlock(UserInfoBlock instance) {
    UserInfoBlock_MembersInjector.injectMPresenter(
        instance, providerUserPresenterProvider.get());
    return instance;
  }

  private TemplateFragment injectTemplateFragment(TemplateFragment instance) {
    TemplateFragment_MembersInjector.injectMPresenter(
        instance, providerTemplatePresenterProvider.get());
    return instance;
  }

  /**
   * Assigns two fields from different providers. mPresenter is the member-center presenter and
   * mUserPresenter is the shared user presenter.
   */
  private MemberCentreFragment injectMemberCentreFragment(MemberCentreFragment instance) {
    MemberCentreFragment_MembersInjector.injectMPresenter(
        instance, providerMemberCenterContractIPresenterProvider.get());
    MemberCentreFragment_MembersInjector.injectMUserPresenter(
        instance, providerUserPresenterProvider.get());
    return instance;
  }

  private MemberActivity injectMemberActivity(MemberActivity instance) {
    MemberActivity_MembersInjector.injectUserPresenter(
        instance, providerUserPresenterProvider.get());
    return instance;
  }

  /**
   * Receives the list presenter. The album list screen has its own provider and presenter object.
   */
  private CurriculumScheduleListActivity injectCurriculumScheduleListActivity(
      CurriculumScheduleListActivity instance) {
    CurriculumScheduleListActivity_MembersInjector.injectMPresenter(
        instance, providerCurriculumScheduleListPresenterProvider.get());
    return instance;
  }

  /**
   * Three presenters are assigned in order: user, video detail (through the field named
   * injectMPreseter), then record. The record presenter is the same object RecordListFragment and
   * VideoFullActivity receive.
   */
  private VideoDetailActivity injectVideoDetailActivity(VideoDetailActivity instance) {
    VideoDetailActivity_MembersInjector.injectUserPresenter(
        instance, providerUserPresenterProvider.get());
    VideoDetailActivity_MembersInjector.injectMPreseter(
        instance, providerVideoCoursePresenterProvider.get());
    VideoDetailActivity_MembersInjector.injectRecordPresenter(
        instance, providerRecordPresenterProvider.get());
    return instance;
  }

  /**
   * Receives the collect presenter that CollectResListFragment also holds.
   */
  private CollectListFragment injectCollectListFragment(CollectListFragment instance) {
    CollectListFragment_MembersInjector.injectCollectPresenter(
        instance, providerCollectPresenterProvider.get());
    return instance;
  }

  /**
   * The user presenter is set before the splash presenter. Whichever get() runs first on an unused
   * provider triggers that presenter's creation.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivity_MembersInjector.injectUserPresenter(
        instance, providerUserPresenterProvider.get());
    SplashActivity_MembersInjector.injectSplashPresenter(
        instance, providerSplashPresenterProvider.get());
    return instance;
  }

  /**
   * Pairs the shared user presenter with the baby presenter, which only this activity receives.
   */
  private BabyInfoActivity injectBabyInfoActivity(BabyInfoActivity instance) {
    BabyInfoActivity_MembersInjector.injectUserPresenter(
        instance, providerUserPresenterProvider.get());
    BabyInfoActivity_MembersInjector.injectBabyPresenter(
        instance, providerBabyPresenterProvider.get());
    return instance;
  }

  private VipActivity injectVipActivity(VipActivity instance) {
    VipActivity_MembersInjector.injectUserPresenter(
        instance, providerUserPresenterProvider.get());
    return instance;
  }

  /**
   * TabStateBlock gets no tab block presenter. Instead it takes the user presenter and the main
   * presenter, the latter shared with MainActivity.
   */
  private TabStateBlock injectTabStateBlock(TabStateBlock instance) {
    TabStateBlock_MembersInjector.injectUserPresenter(
        instance, providerUserPresenterProvider.get());
    TabStateBlock_MembersInjector.injectMainPresenter(
        instance, providerMainPresenterProvider.get());
    return instance;
  }

  /**
   * Only the audio course presenter is set on this activity.
   */
  private AudioCourseDetailsActivity2 injectAudioCourseDetailsActivity2(
      AudioCourseDetailsActivity2 instance) {
    AudioCourseDetailsActivity2_MembersInjector.injectMPresenter(
        instance, providerAudioCoursePresenterProvider.get());
    return instance;
  }

  /**
   * RecordListFragment's presenter field receives the record presenter that both video activities
   * also hold.
   */
  private RecordListFragment injectRecordListFragment(RecordListFragment instance) {
    RecordListFragment_MembersInjector.injectPresenter(
        instance, providerRecordPresenterProvider.get());
    return instance;
  }

  /**
   * Same collect presenter as CollectListFragment, set through this fragment's own members
   * injector.
   */
  private CollectResListFragment injectCollectResListFragment(CollectResListFragment instance) {
    CollectResListFragment_MembersInjector.injectCollectPresenter(
        instance, providerCollectPresenterProvider.get());
    return instance;
  }

  /**
   * The album list screen's presenter comes from its own cached provider, separate from the plain
   * list screen.
   */
  private CurriculumScheduleAlbumListActivity injectCurriculumScheduleAlbumListActivity(
      CurriculumScheduleAlbumListActivity instance) {
    CurriculumScheduleAlbumListActivity_MembersInjector.injectMPresenter(
        instance, providerCurriculumScheduleAlbumListPresenterProvider.get());
    return instance;
  }

  /**
   * WXEntryActivity needs only the shared user presenter.
   */
  private WXEntryActivity injectWXEntryActivity(WXEntryActivity instance) {
    WXEntryActivity_MembersInjector.injectUserPresenter(
        instance, providerUserPresenterProvider.get());
    return instance;
  }

  /**
   * The presenter field of WXPayEntryActivity is typed to accept the user presenter, and receives
   * the same object LoginActivity holds.
   */
  private WXPayEntryActivity injectWXPayEntryActivity(WXPayEntryActivity instance) {
    WXPayEntryActivity_MembersInjector.injectPresenter(
        instance, providerUserPresenterProvider.get());
    return instance;
  }

  /**
   * Sorting type and sorting context fragments each get their own presenter. Nothing is shared
   * between them.
   */
  private SortingTypeFragment injectSortingTypeFragment(SortingTypeFragment instance) {
    SortingTypeFragment_MembersInjector.injectMPresenter(
        instance, providerSortingTypePresenterProvider.get());
    return instance;
  }

  private SortingContextFragment injectSortingContextFragment(SortingContextFragment instance) {
    SortingContextFragment_MembersInjector.injectMPresenter(
        instance, providerSortingContextPresenterProvider.get());
    return instance;
  }

  /**
   * Each CountdownView injected by this component receives one shared countdown presenter.
   */
  private CountdownView injectCountdownView(CountdownView instance) {
    CountdownView_MembersInjector.injectMPresenter(
        instance, providerCountdownPresenterProvider.get());
    return instance;
  }

  /**
   * The dialog receives the legend presenter. No other target uses it.
   */
  private GrowthValueLegendDialog injectGrowthValueLegendDialog(
      GrowthValueLegendDialog instance) {
    GrowthValueLegendDialog_MembersInjector.injectMPresenter(
        instance, providerGrowthValueLegendPresenterProvider.get());
    return instance;
  }

  /**
   * The daily course presenter is set first, then the shared user presenter.
   */
  private DailyCourseActivity injectDailyCourseActivity(DailyCourseActivity instance) {
    DailyCourseActivity_MembersInjector.injectMPresenter(
        instance, providerDailyCoursePresenterProvider.get());
    DailyCourseActivity_MembersInjector.injectUserPresenter(
        instance, providerUserPresenterProvider.get());
    return instance;
  }

  /**
   * Only the growth value presenter is set here. GrowthValueUserInfoView is filled separately with
   * the user presenter.
   */
  private GrowthValueActivity injectGrowthValueActivity(GrowthValueActivity instance) {
    GrowthValueActivity_MembersInjector.injectMPresenter(
        instance, providerGrowthValuePresenterProvider.get());
    return instance;
  }

  /**
   * Mirrors VideoDetailActivity's three fields, except the middle one comes from the video full
   * provider. User and record presenters are the same objects the detail screen holds.
   */
  private VideoFullActivity injectVideoFullActivity(VideoFullActivity instance) {
    VideoFullActivity_MembersInjector.injectUserPresenter(
        instance, providerUserPresenterProvider.get());
    VideoFullActivity_MembersInjector.injectMPreseter(
        instance, providerVideoFullPresenterProvider.get());
    VideoFullActivity_MembersInjector.injectRecordPresenter(
        instance, providerRecordPresenterProvider.get());
    return instance;
  }

  /**
   * Only the user presenter is assigned to this view.
   */
  private GrowthValueUserInfoView injectGrowthValueUserInfoView(
      GrowthValueUserInfoView instance) {
    GrowthValueUserInfoView_MembersInjector.injectUserPresenter(
        instance, providerUserPresenterProvider.get());
    return instance;
  }

  /**
   * mPresenter takes the shared user presenter, while mThemeTaskPresenter takes the theme-3 task
   * presenter.
   */
  private Theme3TaskBlock injectTheme3TaskBlock(Theme3TaskBlock instance) {
    Theme3TaskBlock_MembersInjector.injectMPresenter(
        instance, providerUserPresenterProvider.get());
    Theme3TaskBlock_MembersInjector.injectMThemeTaskPresenter(
        instance, providerTheme3TaskPresenterProvider.get());
    return instance;
  }

  /**
   * Holds the one module the component needs. build can be called repeatedly. Each result reuses
   * this module object but builds its own cached Viewer and presenters.
   */
  public static final class Builder {
    private ViewerModule viewerModule;

    private Builder() {}

    /**
     * Fails with IllegalStateException naming ViewerModule if the setter was never called. A
     * component therefore never passes a null module into its factories.
     */
    public ViewerComponent build() {
      if (viewerModule == null) {
        throw new IllegalStateException(ViewerModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerViewerComponent(this);
    }

    /**
     * Null is rejected here by checkNotNull rather than later at build. A second call replaces the
     * earlier module. Returns this so calls chain, as in builder().viewerModule(m).build().
     */
    public Builder viewerModule(ViewerModule viewerModule) {
      this.viewerModule = Preconditions.checkNotNull(viewerModule);
      return this;
    }
  }
}
