/*
 * Lays out the recommendation exit screen in code. It holds a rounded background image, a title, a
 * three-column RecyclerView of apps fed by RecommendAppAdapter, and exit and cancel buttons. The
 * app list is kept in static sharedApps so that the package-added receiver can reorder it: when a
 * listed app is installed, it moves to the end and the grid refreshes. The receiver is registered
 * on the application context in initView and unregistered on detach, which also clears the
 * manager's exit-or-splash-showing flag.
 */
package com.dalsaria.euthenia.ui.style.exitad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.ColorInt;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.dalsaria.euthenia.ui.style.exitad.adapter.RecommendAppAdapter;
import com.dalsaria.euthenia.ui.widget.BaseAdView;
import com.dalsaria.euthenia.util.DrawableUtils;
import com.dalsaria.euthenia.util.ScreenAdapter;
import com.dalvino.downloader.DownloadManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

public class RecommendAdView extends BaseAdView {

  //退出
  public static final int EXIT_BUTTON_ID = 0;
  //取消
  public static final int CANCEL_BUTTON_ID = 0x111111;
  /**
   * Static, so it is shared by every instance. setRecommendAppData replaces it, and
   * clearRecommendApps empties the list object itself.
   */
  public static List<AppInfo> sharedApps;

  //item之间的距离
  public static final int ITEM_SIDE_MARGIN = ScreenAdapter.getInstance().scale(45);
  public static final int LIST_PADDING = ScreenAdapter.getInstance().scale(70);
  public static final int ITEM_BOTTOM_MARGIN = ScreenAdapter.getInstance().scale(24);

  private Drawable backgroundDrawable;
  private TextView titleText;
  private ImageView backgroundImage;
  private RecyclerView recyclerView;
  private RecommendAppAdapter adapter;

  private PackageAddedReceiver packageReceiver;

  @ColorInt
  private int textColor = Color.WHITE;
  private TextView exitButton, cancelButton;

  public RecommendAdView(Context context) {
    this(context, null);
  }

  public RecommendAdView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RecommendAdView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  @Override
  public void initView(Context context) {
    //背景
    try {
      InputStream bgStream = context.getAssets().open("app_recom_ad_bg.png");
      try {
        backgroundDrawable = Drawable.createFromStream(bgStream, "app_recom_ad_bg.png");
      } finally {
        bgStream.close();
      }
    } catch (IOException e) {
      e.printStackTrace();
    }

    //初始化下载模块
    DownloadManager.getInstance(getContext());

    //背景
    backgroundImage = new ImageView(context);
    setBackgroundColor(0xcc000000);
    RelativeLayout.LayoutParams layoutParams = ScreenAdapter.getInstance().createLayoutParams(480, 200, 960, 540);
    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    backgroundImage.setLayoutParams(layoutParams);
    loadBackground();
    addView(backgroundImage);

    //推荐列表标题
    titleText = new TextView(context);
    layoutParams = ScreenAdapter.getInstance().createLayoutParams(824, 226, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    titleText.setLayoutParams(layoutParams);
    titleText.setTextSize(ScreenAdapter.getInstance().scaleTextSize(34));
    titleText.setTextColor(Color.WHITE);
    titleText.setText("为您推荐以下应用");
    addView(titleText);

    //退出按钮
    exitButton = createButton(ScreenAdapter.getInstance().createLayoutParams(580, 790, 280, 80), "退出");
    exitButton.setId(EXIT_BUTTON_ID);
    addView(exitButton);
    //取消按钮
    cancelButton = createButton(ScreenAdapter.getInstance().createLayoutParams(1060, 790, 280, 80), "再逛逛");
    cancelButton.setId(CANCEL_BUTTON_ID);
    addView(cancelButton);

    //RecyclerView
    recyclerView = new RecyclerView(getContext());
    layoutParams = ScreenAdapter.getInstance().createLayoutParams(480, 282, 960, 424);
    recyclerView.setPadding(LIST_PADDING, 0, LIST_PADDING, 0);
    recyclerView.setLayoutParams(layoutParams);
    addView(recyclerView);

    // Three columns. Returning false from canScrollVertically stops the grid from scrolling.
    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3) {
      @Override
      public boolean canScrollVertically() {
        //不可上下滑动
        return false;
      }
    };

    recyclerView.setLayoutManager(gridLayoutManager);
    recyclerView.addItemDecoration(new SpacingDecoration());

    adapter = new RecommendAppAdapter();

    recyclerView.setAdapter(adapter);
    //监听应用安装广播
    packageReceiver = new PackageAddedReceiver();
    // Registered once per constructed view. It is paired with the unregister in
    // onDetachedFromWindow.
    registerPackageReceiver(packageReceiver);
  }

