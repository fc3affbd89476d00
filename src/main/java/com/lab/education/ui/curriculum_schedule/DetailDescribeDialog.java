/*
 * Full-screen dialog that shows a title and a description over a blurred snapshot of an activity.
 * setBlurBackground captures the activity's root-view drawing cache on the main scheduler. It then
 * blurs a screenshot of that cache on the db scheduler and sets the result as the root background
 * back on main. dismiss disposes that chain and frees the cache and the screenshot. The released
 * flag, read and written under the dialog's own lock, stops any blur that starts after dismissal.
 */
package com.lab.education.ui.curriculum_schedule;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.lab.education.R;
import com.lab.education.application.scheduler.AppSchedulers;
import com.lab.education.bll.application.scheduler.ProviderSchedulers;
import com.lab.education.control.view.FitTextView;
import com.lab.education.support.compat.RxCompatObserver;
import com.lab.education.util.BlurUtil;
import com.lab.education.util.ResUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;

public class DetailDescribeDialog extends Dialog {

  public DetailDescribeDialog(Context context) {
    super(context, R.style.BaseDialog);
  }

  private TextView titleTv;
  private FitTextView mLayoutAlbumDescriptionText;
  private View rootView;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_detail_describe);
    Window dialogWindow = this.getWindow();
    if (dialogWindow != null) {
      // Fills the screen in both directions; this step is skipped when the dialog has no window.
      dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
    titleTv = findViewById(R.id.dialog_detail_describe_title_tv);
    rootView = findViewById(R.id.dialog_detail_describe_root);
    mLayoutAlbumDescriptionText = findViewById(R.id.dialog_detail_describe_tv);
  }

  /**
   * The views are found in onCreate, so the dialog must have been created first or titleTv is
   * still null. String concatenation turns a null content into the text "null".
   */
  public void setMsgText(String title, String content) {
    titleTv.setText(title);
    mLayoutAlbumDescriptionText.setText(content + "");
  }

  private Bitmap screenshotBitmap;
  private View cacheView;
  private Disposable disposable;
  /**
   * dismiss sets this and setBlurBackground clears it, both under the dialog's lock; the blur step
   * reads it under the same lock.
   */
  private boolean released;

  @Override public void dismiss() {
    if (disposable != null) {
      disposable.dispose();
    }
    // Because of the shared lock, a blur already running finishes before its bitmap is recycled. A
    // blur that has not started yet sees released and throws instead.
    synchronized (this) {
      released = true;
      if (cacheView != null) {
        cacheView.destroyDrawingCache();
      }
      if (screenshotBitmap != null) {
        ResUtil.recycleBitmap(screenshotBitmap);
      }
    }
    super.dismiss();
  }

  public void setBlurBackground(Activity activity) {
    synchronized (this) {
      released = false;
    }
    // The drawing cache is read on the main scheduler, and the blur work runs later on the db
    // scheduler.
    Observable.create((ObservableEmitter<Bitmap> emitter) -> {
      cacheView = activity.getWindow().getDecorView().getRootView();
      cacheView.setDrawingCacheEnabled(true);
      cacheView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
      emitter.onNext(cacheView.getDrawingCache(true));
      emitter.onComplete();
    }).subscribeOn(AppSchedulers.main()).observeOn(ProviderSchedulers.db()).map((Bitmap originBitmap) -> {
      synchronized (this) {
        // Throwing ends the chain with an error, so no background is applied after dismissal.
        if (released) {
          throw new IllegalStateException("Dialog dismissed");
        }
        screenshotBitmap = BlurUtil.takeScreenShot(originBitmap);
        return BlurUtil.createBlurImg(screenshotBitmap, 8, 10);
      }
    }).observeOn(AppSchedulers.main()).subscribe(new RxCompatObserver<BitmapDrawable>() {
      @Override public void onSubscribeCompat(Disposable d) {
        disposable = d;
      }

      // Once the blurred drawable is set, the drawing cache and the screenshot are not needed, so
      // both are freed.
      @Override public void onNextCompat(BitmapDrawable bitmap) {
        rootView.setBackground(bitmap);
        cacheView.destroyDrawingCache();
        ResUtil.recycleBitmap(screenshotBitmap);
      }
    });
  }
}
