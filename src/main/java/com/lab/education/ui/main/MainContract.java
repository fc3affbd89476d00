/*
 * Pairs the main screen's view callback with the presenter operations it relies on: loading the
 * tab list, looking up the exit picture, recording events, getting discount info and saving the
 * member centre background. Tab results come back through the viewer; the lookups return through a
 * passed callback.
 */
package com.lab.education.ui.main;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.xfunc.func.XFunc1;
import com.lab.education.dal.http.pojo.DiscountInfo;
import com.lab.education.ui.base.protocol.IViewer;
import com.lab.education.ui.main.vm.MainTabVm;

import java.util.List;

public interface MainContract {

    interface IMainViewer extends IViewer {
        void onRequestTabData(List<MainTabVm> data);
    }

    interface IMainPresenter extends Presenter {
        void requestTabListData();

        /** 获取退出图 */
        void getExitPic(XFunc1<String> func);

        void requestEvent(String event);

        void requestDiscountInfo(XFunc1<DiscountInfo> xFunc1);

        void saveMemberCentreBg(String memberCentreBg);
    }
}
