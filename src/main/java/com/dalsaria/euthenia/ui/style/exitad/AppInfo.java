/*
 * Serializable holder for one recommended app. The text fields come from the ad data, and
 * iconBitmap is filled in by AdListLoader once the icon has downloaded. Equality compares only
 * packageName, which lets AdListLoader's removeAll and RecommendAdView's install handling match
 * apps by package.
 */
package com.dalsaria.euthenia.ui.style.exitad;

import android.graphics.Bitmap;

import java.io.Serializable;

public class AppInfo implements Serializable {
  private String appId;
  private String appName;//: 应用名称
  private String packageName;//: 应用包名
  /**
   * This is the URL AdListLoader downloads as the icon. iconUrl is a separate field.
   */
  private String imageUrl;//: 应用图标
  private String iconUrl;
  private String category;
  private String tag;
  private String adUrl;
  private String versionName;//: 版本名称

  private String fileSize;//文件大小
  private String downloadUrl;//: 下载链接
  private String md5;//: MD5

  private String description;//: 描述性内容

  /**
   * In-memory icon set after loading. It stays null when the download returns nothing.
   */
  private Bitmap iconBitmap;

  public String getAppId() {
    return appId;
  }

  public void setAppId(String appId) {
    this.appId = appId;
  }

  public String getIconUrl() {
    return iconUrl;
  }

  public void setIconUrl(String iconUrl) {
    this.iconUrl = iconUrl;
  }

  public String getCategory() {
    return category;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public String getTag() {
    return tag;
  }

  public void setTag(String tag) {
    this.tag = tag;
  }

  public String getAdUrl() {
    return adUrl;
  }

  public void setAdUrl(String adUrl) {
    this.adUrl = adUrl;
  }

  public String getAppName() {
    return appName;
  }

  public void setAppName(String appName) {
    this.appName = appName;
  }

  public String getPackageName() {
    return packageName;
  }

  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public String getDownloadUrl() {
    return downloadUrl;
  }

  public void setDownloadUrl(String downloadUrl) {
    this.downloadUrl = downloadUrl;
  }

  public String getVersionName() {
    return versionName;
  }

  public void setVersionName(String versionName) {
    this.versionName = versionName;
  }

  public String getFileSize() {
    return fileSize;
  }

  public void setFileSize(String fileSize) {
    this.fileSize = fileSize;
  }

  public String getMd5() {
    return md5;
  }

  public void setMd5(String md5) {
    this.md5 = md5;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public Bitmap getIconBitmap() {
    return iconBitmap;
  }

  public void setIconBitmap(Bitmap iconBitmap) {
    this.iconBitmap = iconBitmap;
  }

  /**
   * Two entries are equal when their package names are equal, and null gives false. This needs
   * packageName set on this object and other to be an AppInfo, since the code casts without
   * checking.
   */
  @Override
  public boolean equals(Object other) {
    if (other == null) {
      return false;
    } else {
      if (this.packageName.equals(((AppInfo) other).getPackageName())) {
        return true;
      } else {
        return false;
      }
    }
  }
}
