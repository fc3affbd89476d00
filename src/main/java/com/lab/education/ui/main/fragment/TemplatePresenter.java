/*
 * Loads the rows of one tab and reports them to the view. The constructor injects the interactor
 * and attaches the viewer, so requests depend on it having run. Each request shows the loading
 * page, turns every item from the interactor into a RowVm and collects them into one list on the
 * schedulers from RxUtil. It then either gives the list to the view and shows the success page, or
 * shows the error page.
 */
package com.lab.education.ui.main.fragment;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.lab.education.bll.interactor.contract.TemplateInteractor;
import com.lab.education.support.compat.RxCompatObserver;
import com.lab.education.support.compat.subscriber.RxCompatException;
import com.lab.education.ui.base.presenter.BasePresenter;
import com.lab.education.ui.main.vm.RowVm;
import com.lab.education.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class TemplatePresenter extends BasePresenter implements TemplateContract.IPresenter {

  @Inject
  TemplateInteractor templateInteractor;

  public TemplatePresenter(Viewer viewer) {
    getUserComponent().inject(this);
    attachView(viewer);
    bind(viewer);
  }

  private TemplateContract.IView getViewer() {
    return ((TemplateContract.IView) viewer());
  }

  @Override
  public void requestTabDetailData(String tabId) {
    getViewer().showLoadingPage();
    lasScanTime = System.currentTimeMillis();
    // flatMap followed by toList flattens each emitted list and regathers the items. If
    // requestRowList emits several lists, their rows are joined into one list, which is delivered
    // only when the stream completes.
    templateInteractor.requestRowList(tabId)
        .flatMap(Observable::fromIterable)
        .map(RowVm::new)
        .toList()
        .toObservable()
        .compose(RxUtil.rxSchedulerHelperByObservable())
        .subscribe(new RxCompatObserver<List<RowVm>>() {
          @Override
          public void onSubscribeCompat(Disposable d) {
            // The subscription is passed to attachDisposable so that the base presenter keeps a
            // reference to it.
            attachDisposable(d);
          }

          @Override
          public void onErrorCompat(RxCompatException e) {
            getViewer().showErrorPage();
          }

          @Override
          public void onNextCompat(List<RowVm> rowVms) {
            // The rows reach the adapter before the success page is shown.
            getViewer().onRequestTabDetailData(rowVms);
            getViewer().showSuccessPage();
          }
        });
  }

  private long lasScanTime;
}
