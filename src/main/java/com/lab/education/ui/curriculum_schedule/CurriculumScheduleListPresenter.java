/*
 * Loads the curriculum list for a resource string and moves the attached viewer through its
 * loading, error, empty and success pages. Construction injects the interactor, then attaches and
 * binds the viewer. requestCurriculumList shows the loading page, subscribes through
 * RxUtil.tokenTime and sends each outcome to a page.
 */
package com.lab.education.ui.curriculum_schedule;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.lab.education.bll.interactor.contract.CurriculumScheduleListInteractor;
import com.lab.education.dal.http.pojo.CurriculumScheduleInfo;
import com.lab.education.support.compat.RxCompatObserver;
import com.lab.education.support.compat.subscriber.RxCompatException;
import com.lab.education.ui.base.presenter.BasePresenter;
import com.lab.education.util.RxUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class CurriculumScheduleListPresenter extends BasePresenter implements CurriculumScheduleListContract
    .IPresenter {

  @Inject CurriculumScheduleListInteractor curriculumScheduleListInteractor;

  /**
   * Injection runs before attachView so the interactor field is set before any request.
   */
  public CurriculumScheduleListPresenter(Viewer viewer) {
    getUserComponent().inject(this);
    attachView(viewer);
    bind(viewer);
  }

  private CurriculumScheduleListContract.IViewer getViewer() {
    return (CurriculumScheduleListContract.IViewer) viewer();
  }

  @Override public void requestCurriculumList(String resource) {
    getViewer().showLoadingPage();
    curriculumScheduleListInteractor.requestCurriculumList(resource)
        .compose(RxUtil.tokenTime(getViewer().context(), () -> {
          requestCurriculumList(resource);
        }, () -> getViewer().finishViewer()))
        .subscribe(new RxCompatObserver<List<CurriculumScheduleInfo>>() {
          @Override public void onSubscribeCompat(Disposable d) {
            attachDisposable(d);
          }

          @Override public void onErrorCompat(RxCompatException e) {
            getViewer().showErrorPage();
          }

          // The list always reaches the viewer, even when it is empty; the page is then chosen by
          // size. For example, 0 items shows the empty page and 3 items shows the success page.
          @Override public void onNextCompat(List<CurriculumScheduleInfo> response) {
            getViewer().onRequestCurriculumList(response);
            if (response.size() == 0) {
              getViewer().showEmptyPage();
            } else {
              getViewer().showSuccessPage();
            }
          }
        });
  }
}
