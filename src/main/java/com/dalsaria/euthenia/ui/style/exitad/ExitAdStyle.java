/*
 * Drives the single-image exit ad. It creates an ExitAdView, binds an ImageAdTarget's bitmap and
 * ad info to it, and turns clicks and keys into callback events. Clicking the image reports
 * onClicked and opens the jump URL through the H5 launcher; cancel closes the ad, and exit reports
 * onExit. bindView must run before clicks arrive, since handleClick identifies the clicked view by
 * comparing it with the views bindView stored.
 */
package com.dalsaria.euthenia.ui.style.exitad;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaria.euthenia.core.data.model.ad.AdInfo;
import com.dalsaria.euthenia.core.display.style.base.BaseAdStyle;
import com.dalsaria.euthenia.core.display.target.AdTarget;
import com.dalsaria.euthenia.ui.style.h5.H5Manager;
import com.dalsaria.euthenia.ui.style.image.ImageAdTarget;
import com.dalsaria.euthenia.util.UrlUtils;
import com.dalsaria.euthenia.util.log.AdLog;

public class ExitAdStyle extends BaseAdStyle implements View.OnClickListener {

    /**
     * Stored during bindView so that handleClick can recognise the image by identity.
     */
    private ImageView adImageView;

    private TextView cancelButton;
    private TextView exitButton;

    /**
     * AdInfo from the last bind. handleClick reads the jump URL and the open mode from it.
     */
    private AdInfo adData;

    public ExitAdStyle() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull Context context) {
        return createView(context);
    }

    @Override
    public void onReleaseView(View view) throws Throwable {
        release((ExitAdView) view);
    }

    @Override
    protected boolean onBindView(View view, AdTarget targetData) throws Throwable {
        return bindView((ExitAdView) view, (ImageAdTarget) targetData);
    }

    @Nullable
    public ExitAdView createView(@NonNull Context context) {
        return new ExitAdView(context);
    }

    /**
     * Returns false when there is no AdInfo or no drawable bitmap. It returns true only after the
     * image is set.
     */
    protected boolean bindView(ExitAdView exitAdView, ImageAdTarget targetData) throws Throwable {
        adData = targetData.getData().getAdInfo();
        if (adData == null) {
            return false;
        }
        Bitmap bitmap = targetData.getBitmap();

        adImageView = exitAdView.getAdImageView();
        adImageView.setOnClickListener(this);
        adImageView.setOnKeyListener(this);

        cancelButton = exitAdView.getBtCancel();
        cancelButton.setOnClickListener(this);
        cancelButton.setOnKeyListener(this);

        exitButton = exitAdView.getBtExit();
        exitButton.setOnClickListener(this);
        cancelButton.setFocusable(true);
        exitButton.setFocusable(true);
        exitButton.setOnKeyListener(this);

        exitAdView.setSplashAdTipVisible(false);
        // The OK-tip flag decides the first focus. When the tip shows, the image becomes focusable
        // and takes focus, so a click lands on the ad; otherwise the exit button starts focused.
        boolean isShowOk = adData.isShowOkTip(false);
        exitAdView.setOkTipVisible(isShowOk);
        /*按钮可获取焦点处理*/
        if (isShowOk) {
            adImageView.setFocusable(isShowOk);
            adImageView.requestFocus();
        } else {
            exitButton.requestFocus();
        }
        // The ad tag is hidden only when getAdTagHide(0) returns 1.
        exitAdView.setAdTagHideEnable(adData.getAdTagHide(0) == 1);
        if (adImageView != null) {
            // A recycled bitmap cannot be drawn, so it is rejected and the bind reports false.
            if (bitmap != null && !bitmap.isRecycled()) {
                exitAdView.setAdImageBitmap(bitmap);
                return true;
            }
        }
        return false;
    }

    /**
     * Releases the view, then clears its image by passing null.
     */
    public void release(ExitAdView exitAdView) throws Throwable {
        if (exitAdView != null) {
            exitAdView.release();
            exitAdView.setAdImageBitmap(null);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        AdLog.d("ExitAdTarget", "onKey: " + event);
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (callback != null) {
                if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
                    callback.onClosed();
                    return true;
                }
            }
            return false;
        }
        return super.onKey(v, keyCode, event);
    }

    @Override
    public void onClick(View v) {
        handleClick(v);
    }

    /**
     * The image branch needs adData, so clicks before a bind fall through. The boolean result is
     * not used by onClick.
     */
    private boolean handleClick(View v) {
        if (v == adImageView && adData != null) {
            String url = UrlUtils.buildUrl(adData.getJumpUrl());
            callback.onClicked();
            // An open mode of 1 passes true to the launcher.
            H5Manager.getInstance().getLauncher().launch(url, adData.getOpenMode() == 1);
            return true;
        }

        if (v == cancelButton) {
            callback.onClosed();
            return true;
        }
        if (v == exitButton) {
            callback.onExit("click exit");
            return true;
        }
        return false;
    }

}
