/*
 * Holds one Viewer through a weak reference and gives it to the injection graph, together with a
 * set of presenters built around it, all under ViewerScope. provideViewer reads the weak
 * reference. Each presenter provider receives that Viewer as its parameter and wraps it in a new
 * presenter of the matching class. Every @Provides method carries @ViewerScope, so a component of
 * that scope builds each binding once and reuses it. The module keeps no reference to any
 * presenter it creates; the Viewer reference is its only state.
 */
package com.lab.education.inject.module;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.lab.education.inject.ViewerScope;
import com.lab.education.ui.audio.AudioCourseContract;
import com.lab.education.ui.audio.AudioCoursePresenter;
import com.lab.education.ui.baby.BabyContract;
import com.lab.education.ui.baby.BabyPresenter;
import com.lab.education.ui.collect.CollectContract;
import com.lab.education.ui.collect.CollectPresenter;
import com.lab.education.ui.curriculum_schedule.CurriculumScheduleListAlbumContract;
import com.lab.education.ui.curriculum_schedule.CurriculumScheduleListAlbumPresenter;
import com.lab.education.ui.curriculum_schedule.CurriculumScheduleListContract;
import com.lab.education.ui.curriculum_schedule.CurriculumScheduleListPresenter;
import com.lab.education.ui.daily_course.DailyCourseContract;
import com.lab.education.ui.daily_course.DailyCoursePresenter;
import com.lab.education.ui.daily_course.GrowthValueContract;
import com.lab.education.ui.daily_course.GrowthValueLegendContract;
import com.lab.education.ui.daily_course.GrowthValueLegendPresenter;
import com.lab.education.ui.daily_course.GrowthValuePresenter;
import com.lab.education.ui.login.LoginContract;
import com.lab.education.ui.login.LoginPresenter;
import com.lab.education.ui.main.MainContract;
import com.lab.education.ui.main.MainPresenter;
import com.lab.education.ui.main.fragment.MemberCenterContract;
import com.lab.education.ui.main.fragment.MemberCenterPresenter;
import com.lab.education.ui.main.fragment.TemplateContract;
import com.lab.education.ui.main.fragment.TemplatePresenter;
import com.lab.education.ui.main.view.CountdownContract;
import com.lab.education.ui.main.view.CountdownPresenter;
import com.lab.education.ui.main.view.TabBlockContract;
import com.lab.education.ui.main.view.TabBlockPresenter;
import com.lab.education.ui.main.view.Theme3TaskContract;
import com.lab.education.ui.main.view.Theme3TaskPresenter;
import com.lab.education.ui.main.view.UserInfoContract;
import com.lab.education.ui.main.view.UserInfoPresenter;
import com.lab.education.ui.play.PlayContract;
import com.lab.education.ui.play.PlayPresenter;
import com.lab.education.ui.record.RecordContract;
import com.lab.education.ui.record.RecordPresenter;
import com.lab.education.ui.sorting_classes.SortingContextContract;
import com.lab.education.ui.sorting_classes.SortingContextPresenter;
import com.lab.education.ui.sorting_classes.SortingTypeContract;
import com.lab.education.ui.sorting_classes.SortingTypePresenter;
import com.lab.education.ui.splash.SplashContract;
import com.lab.education.ui.splash.SplashPresenter;
import com.lab.education.ui.task.TaskContract;
import com.lab.education.ui.task.TaskPresenter;
import com.lab.education.ui.user.UserContract;
import com.lab.education.ui.user.UserPresenter;
import com.lab.education.ui.video.VideoDetailContract;
import com.lab.education.ui.video.VideoDetailPresenter;
import com.lab.education.ui.video.VideoFullContract;
import com.lab.education.ui.video.VideoFullPresenter;

import dagger.Provides;

import java.lang.ref.WeakReference;

@dagger.Module
public class ViewerModule {

    /**
     * A weak reference, so neither the module nor anything holding the module keeps the Viewer
     * alive. Once the Viewer is collected, get() on this reference yields null.
     */
    private WeakReference<Viewer> viewer;

    /**
     * Wraps the given Viewer at once and never keeps a strong reference to it. The caller must
     * keep the Viewer reachable for as long as injections from this module should see it.
     */
    public ViewerModule(Viewer viewer) {
        this.viewer = new WeakReference<>(viewer);
    }

    @ViewerScope
    @Provides
    public Viewer provideViewer() {
        // Yields null once the Viewer has been garbage collected.
        // ViewerModule_ProvideViewerFactory turns that null into a NullPointerException, so the
        // Viewer must still be reachable when it is first requested.
        return viewer == null ? null : viewer.get();
    }

    @ViewerScope
    @Provides
    public MainContract.IMainPresenter providerMainPresenter(Viewer viewer) {
        return new MainPresenter(viewer);
    }

    @ViewerScope
    @Provides
    public UserContract.IUserPresenter providerUserPresenter(Viewer viewer) {
        return new UserPresenter(viewer);
    }

    @ViewerScope
    @Provides
    public BabyContract.IBabyPresenter providerBabyPresenter(Viewer viewer) {
        return new BabyPresenter(viewer);
    }

