/*
 * Declares the Dagger component that fills injected members of activities, fragments, custom views
 * and a dialog. It can draw only on ViewerModule and on classes with @Inject constructors. It has
 * no component dependencies, so nothing from UserComponent or AppComponent is reachable here
 * unless ViewerModule binds it. A screen calls the inject overload matching its own class, and its
 * injected fields stay null until that call.
 */
package com.lab.education.inject.component;

import com.lab.education.inject.ViewerScope;
import com.lab.education.inject.module.ViewerModule;
import com.lab.education.ui.audio.AudioCourseDetailsActivity2;
import com.lab.education.ui.baby.BabyInfoActivity;
import com.lab.education.ui.collect.CollectListFragment;
import com.lab.education.ui.collect.CollectResListFragment;
import com.lab.education.ui.curriculum_schedule.CurriculumScheduleAlbumListActivity;
import com.lab.education.ui.curriculum_schedule.CurriculumScheduleListActivity;
import com.lab.education.ui.daily_course.DailyCourseActivity;
import com.lab.education.ui.daily_course.GrowthValueActivity;
import com.lab.education.ui.daily_course.GrowthValueLegendDialog;
import com.lab.education.ui.daily_course.view.GrowthValueUserInfoView;
import com.lab.education.ui.login.LoginActivity;
import com.lab.education.ui.main.MainActivity;
import com.lab.education.ui.main.fragment.MemberCentreFragment;
import com.lab.education.ui.main.fragment.TemplateFragment;
import com.lab.education.ui.main.view.CountdownView;
import com.lab.education.ui.main.view.TabBlock;
import com.lab.education.ui.main.view.TabStateBlock;
import com.lab.education.ui.main.view.Theme3TaskBlock;
import com.lab.education.ui.main.view.UserInfoBlock;
import com.lab.education.ui.member.MemberActivity;
import com.lab.education.ui.parental_settings.PasswordActivity;
import com.lab.education.ui.parental_settings.TimingLockScreenActivity;
import com.lab.education.ui.record.RecordListFragment;
import com.lab.education.ui.sorting_classes.SortingContextFragment;
import com.lab.education.ui.sorting_classes.SortingTypeFragment;
import com.lab.education.ui.splash.SplashActivity;
import com.lab.education.ui.video.VideoDetailActivity;
import com.lab.education.ui.video.VideoFullActivity;
import com.lab.education.ui.vip.VipActivity;
import com.lab.education.wxapi.WXEntryActivity;
import com.lab.education.wxapi.WXPayEntryActivity;

import dagger.Component;

@ViewerScope
@Component(modules = ViewerModule.class)
public interface ViewerComponent {
    void inject(BabyInfoActivity babyInfoActivity);
    void inject(CollectResListFragment collectResListFragment);
    void inject(CollectListFragment collectListFragment);
    void inject(RecordListFragment recordListFragment);
    void inject(LoginActivity loginActivity);
    void inject(WXEntryActivity wxEntryActivity);
    void inject(MainActivity mainActivity);
    void inject(TabBlock tabBlock);
    void inject(UserInfoBlock userInfoBlock);
    void inject(Theme3TaskBlock theme3TaskBlock);

    void inject(CountdownView countdownView);
    void inject(TemplateFragment fragment);
    void inject(MemberCentreFragment fragment);
    void inject(TabStateBlock tabStateBlock);
    void inject(VideoDetailActivity activity);
    void inject(VideoFullActivity activity);

    void inject(WXPayEntryActivity activity);
    void inject(SplashActivity activity);
    void inject(SortingTypeFragment fragment);
    void inject(SortingContextFragment fragment);
    void inject(DailyCourseActivity activity);

    /**
     * Parameter names such as params mean nothing to Dagger; only the type selects the overload.
     */
    void inject(AudioCourseDetailsActivity2 params);

    void inject(CurriculumScheduleAlbumListActivity params);
    void inject(CurriculumScheduleListActivity params);

    void inject(GrowthValueActivity activity);
    void inject(GrowthValueUserInfoView growthValueUserInfoView);

    void inject(GrowthValueLegendDialog legendDialog);

    void inject(VipActivity activity);
    void inject(TimingLockScreenActivity activity);

    void inject(PasswordActivity activity);
    void inject(MemberActivity activity);
}
