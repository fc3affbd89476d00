/*
 * Pairs the viewer and presenter interfaces for the curriculum list screen. The presenter takes a
 * resource string, and the viewer receives the resulting CurriculumScheduleInfo list.
 */
package com.lab.education.ui.curriculum_schedule;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.lab.education.dal.http.pojo.CurriculumScheduleInfo;

import java.util.List;

public interface CurriculumScheduleListContract {

  interface IViewer extends com.lab.education.ui.base.protocol.IViewer {
    void onRequestCurriculumList(List<CurriculumScheduleInfo> response);
  }

  interface IPresenter extends Presenter {
    void requestCurriculumList(String resource);
  }
}
