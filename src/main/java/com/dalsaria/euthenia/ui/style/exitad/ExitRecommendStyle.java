/*
 * Drives the recommended-apps exit screen. It binds a RecommendAdTarget's list into a
 * RecommendAdView and wires click and key listeners onto the view, its buttons and its list items.
 * These map to the callback's close or exit events. While bound, a HomeKeyReceiver reports Home as
 * onExit and clears the manager's showing flag; release unregisters it and empties the list.
 */
package com.dalsaria.euthenia.ui.style.exitad;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dalsaria.euthenia.core.display.style.base.BaseAdStyle;
import com.dalsaria.euthenia.core.display.target.AdTarget;
import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.dalsaria.euthenia.receiver.HomeKeyReceiver;
import com.dalsaria.euthenia.util.log.AdLog;

public class ExitRecommendStyle extends BaseAdStyle implements View.OnClickListener {

  private TextView exitButton, cancelButton;

  private HomeKeyReceiver homeReceiver;

  public ExitRecommendStyle() {
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull Context context) {
    return createView(context);
  }

  @Override
  public void onReleaseView(View view) throws Throwable {
    release((RecommendAdView) view);
  }

  @Override
  protected boolean onBindView(View view, AdTarget targetData) throws Throwable {
    return bindView((RecommendAdView) view, (RecommendAdTarget) targetData);
  }

  @Nullable
  public RecommendAdView createView(@NonNull Context context) {
    return new RecommendAdView(context);
  }

  /**
   * Always returns true. The exit button takes the first focus.
   */
  protected boolean bindView(RecommendAdView recommendAdView, RecommendAdTarget data) throws Throwable {
    exitButton = recommendAdView.getBtExit();
    cancelButton = recommendAdView.getBtCancel();
    exitButton.setFocusable(true);
    cancelButton.setFocusable(true);
    //处理监听
    recommendAdView.setOnKeyListener(this);
    cancelButton.setOnKeyListener(this);
    exitButton.setOnKeyListener(this);
    // Hands this listener to the adapter's items, so Back pressed on a list item also closes the
    // screen.
    recommendAdView.setKeyListener(this);
    cancelButton.setOnClickListener(this);
    exitButton.setOnClickListener(this);

    exitButton.requestFocus();
    // The list passed here is the target's own list object. The view keeps it in its static
    // sharedApps.
    recommendAdView.setRecommendAppData(data.getRecommendList());

    // A new receiver is registered on every bind and is unregistered only in release.
    homeReceiver = new HomeKeyReceiver(DalsariaAdManager.getInstance().getApplicationContext());
    homeReceiver.setListener(new HomeKeyReceiver.OnHomeKeyListener() {
      @Override
      public void onRecentAppsPressed() {
      }

      @Override
      public void onHomePressed() {
        if (callback != null) {
          callback.onExit("click home");
        }
        // The flag is cleared even when no callback is set.
        DalsariaAdManager.getInstance().setExitOrSplashShowing(false);
      }
    });
    homeReceiver.register();
    return true;
  }

  public void release(RecommendAdView recommendAdView) throws Throwable {
    if (recommendAdView != null) {
      recommendAdView.clearRecommendApps();
    }
    if (homeReceiver != null) {
      homeReceiver.unregister();
    }
  }

  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {
    AdLog.d("ExitAdTarget", "onKey: " + event);
    if (event.getAction() == KeyEvent.ACTION_DOWN) {
      if (callback != null) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
          switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
              if (v == cancelButton) {
                callback.onClosed();
                return true;
              }
              if (v == exitButton) {
                callback.onExit("click exit");
                return true;
              }
              break;
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_ESCAPE:
              callback.onClosed();
              return true;
          }
        }
      }
      return false;
    }
    return super.onKey(v, keyCode, event);
  }

  @Override
  public void onClick(View v) {
    // Without a callback, clicks are ignored.
    if (callback != null) {
      //再逛逛
      if(v == cancelButton){
        callback.onClosed();
        return;
      }
      //退出
      if(v == exitButton){
        callback.onExit("click exit");
      }
    }
  }
}
