/*
 * The contract between the baby info screen and its presenter. The presenter uploads a birthday, a
 * name or a gender, and after each successful upload it tells the viewer through
 * onRequestBabyInfo.
 */
package com.lab.education.ui.baby;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.lab.education.ui.base.protocol.IFinishViewer;

public interface BabyContract {

    interface IBabyViewer extends IFinishViewer{

        void onRequestBabyInfo();
    }

    interface IBabyPresenter extends Presenter {


        void requestUploadBirthday(String birthday);

        void requestUploadBabyName(String name);

        void requestUploadBabyGender(String gender);

    }

}