  private TextView createButton(RelativeLayout.LayoutParams lps, String text) {
    TextView button = new TextView(getContext());
    button.setTextColor(createButtonTextColors());
    button.setLayoutParams(lps);
    button.setText(text);
    button.setTextSize(ScreenAdapter.getInstance().scaleTextSize(32));
    button.setGravity(Gravity.CENTER);
    StateListDrawable buttonSLD = DrawableUtils
        .createStateListDrawable(DrawableUtils.createStrokeDrawable(getContext(), Color.BLACK, 8, Color.WHITE, 4, Color.WHITE, ScreenAdapter.getInstance().scale(40)),
            DrawableUtils.createRoundDrawable(0xff3c4046, ScreenAdapter.getInstance().scale(40)));
    button.setBackgroundDrawable(buttonSLD);
    return button;
  }

  private ColorStateList createButtonTextColors() {
    int[][] states = new int[3][];
    int[] colors = new int[3];
    states[0] = new int[]{android.R.attr.state_selected};
    states[1] = new int[]{android.R.attr.state_focused};
    states[2] = new int[]{};
    colors[0] = 0xff000000;
    colors[1] = 0xff000000;
    colors[2] = 0x99ffffff;
    return new ColorStateList(states, colors);
  }

  /**
   * Reopens the asset and decodes it into a rounded drawable. On IOException, the stack trace is
   * printed and the image stays empty.
   */
  public void loadBackground() {
    if (backgroundImage != null) {
      try {
        InputStream bgStream = getContext().getAssets().open("app_recom_ad_bg.png");
        RoundedBitmapDrawable roundedBitmapDrawable;
        try {
          roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), bgStream);
        } finally {
          bgStream.close();
        }
        roundedBitmapDrawable.setCornerRadius(ScreenAdapter.getInstance().scale(6));
        roundedBitmapDrawable.setAntiAlias(true);
        backgroundImage.setImageDrawable(roundedBitmapDrawable);
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * 退出按钮
   */
  public TextView getBtExit() {
    return exitButton;
  }

  /**
   * 取消按钮
   */
  public TextView getBtCancel() {
    return cancelButton;
  }

  /**
   * 提供获取的数据
   */
  public void setRecommendAppData(List<AppInfo> apps) {
    this.sharedApps = apps;
    adapter.setData(sharedApps);
    adapter.notifyDataSetChanged();
  }

  /**
   * 清空数据
   */
  public void clearRecommendApps() {
    if (sharedApps != null) {
      sharedApps.clear();
      sharedApps = null;
    }
  }

  /**
   * PACKAGE_ADDED intents carry package: URI data, so the filter matches them only with the
   * "package" data scheme added.
   */
  public void registerPackageReceiver(PackageAddedReceiver packageReceiver) {
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
    intentFilter.addDataScheme("package");
    DalsariaAdManager.getInstance().getApplicationContext().registerReceiver(packageReceiver, intentFilter);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    DalsariaAdManager.getInstance().getApplicationContext().unregisterReceiver(packageReceiver);
    DalsariaAdManager.getInstance().setExitOrSplashShowing(false);
  }

  /**
   * Passes the listener to each adapter item. Does nothing when the adapter is null.
   */
  public void setKeyListener(OnKeyListener listener) {
    if (adapter != null) {
      adapter.setItemKeyListener(listener);
    }
  }

  /**
   * 广播接收，获取安装的包名
   */
  class PackageAddedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
        String dataString = intent.getDataString();
        // Takes the text after the first colon: "package:com.example.app" gives "com.example.app".
        String installedPackage = dataString.substring(dataString.indexOf(":") + 1);
        if (sharedApps == null || sharedApps.size() <= 0) {
          return;
        }
        // 已安装的应用移到列表末尾
        Iterator<AppInfo> iterator = sharedApps.iterator();
        while (iterator.hasNext()) {
          AppInfo app = iterator.next();
          // The first matching app moves to the end. For example, [B, C, A] with B installed
          // becomes [C, A, B].
          if (app.getPackageName().equals(installedPackage)) {
            sharedApps.remove(app);
            sharedApps.add(app);
            adapter.notifyDataSetChanged();
            // Posted so that focus is requested after the refreshed grid is laid out, returning
            // focus into the list.
            recyclerView.post(new Runnable() {
              @Override
              public void run() {
                recyclerView.requestFocus();
              }
            });
            // The list was changed directly, so advancing the iterator again could throw
            // ConcurrentModificationException; stopping here avoids that.
            break;
          }
        }
      }
    }
  }

  /**
   * Each item gets the side margin on both sides plus a bottom margin, so neighbouring items sit
   * two side margins apart.
   */
  class SpacingDecoration extends RecyclerView.ItemDecoration {

    public SpacingDecoration() {

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      outRect.set(ITEM_SIDE_MARGIN, 0, ITEM_SIDE_MARGIN, ITEM_BOTTOM_MARGIN);
    }
  }
}
