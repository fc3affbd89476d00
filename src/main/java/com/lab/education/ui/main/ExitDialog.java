/*
 * Shows the confirmation dialog used when leaving the main screen. It has a background image, a
 * continue button that closes the dialog, and an exit button that flushes analytics and ends the
 * app. Focus starts on continue, and each button draws its text bold while focused. Showing the
 * dialog posts a video stop event and closing it posts a start event, so playback pauses while the
 * dialog is up. Key and click listeners both route back to this class through KeyProxyListener
 * wrappers, and only the key path posts statistics events for the choice.
 */
package com.lab.education.ui.main;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.lab.education.R;
import com.lab.education.bll.rxevents.StatisticsEvent;
import com.lab.education.bll.rxevents.VideoStateEvent;
import com.lab.education.control.combined.SpecialTextView;
import com.lab.education.control.view.FitImageView;
import com.lab.education.impl.KeyProxyListener;
import com.lab.education.ui.base.BusinessBaseDialog;
import com.lab.education.util.glide.ImageLoader;
import com.lab.education.util.glide.glide.GlideEdu;
import com.lab.education.util.glide.glide.ImageConfigImpl;
import com.zenderex.rxbus.RxBus2;
import com.zenderex.tyrant.util.AppUtils;
import com.umeng.analytics.MobclickAgent;

public class ExitDialog extends BusinessBaseDialog implements View.OnKeyListener, View.OnClickListener {

    private SpecialTextView exitFtv;
    private SpecialTextView goOnFtv;
    private int pressCount;
    /**
     * Background image address given at construction; when null or empty, the bundled exit
     * drawable is used instead.
     */
    private String bgUrl;
    private String apkUrl;
    private String apkMd5;

    public ExitDialog(Context context, String pic) {
        super(context);
        bgUrl = pic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_exit);
        super.onCreate(savedInstanceState);
        exitFtv = findViewById(R.id.dialog_exit_exit);
        goOnFtv = findViewById(R.id.dialog_exit_go_on);
        FitImageView bg = findViewById(R.id.dialog_exit_bg_fiv);
        //设置默认选中
        goOnFtv.setOnKeyListener(new KeyProxyListener((View.OnKeyListener) this));
        goOnFtv.setOnClickListener(new KeyProxyListener((View.OnClickListener) this));
        exitFtv.setOnKeyListener(new KeyProxyListener((View.OnKeyListener) this));
        exitFtv.setOnClickListener(new KeyProxyListener((View.OnClickListener) this));
        // Focus starts on continue, so a confirm press right after opening keeps the app running.
        goOnFtv.requestFocus();
        exitFtv.setOnFocusChangeListener((v, hasFocus) -> {
            exitFtv.getPaint().setFakeBoldText(hasFocus);
            exitFtv.invalidate();
        });
        goOnFtv.setOnFocusChangeListener((v, hasFocus) -> {
            goOnFtv.getPaint().setFakeBoldText(hasFocus);
            goOnFtv.invalidate();
        });
        // A null or empty bgUrl falls back to the bundled exit drawable, which is also the error
        // image if a remote load fails.
        ImageConfigImpl config = ImageConfigImpl.builder()
                .imageView(bg)
                .errorPic(R.drawable.img_exit)
                .url(TextUtils.isEmpty(bgUrl) ? R.drawable.img_exit : bgUrl)
                .build();
        ImageLoader.getInstance().loadImage(getContext(), config);

        // Records that the dialog was opened.
        RxBus2.get().post(new StatisticsEvent("tc_tc"));
    }

    @Override
    public void show() {
        // On the first show() the views are still null because onCreate runs inside super.show();
        // the check skips focus setup then and leaves it to onCreate.
        if (goOnFtv != null) {
            goOnFtv.requestFocus();
            goOnFtv.getPaint().setFakeBoldText(true);
            goOnFtv.invalidate();
        }
        // Pauses video while the dialog is up; dismiss() posts the matching start.
        VideoStateEvent.postStop();
        // Warms the image cache with the remote background. This is skipped when there is none,
        // since onCreate then shows the local drawable.
        if (!TextUtils.isEmpty(bgUrl)) {
            GlideEdu.with(getContext())
                    .load(bgUrl)
                    .preload();

        }
        super.show();

    }

    @Override
    public void dismiss() {
        // Posted on every dismiss() call, pairing with the stop posted by show().
        VideoStateEvent.postStart();
        super.dismiss();
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void setApkMd5(String apkMd5) {
        this.apkMd5 = apkMd5;
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ENTER and DPAD_CENTER count, on key down, so one press acts once.
        if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Exit posts tc_ok and ends the process; continue posts tc_no and closes. The method
            // returns false in every case, so the event is never marked handled.
            if (v == exitFtv) {
                RxBus2.get().post(new StatisticsEvent("tc_ok"));
                try {
                    // Analytics are flushed before the process is killed.
                    MobclickAgent.onKillProcess(getContext());
                    AppUtils.exitApp();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (v == goOnFtv) {
                RxBus2.get().post(new StatisticsEvent("tc_no"));
                dismiss();
            }
        }
        return false;
    }

    /**
     * Click path for the same two buttons; it acts the same as the key path but posts no
     * statistics events.
     */
    @Override
    public void onClick(View v) {
        if (v == exitFtv) {
            MobclickAgent.onKillProcess(getContext());
            AppUtils.exitApp();

        } else if (v == goOnFtv) {
            dismiss();

        }
    }
}
