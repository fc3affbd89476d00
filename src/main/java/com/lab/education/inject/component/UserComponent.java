/*
 * Declares the Dagger component for the user scope. It builds on AppComponent, takes its
 * interactor bindings from UserModule, and fills the injected members of the app's presenters. An
 * AppComponent instance is needed to build it. Every presenter injected through one component
 * instance then shares the same @UserScope interactors. Its three provision methods also hand
 * interactors directly to code that holds the component.
 */
package com.lab.education.inject.component;

import com.lab.education.bll.inject.scope.UserScope;
import com.lab.education.bll.interactor.contract.GlobalInteractor;
import com.lab.education.bll.interactor.contract.HttpInteractor;
import com.lab.education.bll.interactor.contract.UserInteractor;
import com.lab.education.inject.module.UserModule;
import com.lab.education.ui.audio.AudioCoursePresenter;
import com.lab.education.ui.baby.BabyPresenter;
import com.lab.education.ui.collect.CollectPresenter;
import com.lab.education.ui.curriculum_schedule.CurriculumScheduleListAlbumPresenter;
import com.lab.education.ui.curriculum_schedule.CurriculumScheduleListPresenter;
import com.lab.education.ui.daily_course.DailyCoursePresenter;
import com.lab.education.ui.daily_course.GrowthValueLegendPresenter;
import com.lab.education.ui.daily_course.GrowthValuePresenter;
import com.lab.education.ui.login.LoginPresenter;
import com.lab.education.ui.main.MainPresenter;
import com.lab.education.ui.main.fragment.MemberCenterPresenter;
import com.lab.education.ui.main.fragment.TemplatePresenter;
import com.lab.education.ui.main.view.CountdownPresenter;
import com.lab.education.ui.main.view.TabBlockPresenter;
import com.lab.education.ui.main.view.Theme3TaskPresenter;
import com.lab.education.ui.main.view.UserInfoPresenter;
import com.lab.education.ui.play.PlayPresenter;
import com.lab.education.ui.record.RecordPresenter;
import com.lab.education.ui.sorting_classes.SortingContextPresenter;
import com.lab.education.ui.sorting_classes.SortingTypePresenter;
import com.lab.education.ui.splash.SplashPresenter;
import com.lab.education.ui.task.TaskPresenter;
import com.lab.education.ui.user.UserPresenter;
import com.lab.education.ui.video.VideoDetailPresenter;
import com.lab.education.ui.video.VideoFullPresenter;

import dagger.Component;

@UserScope
@Component(modules = UserModule.class, dependencies = {AppComponent.class})
public interface UserComponent {
    // Dagger picks the overload by the argument's static type and injects only members declared on
    // that type and its superclasses. Each new presenter class therefore needs its own overload
    // here.
    void inject(BabyPresenter presenter);
    void inject(UserPresenter presenter);
    void inject(RecordPresenter presenter);
    void inject(CollectPresenter presenter);
    void inject(LoginPresenter presenter);
    void inject(PlayPresenter presenter);
    void inject(MainPresenter presenter);
    void inject(UserInfoPresenter userinfo);
    void inject(TabBlockPresenter tabBlock);
    void inject(Theme3TaskPresenter theme3TaskBlock);

    void inject(CountdownPresenter countdownPresenter);
    void inject(TemplatePresenter presenter);
    void inject(MemberCenterPresenter presenter);
    void inject(VideoDetailPresenter presenter);
    void inject(VideoFullPresenter presenter);
    void inject(SplashPresenter presenter);
    void inject(TaskPresenter task);
    void inject(AudioCoursePresenter audioCoursePresenter);

    void inject(CurriculumScheduleListAlbumPresenter presenter);
    void inject(CurriculumScheduleListPresenter presenter);
    void inject(SortingTypePresenter presenter);
    void inject(SortingContextPresenter presenter);
    void inject(DailyCoursePresenter presenter);
    void inject(GrowthValuePresenter presenter);

    void inject(GrowthValueLegendPresenter presenter);

    // The first two provision methods return the instances cached from UserModule, so repeated
    // calls on one component give the same object.
    public UserInteractor providerUserInteractor();
    public HttpInteractor providerHttpInteractor();
    // UserModule has no GlobalInteractor binding, so this one has to resolve through AppComponent.
    public GlobalInteractor providerGlobalInteractor();
}
