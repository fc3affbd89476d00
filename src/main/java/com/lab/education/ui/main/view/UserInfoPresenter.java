/*
 * Loads the current user through the injected interactor and hands it to the attached view as a
 * UserVm. The constructor injects the interactor before attaching and binding the viewer, so
 * requestUserInfo works right after construction.
 */
package com.lab.education.ui.main.view;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.lab.education.bll.interactor.contract.UserInteractor;
import com.lab.education.dal.db.pojo.User;
import com.lab.education.support.compat.RxCompatObserver;
import com.lab.education.ui.base.presenter.BasePresenter;
import com.lab.education.ui.user.vm.UserVm;
import com.lab.education.util.RxUtil;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class UserInfoPresenter extends BasePresenter implements UserInfoContract.IUserInfoPresenter {

	@Inject
	UserInteractor userInteractor;

	public UserInfoPresenter(Viewer userViewer) {

		getUserComponent().inject(this);
		attachView(userViewer);
		bind(userViewer);

	}

	private UserInfoContract.IUserInfoView getViewer() {
		// The viewer given to the constructor must implement IUserInfoView; the cast is made each
		// time data arrives.
		return (UserInfoContract.IUserInfoView) viewer();
	}

	@Override
	public void requestUserInfo() {
		userInteractor.getCurrentUserInfo()
				.compose(RxUtil.rxSchedulerHelperByObservable())
				.subscribe(new RxCompatObserver<User>() {

					@Override
					public void onSubscribeCompat(Disposable d) {
						// Handing the disposable to the presenter ties the request's lifetime to
						// it.
						attachDisposable(d);
					}

					@Override
					public void onNextCompat(User user) {
						getViewer().onRequestUserData(new UserVm(user));
					}
				});
	}
}
