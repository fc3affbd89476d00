/*
 * Asks for the baby's gender with two images and sends the choice to the baby presenter as "1" for
 * the boy image or "2" for the girl image. A click sends the clicked image's value. Back sends the
 * value of whichever image holds focus and consumes the key, but only while the network is
 * connected.
 */
package com.lab.education.ui.baby;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lab.education.R;
import com.lab.education.ui.base.BusinessBaseDialog;
import com.lab.education.util.BitmapUtil;
import com.zenderex.tyrant.util.NetworkUtils;

public class GenderDialog extends BusinessBaseDialog implements View.OnClickListener {
    private ImageView boyIv;
    /**
     * Receives every upload request; this class keeps no chosen value of its own.
     */
    private BabyContract.IBabyPresenter babyPresenter;

    public GenderDialog(Context context, BabyContract.IBabyPresenter babyPresenter) {
        super(context);
        this.babyPresenter = babyPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gender);
        BitmapUtil.setLargeBackground(findViewById(R.id.dialog_gender_root_view), R.drawable.background);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        }
        // Kept as a field because the back handler reads its focus state to choose the value.
        boyIv = (ImageView) findViewById(R.id.dialog_gender_boy_iv);
        boyIv.setOnClickListener(this);
        ((ImageView) findViewById(R.id.dialog_gender_girl_iv)).setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Any focus other than the boy image, including none, counts as "2"; with no connection,
        // back goes to the base handler and nothing is uploaded.
        if (keyCode == KeyEvent.KEYCODE_BACK && NetworkUtils.isConnected()) {
            babyPresenter.requestUploadBabyGender(boyIv.hasFocus() ? "1" : "2");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // A click uploads at once, whether or not the network is connected, unlike back.
        switch (v.getId()) {
            case R.id.dialog_gender_boy_iv:
                babyPresenter.requestUploadBabyGender("1");
                break;
            case R.id.dialog_gender_girl_iv:
                babyPresenter.requestUploadBabyGender("2");
                break;
            default:
                break;
        }
    }
}
