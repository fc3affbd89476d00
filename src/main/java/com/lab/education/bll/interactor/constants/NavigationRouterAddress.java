/*
 * Route path strings grouped by feature area in nested interfaces. Each field is implicitly public
 * static final, so callers write, for example, NavigationRouterAddress.User.RECORD_LIST. Every
 * path has two segments, and the first segment is shared within its group.
 */
package com.lab.education.bll.interactor.constants;

public interface NavigationRouterAddress {

    interface Main{
        /**
         * The field has the same name as its interface, so it is referenced as Main.Main.
         */
        String Main = "/main/main";
    }

    
    interface User{
        String MEMBER_CENTRE = "/user/member_centre";
        String RECORD_LIST = "/user/recordList";
        String COLLECT_LIST = "/user/collectList";
        String COLLECT_MAIN_LIST = "/user/collectMainList";
    }
    
    interface Play{
        String PLAY = "/play/play";
    }

    interface Curriculum{
        String CURRICULUM_LIST = "/curriculum/list";
        String CURRICULUMSCHEDULEALBUMLIST = "/curriculum/CURRICULUMSCHEDULEALBUMLIST";
        String CURRICULUM_DETAIL_VIDEO = "/curriculum/detail_video";
        String CURRICULUM_DETAIL_AUDIO = "/curriculum/detail_audio";
        /**
         * Differs from CURRICULUM_DETAIL_AUDIO only by the trailing 2, so the two are separate
         * paths.
         */
        String CURRICULUM_DETAIL_AUDIO2 = "/curriculum/detail_audio2";
        String VideoFullActivity = "/curriculum/VideoFullActivity";

        String GrowthValueActivity = "/curriculum/GrowthValueActivity";
        String GrowthValueActivity2 ="/curriculum/GrowthValueActivity2";
        String DailyCourseActivity = "/curriculum/DailyCourseActivity";
        String GrowthValuePromptActivity ="/curriculum/GrowthValuePromptActivity";
        String CURRICULUMN_TYPE_LIST = "/curriculum/curriculumn_type_list";

    }

    interface Router{
        String RouterJump = "/router/jump";
        String RouterVip = "/router/vip";
    }

    interface ParentalSettings{
        String SETING = "/parental/setting";
        String Password = "/parental/Password";
        String Birthday = "/parental/Birthday";
        String TimingLockScreen = "/parental/TimingLockScreen";
    }
}
