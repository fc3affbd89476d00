/*
 * Declares the contract between the user screen and its presenter. The viewer gets each fetched
 * User through onRequestUserInfo and can be finished. Presenter methods fetch user info and report
 * either a Boolean success flag or the User to an XFunc1 callback. getCurrentUserInfoByBlock and
 * requestUserToken return their value directly.
 */
package com.lab.education.ui.user;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.xfunc.func.XFunc1;
import com.lab.education.dal.db.pojo.User;
import com.lab.education.ui.base.protocol.IFinishViewer;

public interface UserContract {

    interface IUserViewer extends IFinishViewer {
        void onRequestUserInfo(User user);
    }

    interface IUserPresenter extends Presenter {
        void requestUserByLoop(XFunc1<User> xFunc1);

        User getCurrentUserInfoByBlock();

        void requestUserInfo();

        void requestUserInfoNoToast();

        void requestUserInfo(XFunc1<Boolean> result);

        void requestUserInfo(XFunc1<Boolean> result, boolean isShowToast);

        void requestCurrentUser(XFunc1<User> user);

        String requestUserToken();

        void requestUserInfoByMobile(String mobile, XFunc1<Boolean> result);
    }
}
