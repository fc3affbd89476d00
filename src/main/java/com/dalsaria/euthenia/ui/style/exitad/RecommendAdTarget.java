/*
 * Ad target that pairs an AdEntity with the ordered recommended-app list that AdListLoader builds
 * and ExitRecommendStyle displays. The list is null until setRecommendList is called.
 */
package com.dalsaria.euthenia.ui.style.exitad;

import android.support.annotation.NonNull;

import com.dalsaria.euthenia.core.data.model.ad.AdEntity;
import com.dalsaria.euthenia.core.display.target.AdTarget;

import java.util.List;

public class RecommendAdTarget extends AdTarget<AdEntity> {

  private List<AppInfo> recommendList;

  public RecommendAdTarget(@NonNull AdEntity data) {
    super(data);
  }

  public List<AppInfo> getRecommendList() {
    return recommendList;
  }

  public void setRecommendList(List<AppInfo> recommendList) {
    this.recommendList = recommendList;
  }
}
