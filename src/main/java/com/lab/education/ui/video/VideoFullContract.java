/*
 * Declares the two roles of the full-screen player: the view adds nothing to IViewer, and the
 * presenter reads and stores the play mode and resolves a resource id to a URL, returning
 * everything by callback.
 */
package com.lab.education.ui.video;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.xfunc.func.XFunc0;
import com.dalsaria.xfunc.func.XFunc1;
import com.lab.education.ui.base.protocol.IViewer;

public interface VideoFullContract {

    interface IView extends IViewer {


    }

    interface IPresenter extends Presenter {

        void requestPlayMode(XFunc1<Boolean> callback);

        void requestSavePlayMode(boolean isPlaySingle, XFunc0 callback);

        void requestVideoUrl(String resourceId, XFunc1<String> callback);

    }

}
