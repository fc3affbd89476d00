/*
 * Pairs the album list screen with its presenter. The presenter is asked for data with the course
 * id, and the viewer receives back the album list and a background url.
 */
package com.lab.education.ui.curriculum_schedule;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.lab.education.dal.http.pojo.CurriculumScheduleInfo;

import java.util.List;

public interface CurriculumScheduleListAlbumContract {

    interface IViewer extends com.lab.education.ui.base.protocol.IViewer {

         void onRequestCurriculumAlbumList(List<CurriculumScheduleInfo> data);

         void onRequestBg(String bgUrl);

    }

    interface IPresenter extends Presenter {

        void requestCurriculumAlbunInfo(String channelId);
    }
}
