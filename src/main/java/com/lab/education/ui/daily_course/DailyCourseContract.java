/*
 * Pairs a presenter that only triggers a data request with a view that binds the response and
 * returns whether binding succeeded.
 */
package com.lab.education.ui.daily_course;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.lab.education.dal.http.pojo.DailyCourseTaskInfo;
import com.lab.education.ui.base.protocol.IViewer;

public interface DailyCourseContract {

	interface IPresenter extends Presenter {
		void requestData();
	}

	interface IView extends IViewer {
		boolean onRequestData(DailyCourseTaskInfo dailyCourseTaskInfo);
	}
}
