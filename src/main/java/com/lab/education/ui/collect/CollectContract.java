/*
 * Pairs the favourites screen's viewer callbacks with the presenter requests that drive them. The
 * presenter covers audio, video and resource favourites: fetching each list, deleting all of one
 * kind, and deleting a single item. Viewer callbacks have empty default bodies, so an implementer
 * overrides only the ones it uses.
 */
package com.lab.education.ui.collect;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.lab.education.dal.http.pojo.CourseInfo;
import com.lab.education.ui.base.protocol.IViewer;
import com.lab.education.ui.collect.vm.AudioResourceBeanVm;

import java.util.List;

public interface CollectContract {


    interface ICollectViewer extends IViewer {

        /**
         * 获取到了收藏列表
         *
         * @param courseInfos
         */
        default void onRequestCollectList(List<CourseInfo> courseInfos) {
        }

        default void onRequestAudioResourceList(List<AudioResourceBeanVm> videoInfoVms) {

        }

        default void onRequestDeleteCollect(String courseid, Boolean status) {

        }


        default void onRequestDeleteCollect(String courseid, String relationId, Boolean status) {

        }


    }

    interface ICollectPresenter extends Presenter {

        void requestAudioCollectList();

        void requestVideoCollectList();

        void requestResourceCollectList();

        void requestDelectAllAudioCollect();

        void requestDelectAllVideoCollect();

        void requestDelectAllResourceCollect();

        void requestDelectAudioCollect(String courseid);

        void requesetDelectVideoCollect(String courseid);

        /**
         * Resource deletes take a relation id alongside the course id.
         */
        void requestDelectResourceCollect(String relationId,String courseid);

    }


}
