/*
 * Pairs the two interfaces of the audio course screen. The presenter side takes requests to load a
 * course, toggle playback of a list item, pause, stop, resume and collect, and it reports results
 * back through the viewer side's callbacks. Collect and cancel-collect results carry a success
 * flag. Resource results also carry the resource id, so the viewer can tell which row changed.
 */
package com.lab.education.ui.audio;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.lab.education.bll.vm.CourseInfoVm;
import com.lab.education.ui.curriculum_schedule.vm.ResourcelistBeanVm;

import java.util.List;

public class AudioCourseContract {


    interface IViewer extends com.lab.education.ui.base.protocol.IViewer {

        void onRequestCourseInfo(CourseInfoVm courseInfoVm);

        void onRequestResourcelist(List<ResourcelistBeanVm> resourcelistBeanVms);

        void notifyItemChanged(int index);

        void onRequestStopAnimator();

        /**
         * AudioCoursePresenter calls this with true and the position of the track that just
         * completed.
         */
        void whetherToPlayTheNextOne(boolean b, int position);

        void onRequestCancelCollectCourse(Boolean success);

        void onRequestCollectCourse(boolean success);

        void onRequestCollectResource(String id, boolean success);

        void onRequestCancelCollectResoure(String id, Boolean success);
    }

    public interface IPresenter extends Presenter {

        void requestCourseInfo(String courseId);

        void requestMediaPlayer(List<ResourcelistBeanVm> resourcelistBeanVmList, int position);

        void requestStop();

        int getPrePos();

        void requestPause();

        boolean isPlaying();

        void requestCollectCourse(String courseId);

        void requestCollectResource(String s, String resourceId);

        void requestCancelCollectCourse(String courseId);

        void requestCancelCollectResoure(String s, String id);

        String queryPlaybackStrateg();

        void savePlaybackStrateg(String s);

        void resumePlayFromHomeKey(int position);

        void requestRecord();
    }
}
