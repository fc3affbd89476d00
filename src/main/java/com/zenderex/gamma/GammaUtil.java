package com.zenderex.gamma;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.zenderex.gamma.core.TargetContext;

/**
 * A utility class when handling gamma.
 *
 * @see Gamma
 */

public class GammaUtil {

  /**
   * Extract the target container and util used to operate the target view.
   *
   * @param target The binding target where runtime instance Gamma is in
   * @return The context of the target which provides basic properties as well as bound target views.
   */
  public static TargetContext getTargetContext(Object target) {

    ViewGroup contentView = null;
    View targetView = null;

    Context context;
    if (target instanceof Activity) {
      Activity activity = (Activity) target;
      // The content frame is a FrameLayout in practice, so the cast only assumes it is a
      // ViewGroup.
      contentView = (ViewGroup) activity.findViewById(android.R.id.content);
      context = activity;
    } else if (target instanceof View) {
      targetView = (View) target;
      context = targetView.getContext();
      // A view that has no parent leaves contentView null; it is then returned with index 0 and is
      // not detached.
      contentView = (ViewGroup) targetView.getParent();
    } else {
      throw new IllegalArgumentException("The target must be within Activity, Fragment, View.");
    }

    int childCount = contentView == null ? 0 : contentView.getChildCount();
    int index = 0;

    // Locate the target's position in its container; for an Activity the first content child is the target
    if (target instanceof View){
      targetView = (View) target;
      for (int i = 0; i < childCount; i++){
        if (contentView.getChildAt(i) == targetView){
          index = i;
          break;
        }
      }
    } else {
      if (contentView != null){
        // An Activity whose content frame is empty gives null here and fails just below.
        targetView = contentView.getChildAt(0);
      }
    }

    if (targetView == null){
      throw new IllegalArgumentException(String.format("enexpected error when register Gamma in %s", target.getClass().getSimpleName()));
    }

    if (contentView != null) {
      // The target is detached from its container, so the caller has to add it back (for instance
      // at index) or it will stop showing.
      contentView.removeView(targetView);
    }

    return new TargetContext(context, contentView, targetView, index);
  }


  /**
   * @return {@code true} if current thread is main thread
   */
  public static boolean isMainThread() {
    // Looper.myLooper() is null on a thread without a looper, and that case gives false.
    return Looper.myLooper() == Looper.getMainLooper();
  }

}