    @ViewerScope
    @Provides
    public RecordContract.IRecordPresenter providerRecordPresenter(Viewer viewer) {
        return new RecordPresenter(viewer);
    }

    /**
     * Several contracts name their interface IPresenter, so the outer contract type (here
     * VideoFullContract) is what tells the bindings apart in the graph.
     */
    @ViewerScope
    @Provides
    public VideoFullContract.IPresenter providerVideoFullPresenter(Viewer viewer) {
        return new VideoFullPresenter(viewer);
    }

    @ViewerScope
    @Provides
    public CollectContract.ICollectPresenter providerCollectPresenter(Viewer viewer) {
        return new CollectPresenter(viewer);
    }

    @ViewerScope
    @Provides
    public PlayContract.IPlayPresenter providerPlayPresenter(Viewer viewer) {
        return new PlayPresenter(viewer);
    }

    @ViewerScope
    @Provides
    public LoginContract.ILoginPresenter providerLoginPresenter(Viewer viewer) {
        return new LoginPresenter(viewer);
    }

    @ViewerScope
    @Provides
    public TabBlockContract.ITabBlockPresenter providerTabBlockPresenter(Viewer viewer) {
        return new TabBlockPresenter(viewer);
    }

    /**
     * The factory classes call these methods by name; for example,
     * ViewerModule_ProviderAudioCoursePresenterFactory calls providerAudioCoursePresenter.
     * Renaming a method therefore means the matching factory must change too.
     */
    @ViewerScope
    @Provides
    public MemberCenterContract.IPresenter providerMemberCenterContractIPresenter(Viewer viewer) {
        return new MemberCenterPresenter(viewer);
    }

    @ViewerScope
    @Provides
    public CurriculumScheduleListContract.IPresenter providerCurriculumScheduleListPresenter(Viewer viewer) {
        return new CurriculumScheduleListPresenter(viewer);
    }

    /**
     * The method name reads ScheduleAlbumList while the types read ListAlbum.
     * ViewerModule_ProviderCurriculumScheduleAlbumListPresenterFactory follows the method name,
     * not the type.
     */
    @ViewerScope
    @Provides
    public CurriculumScheduleListAlbumContract.IPresenter providerCurriculumScheduleAlbumListPresenter(Viewer viewer) {
        return new CurriculumScheduleListAlbumPresenter(viewer);
    }

    @ViewerScope
    @Provides
    public AudioCourseContract.IPresenter providerAudioCoursePresenter(Viewer viewer) {
        return new AudioCoursePresenter(viewer);
    }

    @ViewerScope
    @Provides
    public SplashContract.ISplashPresenter providerSplashPresenter(Viewer viewer) {
        return new SplashPresenter(viewer);
    }

    @ViewerScope
    @Provides
    public UserInfoContract.IUserInfoPresenter providerUserInfoPresenter(Viewer viewer) {
        return new UserInfoPresenter(viewer);
    }

    @ViewerScope
    @Provides
    public Theme3TaskContract.IPresenter providerTheme3TaskPresenter(Viewer viewer) {
        return new Theme3TaskPresenter(viewer);
    }

    @ViewerScope
    @Provides
    public CountdownContract.IPresenter providerCountdownPresenter(Viewer viewer) {
        return new CountdownPresenter(viewer);
    }

    @ViewerScope
    @Provides
    public TemplateContract.IPresenter providerTemplatePresenter(Viewer viewer) {
        return new TemplatePresenter(viewer);
    }

    /**
     * Bound to VideoDetailContract.IPresenter even though the method name says VideoCourse.
     * Injection matches on the return type, so the name matters only to code that calls the method
     * directly.
     */
    @ViewerScope
    @Provides
    public VideoDetailContract.IPresenter providerVideoCoursePresenter(Viewer viewer) {
        return new VideoDetailPresenter(viewer);
    }

    @ViewerScope
    @Provides
    public SortingTypeContract.IPresenter providerSortingTypePresenter(Viewer viewer) {
        return new SortingTypePresenter(viewer);
    }

    @ViewerScope
    @Provides
    public SortingContextContract.IPresenter providerSortingContextPresenter(Viewer viewer) {
        return new SortingContextPresenter(viewer);
    }

    @ViewerScope
    @Provides
    public DailyCourseContract.IPresenter providerDailyCoursePresenter(Viewer viewer) {
        return new DailyCoursePresenter(viewer);
    }

    @ViewerScope
    @Provides
    public GrowthValueContract.IPresenter providerGrowthValuePresenter(Viewer viewer) {
        return new GrowthValuePresenter(viewer);
    }

    @ViewerScope
    @Provides
    public GrowthValueLegendContract.IPresenter providerGrowthValueLegendPresenter(Viewer viewer) {
        return new GrowthValueLegendPresenter(viewer);
    }

    @ViewerScope
    @Provides
    public TaskContract.IPresenter providerTaskPresenter(Viewer viewer) {
        return new TaskPresenter(viewer);
    }
}
