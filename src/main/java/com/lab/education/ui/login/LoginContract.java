/*
 * Pairs the login view with its presenter: the presenter requests a QR code and starts or stops
 * user polling, and the view receives the bitmap, each poll tick and the end of polling.
 */
package com.lab.education.ui.login;

import android.graphics.Bitmap;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.mvparchitecture.viewer.Viewer;

public interface LoginContract {

    interface ILoginViewer extends Viewer {

        void onRequestQrCode(Bitmap bitmap);

        void onRequestUserInterval();

        void onRequestUserIntervalComplete();
    }

    interface ILoginPresenter extends Presenter {

        void requestQrCode();

        void requestUserInterval();

        void stopRequestUser();
    }
}
