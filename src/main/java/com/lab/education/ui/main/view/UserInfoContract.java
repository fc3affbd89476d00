/*
 * Pairs a presenter that requests user info with a view that receives that info wrapped in a
 * UserVm.
 */
package com.lab.education.ui.main.view;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.lab.education.ui.user.vm.UserVm;

public interface UserInfoContract {

	interface IUserInfoPresenter extends Presenter {

		void requestUserInfo();
	}

	interface IUserInfoView extends Viewer {

		void onRequestUserData(UserVm userVm);
	}
}
