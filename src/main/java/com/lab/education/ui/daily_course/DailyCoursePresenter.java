/*
 * Loads daily course task info for the view. requestData takes the interactor's stream, applies
 * RxUtil.tokenTime with a callback that calls requestData again, and subscribes. The
 * subscription's disposable is attached to the presenter. The view's boolean from onRequestData
 * picks the success or error page, and a stream error shows the error page.
 */
package com.lab.education.ui.daily_course;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.xfunc.func.XFunc0;
import com.lab.education.bll.interactor.contract.DailyCourseInteractor;
import com.lab.education.dal.http.pojo.DailyCourseTaskInfo;
import com.lab.education.support.compat.RxCompatObserver;
import com.lab.education.support.compat.subscriber.RxCompatException;
import com.lab.education.ui.base.presenter.BasePresenter;
import com.lab.education.util.RxUtil;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class DailyCoursePresenter extends BasePresenter implements DailyCourseContract.IPresenter {

	@Inject
	DailyCourseInteractor mDailyCourseInteractor;

	/**
	 * Injects the interactor before binding the viewer, so requestData can use it once the view
	 * calls in.
	 */
	public DailyCoursePresenter(Viewer viewer) {
		getUserComponent().inject(this);
		bind(viewer);

		attachView(viewer);
	}

	private DailyCourseContract.IView getViewer() {
		return (DailyCourseContract.IView) viewer();
	}

	@Override
	public void requestData() {
		mDailyCourseInteractor.requestData()
				.compose(RxUtil.<DailyCourseTaskInfo>tokenTime(getViewer().context(), new XFunc0() {
					@Override
					public void call() {
						requestData();
					}
				}))
				.subscribe(new RxCompatObserver<DailyCourseTaskInfo>() {
					@Override
					public void onSubscribeCompat(Disposable d) {
						attachDisposable(d);
					}

					@Override
                    public void onNextCompat(DailyCourseTaskInfo dailyCourseTaskInfo) {
						if (getViewer().onRequestData(dailyCourseTaskInfo)) {
							getViewer().showSuccessPage();
						} else {
							getViewer().showErrorPage();
						}
					}

					@Override
                    public void onErrorCompat(RxCompatException e) {
						getViewer().showErrorPage();
					}
				});
	}
}
