/*
 * An activity registered with ARouter at /router/jump that only sets the shared activity_router
 * layout; inject is empty, so nothing is injected into it.
 */
package com.lab.education.ui.router;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lab.education.R;
import com.lab.education.ui.base.BaseActivity;

@Route(path = "/router/jump")
public class RouterJumpActivity extends BaseActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_router);
    }

    @Override
    protected void inject() {

    }
}
