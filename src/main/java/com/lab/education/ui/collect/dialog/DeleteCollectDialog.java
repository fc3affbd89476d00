/*
 * Presents a bottom-anchored dialog with a title, two actions and a blurred snapshot of the top
 * activity as its background. The caller supplies the texts, two callbacks whose Boolean result
 * decides whether a click closes the dialog, and a cancel callback. show() starts an Rx chain that
 * captures the activity's root view drawing cache on the main scheduler, blurs it on the db
 * scheduler and sets the result on the background view back on the main scheduler. dismiss()
 * disposes that chain, frees the cache and screenshot, and calls cancel only when back closed the
 * dialog.
 */
package com.lab.education.ui.collect.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.dalsaria.gonzalez.GonScreenAdapter;
import com.dalsaria.xfunc.func.XFunc0;
import com.dalsaria.xfunc.func.XFunc0R;
import com.google.android.exoplayer2.util.ColorParser;
import com.lab.education.R;
import com.lab.education.application.scheduler.AppSchedulers;
import com.lab.education.bll.application.scheduler.ProviderSchedulers;
import com.lab.education.support.compat.RxCompatObserver;
import com.lab.education.ui.base.BusinessBaseDialog;
import com.lab.education.util.BlurUtil;
import com.lab.education.util.ResUtil;
import com.zenderex.tyrant.util.ActivityUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

public class DeleteCollectDialog extends BusinessBaseDialog implements View.OnClickListener {
    private TextView deleteTv, deleteAllTv;
    private String title;
    private String confirm;
    private String delete;
    private XFunc0 cancel;
    /**
     * Set by onBackPressed and cleared on each show; dismiss uses it so that cancel runs only for
     * a back-key close.
     */
    private boolean isBack;
    /**
     * Returning true from either callback closes the dialog after the click; false or a null
     * callback leaves it open.
     */
    private XFunc0R<Boolean> confirmFunc0;
    private XFunc0R<Boolean> deleteFunc0;
    private View delect_collect_bg;
    /**
     * Holds the blur chain's subscription so dismiss can stop it if the dialog closes before the
     * blur finishes.
     */
    private Disposable disposable;
    private View cacheView;
    private Bitmap screenshotBitmap;

    public DeleteCollectDialog(@NonNull Context context, String title, String confirm, String delete, XFunc0R<Boolean> confirmFunc0, XFunc0R<Boolean> deleteFunc0, XFunc0 cancel) {
        super(context);
        this.title = title;
        this.confirm = confirm;
        this.delete = delete;
        this.cancel = cancel;
        this.confirmFunc0 = confirmFunc0;
        this.deleteFunc0 = deleteFunc0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete_collect);
        Window window = getWindow();
        if (window != null) {
            // Full width, with a height of 408 scaled by the screen adapter's vertical factor, and
            // pinned to the bottom of the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, GonScreenAdapter.getInstance().scaleY(408));
            window.setGravity(Gravity.BOTTOM);
        }
        delect_collect_bg = findViewById(R.id.delect_collect_bg);
        deleteTv = findViewById(R.id.dialog_delete_collect_single_tv);
        deleteTv.setOnClickListener(this);
        deleteAllTv = findViewById(R.id.dialog_delete_collect_all_tv);
        deleteAllTv.setOnClickListener(this);
        TextView view = findViewById(R.id.title);
        TextPaint deleteTvtp = deleteTv.getPaint();
        TextPaint deleteAllTvtp = deleteAllTv.getPaint();
        // Focus turns the text black and bold, and losing focus turns it white and regular, so the
        // focused action stands out.
        deleteTv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                deleteTv.setTextColor(ColorParser.parseCssColor(hasFocus ? "#000000" : "#FFFFFFFF"));
                deleteTvtp.setFakeBoldText(hasFocus);
            }
        });
        deleteAllTv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                deleteAllTv.setTextColor(ColorParser.parseCssColor(hasFocus ? "#000000" : "#FFFFFFFF"));
                deleteAllTvtp.setFakeBoldText(hasFocus);
            }
        });

        view.setText(title);
        deleteTv.setText(confirm);
        deleteAllTv.setText(delete);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_delete_collect_single_tv:
                if (confirmFunc0 != null && confirmFunc0.call()) {
                    dismiss();
                }
                break;
            case R.id.dialog_delete_collect_all_tv:
                if (deleteFunc0 != null && deleteFunc0.call()) {
                    dismiss();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The flag is set before super.onBackPressed, which for a cancelable dialog cancels and so
        // dismisses it; dismiss therefore already sees the flag.
        isBack = true;
        super.onBackPressed();
    }

    @Override
    public void show() {
        super.show();
        // Reset after super.show so that an earlier back press cannot make a later dismiss without
        // back run cancel.
        isBack = false;
        // The blur starts only after the window is shown, and it captures the current top activity
        // rather than the dialog's own context.
        setBlurBackground(ActivityUtils.getTopActivity());
    }

    @Override
    public void dismiss() {
        if (disposable != null) {
            disposable.dispose();
        }
        if (cacheView != null) {
            cacheView.destroyDrawingCache();
        }
        if (screenshotBitmap != null) {
            ResUtil.recycleBitmap(screenshotBitmap);
        }
        super.dismiss();
        // cancel runs after super.dismiss, so the dialog is already gone when the caller's
        // callback executes.
        if (isBack && cancel != null) cancel.call();
    }

    public void setBlurBackground(Activity activity) {
        Observable.create(
                (ObservableOnSubscribe<Bitmap>) emitter -> {
                    // Runs on the main scheduler because the view's drawing cache must be read on
                    // the UI thread.
                    cacheView = activity.getWindow().getDecorView().getRootView();
                    cacheView.setDrawingCacheEnabled(true);//启用DrawingCache并创建位图
                    cacheView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
                    emitter.onNext(cacheView.getDrawingCache(true));
                    emitter.onComplete();
                })
                .subscribeOn(AppSchedulers.main())
                .observeOn(ProviderSchedulers.db())
                .map(bitmap -> {
                    Bitmap shot = BlurUtil.takeScreenShot(bitmap);
                    BitmapDrawable blurred = BlurUtil.createBlurImg2(shot, 8, 10);
                    // The screenshot is recycled right after blurring because only the blurred
                    // drawable is kept; 8 and 10 go to the blur helper unchanged.
                    ResUtil.recycleBitmap(shot);
                    return blurred;
                })
                .observeOn(AppSchedulers.main())
                .subscribe(new RxCompatObserver<BitmapDrawable>() {

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNextCompat(BitmapDrawable bitmapDrawable) {
                        ResUtil.setDrawable(delect_collect_bg, bitmapDrawable);
                        // The drawing cache is released once the blurred drawable is set,
                        // because the background keeps only the blurred copy.
                        cacheView.destroyDrawingCache();
                    }
                });
    }
}
