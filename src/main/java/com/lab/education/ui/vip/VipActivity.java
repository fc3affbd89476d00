package com.lab.education.ui.vip;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.lab.education.R;
import com.lab.education.bll.interactor.constants.PrefsConstants;
import com.lab.education.ui.base.BusinessBaseActivity;
import com.lab.education.ui.main.fragment.MemberCentreFragment;
import com.lab.education.ui.user.UserContract;
import com.lab.education.util.AppFragmentUtls;

import javax.inject.Inject;

/**
 * 会员中心界面（VIP 拦截打开）: hosts MemberCentreFragment under the operation tag from the extras,
 * so with CLOSE_AFTER_PAYMENT_ENDS a finished payment closes this screen with RESULT_OK.
 */
public class VipActivity extends BusinessBaseActivity {

    @Inject
    UserContract.IUserPresenter userPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        userPresenter.bind(this);
        String tag = getIntent().getStringExtra(PrefsConstants.JUMP.MEMBER_LOGIN_OPERATION_TAG);
        if (TextUtils.isEmpty(tag)) {
            tag = PrefsConstants.JUMP.CLOSE_AFTER_PAYMENT_ENDS_NO;
        }
        AppFragmentUtls.showCurrentFragment(this, tag, MemberCentreFragment::createInstance, () -> R.id.activity_vip_content);
    }

    @Override
    protected void inject() {
        getViewerComponent().inject(this);
    }

    /**
     * A payment push changed the membership: the user is fetched again.
     */
    @Override
    protected void buyMemBer(Boolean paySuccessful) {
        userPresenter.requestUserInfoNoToast();
    }
}
