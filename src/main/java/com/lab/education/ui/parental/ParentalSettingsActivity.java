/*
 * Shows the parental settings screen, registered under the route /parental/setting so other
 * screens can open it through ARouter.
 */
package com.lab.education.ui.parental;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lab.education.R;
import com.lab.education.ui.base.BusinessBaseActivity;

@Route(path = "/parental/setting")
public class ParentalSettingsActivity extends BusinessBaseActivity {


    public static void startActivity() {
        // The path string must match the @Route value on this class, or navigation will find no
        // target.
        ARouter.getInstance().build("/parental/setting").navigation();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parental_setings);
    }

}
