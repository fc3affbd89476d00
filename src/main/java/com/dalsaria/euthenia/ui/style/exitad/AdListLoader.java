/*
 * Builds the data for the recommended-apps exit ad. It turns an ad entity into a
 * RecommendAdTarget, loading each app's icon and placing apps that are not installed ahead of
 * installed ones. createTarget is the base loader's hook that runs this build, and releaseTarget
 * empties the resulting list again. Icon loading passes a timeout listener that throws
 * AdSkipException.
 */
package com.dalsaria.euthenia.ui.style.exitad;

import android.graphics.Bitmap;
import android.util.Log;

import com.dalsaria.euthenia.core.data.model.ad.AdEntity;
import com.dalsaria.euthenia.core.data.source.ad.AdDataSource;
import com.dalsaria.euthenia.core.display.exception.AdSkipException;
import com.dalsaria.euthenia.core.display.loader.base.BaseAdLoader;
import com.dalsaria.euthenia.core.display.target.AdTarget;
import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.dalsaria.euthenia.util.AppUtils;
import com.dalsaria.euthenia.util.image.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AdListLoader extends BaseAdLoader {

  public AdListLoader(AdDataSource manager) {
    super(manager);
  }

  /**
   * Returns null for a null entity. Otherwise it returns a target whose list is a new ArrayList,
   * not the entity's own list.
   */
  protected RecommendAdTarget buildRecommendData(AdEntity callable) throws Throwable {
    if (callable != null) {
      RecommendAdTarget recommendAdTarget = new RecommendAdTarget(callable);
      List<AppInfo> data = callable.getAdInfo().getRecommendApps();
      List<AppInfo> unInstalledList = new ArrayList<>();
      Bitmap iconBitmap;
      for (int i = 0; i < data.size(); i++) {
        AppInfo appInfo = data.get(i);
        Log.d("当前数据", appInfo.getPackageName());
        // Each icon is loaded one after another on the calling thread. On timeout, the listener
        // throws AdSkipException.
        iconBitmap = ImageLoader.getInstance()
            .loadBitmap(appInfo.getImageUrl(),
                DalsariaAdManager.getInstance().getApplicationContext(),
                new ImageLoader.OnTimeoutListener() {
                  @Override
                  public void onTimeout() {

                    throw new AdSkipException("download image over time and skip ad!!!");
                  }
                });
        // A failed load leaves iconBitmap unset, so the app is still listed without an icon.
        if (iconBitmap != null) {
          appInfo.setIconBitmap(iconBitmap);
        }

        boolean isInstalled = AppUtils.isAppInstalled(DalsariaAdManager.getInstance().getApplicationContext(), appInfo.getPackageName());
        if (!isInstalled) {
          unInstalledList.add(appInfo);
        }
      }

      // removeAll matches through AppInfo.equals, so by package name, and it leaves only installed
      // apps in the entity's list. Appending them after the uninstalled ones reorders, for
      // example, [A installed, B not, C not] into [B, C, A]. The entity's own list is changed by
      // this step.
      data.removeAll(unInstalledList);
      unInstalledList.addAll(data);
      recommendAdTarget.setRecommendList(unInstalledList);
      for (AppInfo app : unInstalledList) {
        Log.d("真实数据", app.getPackageName() + "----" + app.getAppName());
      }

      return recommendAdTarget;
    }
    return null;
  }

  /**
   * Clears the same list object that ExitRecommendStyle hands to RecommendAdView, so the view's
   * data empties too.
   */
  protected void clearRecommend(RecommendAdTarget recommendAdTarget) {
    recommendAdTarget.getRecommendList().clear();
  }

  @Override
  protected AdTarget createTarget(AdEntity callable) throws Throwable {
    return buildRecommendData(callable);
  }

  @Override
  protected void releaseTarget(AdTarget adTarget) {
    clearRecommend((RecommendAdTarget) adTarget);
  }
}
