/*
 * Loads one theme's album for the curriculum schedule screen and pushes it to the attached viewer.
 * The constructor injects the interactor, then attaches and binds the viewer.
 * requestCurriculumAlbunInfo shows the loading page and subscribes to the interactor's album
 * request. On success it hands the background picture and the album list to the viewer, then
 * reveals the success page; on error it shows the error page.
 */
package com.lab.education.ui.curriculum_schedule;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.lab.education.bll.interactor.contract.CurriculumScheduleListInteractor;
import com.lab.education.dal.http.pojo.AlbumInfo;
import com.lab.education.support.compat.RxCompatObserver;
import com.lab.education.support.compat.subscriber.RxCompatException;
import com.lab.education.ui.base.presenter.BasePresenter;
import com.lab.education.util.RxUtil;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class CurriculumScheduleListAlbumPresenter extends BasePresenter implements CurriculumScheduleListAlbumContract
    .IPresenter {

  @Inject CurriculumScheduleListInteractor curriculumScheduleListInteractor;

  /**
   * Injection runs before attachView and bind, so curriculumScheduleListInteractor is set before
   * any request can be made.
   */
  public CurriculumScheduleListAlbumPresenter(Viewer viewer) {
    getUserComponent().inject(this);
    attachView(viewer);
    bind(viewer);
  }

  /**
   * A viewer that does not implement CurriculumScheduleListAlbumContract.IViewer fails here with a
   * ClassCastException.
   */
  private CurriculumScheduleListAlbumContract.IViewer getViewer() {
    return (CurriculumScheduleListAlbumContract.IViewer) viewer();
  }

  private long lasScanTime;

  @Override public void requestCurriculumAlbunInfo(String themeid) {
    lasScanTime = System.currentTimeMillis();
    getViewer().showLoadingPage();
    // RxUtil.tokenTime gets two callbacks. The first re-enters this method with the same themeid,
    // which resets the timestamp and shows the loading page again. The second closes the viewer.
    curriculumScheduleListInteractor.requestCurriculumAlbumList(themeid)
        .compose(RxUtil.tokenTime(getViewer().context(), () -> {
          requestCurriculumAlbunInfo(themeid);
        }, () -> getViewer().finishViewer()))
        .subscribe(new RxCompatObserver<AlbumInfo>() {
          @Override public void onSubscribeCompat(Disposable d) {
            attachDisposable(d);
          }

          @Override public void onErrorCompat(RxCompatException e) {
            getViewer().showErrorPage();
          }

          // Background and list are set before showSuccessPage, so the page is revealed only once
          // its content is in place.
          @Override public void onNextCompat(AlbumInfo response) {
            getViewer().onRequestBg(response.getSpecialpic());
            getViewer().onRequestCurriculumAlbumList(response.getData());
            getViewer().showSuccessPage();
          }
        });
  }
}
