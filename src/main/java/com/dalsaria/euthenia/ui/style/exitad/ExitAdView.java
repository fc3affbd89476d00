/*
 * Builds the exit ad layout in code: a centred ad image, an exit icon used as the OK tip, the base
 * view's widgets, and exit and "再逛逛" buttons. Positions come from
 * ScreenAdapter.createLayoutParams. Button text turns black when focused or selected and is
 * translucent white otherwise. A stroked border view is added while the image has focus and
 * removed when it loses focus. Detaching the view clears the manager's exit-or-splash-showing
 * flag.
 */
package com.dalsaria.euthenia.ui.style.exitad;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.dalsaria.euthenia.ui.widget.BaseAdView;
import com.dalsaria.euthenia.ui.widget.adtag.font.AdFontWidget;
import com.dalsaria.euthenia.util.DrawableUtils;
import com.dalsaria.euthenia.util.ScreenAdapter;

import java.io.IOException;
import java.io.InputStream;

public class ExitAdView extends BaseAdView implements View.OnFocusChangeListener {

    private ImageView adImageView;
    private ImageView exitIcon;
    private TextView exitButton;
    private TextView cancelButton;

    /**
     * Created once and added or removed as focus changes, so it overlays the image only while the
     * image is focused.
     */
    private View focusBorder;
    /**
     * Background colour for the ad label drawn in initAdFontWidget.
     */
    private int fillColor = Color.WHITE;

    public ExitAdView(Context context) {
        this(context, null);
    }

    public ExitAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExitAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Order matters: RelativeLayout draws children in the order they were added. The image and
     * icon go first, the base widgets from super.initView come next, and the buttons come last, on
     * top.
     */
    @Override
    public void initView(Context context) {
        // 广告图片
        adImageView = new ImageView(context);
        setBackgroundColor(0xcc000000);
        adImageView.setTag("ad_image");
        RelativeLayout.LayoutParams lps = ScreenAdapter.getInstance().createLayoutParams(480, 200, 960, 540);
        lps.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adImageView.setLayoutParams(lps);
        addView(adImageView);

        exitIcon = new ImageView(context);
        lps = ScreenAdapter.getInstance().createLayoutParams(510, 660, 250, 50);
        exitIcon.setLayoutParams(lps);
        // If the asset fails to open, the icon simply stays empty. The finally block closes the
        // stream even when decoding throws.
        try {
            InputStream iconStream = context.getAssets().open("db_icon_exit.png");
            try {
                Drawable okTipDrawable = Drawable.createFromStream(iconStream, "db_icon_exit.png");
                exitIcon.setImageDrawable(okTipDrawable);
            } finally {
                iconStream.close();
            }
        } catch (IOException ignored) {
        }
        addView(exitIcon);

        super.initView(context);

        // 退出
        exitButton = createButton(ScreenAdapter.getInstance().createLayoutParams(580, 790, 280, 80), "退出");
        addView(exitButton);
        // 再逛逛
        cancelButton = createButton(ScreenAdapter.getInstance().createLayoutParams(1060, 790, 280, 80), "再逛逛");
        addView(cancelButton);

        this.setLayoutParams(ScreenAdapter.getInstance().createLayoutParams(510, 660, 250, 50));

        focusBorder = new View(getContext());
        focusBorder.setLayoutParams(ScreenAdapter.getInstance().createLayoutParams(475, 192, 976, 556));
        focusBorder.setBackgroundDrawable(DrawableUtils.createStrokeDrawable(getContext(), Color.BLACK, 8, Color.WHITE, 4, Color.TRANSPARENT, ScreenAdapter.getInstance().scale(6)));
        // Only the image gets this listener, so the border follows the image's focus alone.
        adImageView.setOnFocusChangeListener(this);
    }

    @Override
    public void initAdFontWidget() {
        // 广告标签文字
        AdFontWidget adFontWidget = getAdFontWidget();
        // The widget is removed and re-added after restyling, which makes it the last child, drawn
        // above the rest.
        removeView(adFontWidget);
        adFontWidget.setTextSize(ScreenAdapter.getInstance().scaleTextSize(20));
        adFontWidget.setWidgetLayoutParams(ScreenAdapter.getInstance().createLayoutParams(1380, 712, 60, 29));
        adFontWidget.getAdTextTv().setTextColor(0xff4d4d4d);
        adFontWidget.getAdTextTv().setBackgroundDrawable(DrawableUtils.createCornerDrawable(fillColor, 0f, 0f, ScreenAdapter.getInstance().scale(6), 0f));
        addView(adFontWidget);

    }

    public void setOkTipVisible(boolean show) {
        // 显示确定提示图标
        if (exitIcon != null) {
            // INVISIBLE rather than GONE keeps the icon's space in the layout.
            exitIcon.setVisibility(show ? View.VISIBLE : INVISIBLE);
        }
    }

    private TextView createButton(RelativeLayout.LayoutParams lps, String text) {
        TextView button = new TextView(getContext());
        button.setTextColor(createTextColors());
        button.setLayoutParams(lps);
        button.setText(text);
        button.setTextSize(ScreenAdapter.getInstance().scaleTextSize(32));
        button.setGravity(Gravity.CENTER);
        StateListDrawable buttonSLD = DrawableUtils.createStateListDrawable(
                DrawableUtils.createStrokeDrawable(getContext(), Color.BLACK, 8, Color.WHITE, 4, Color.WHITE, ScreenAdapter.getInstance().scale(40)),
                DrawableUtils.createRoundDrawable(0xff3c4046, ScreenAdapter.getInstance().scale(40))
        );
        button.setBackgroundDrawable(buttonSLD);
        return button;
    }

  /**
   * ColorStateList picks the first entry whose states match: selected, then focused, then the
   * empty set that matches everything, so the empty set must stay last. A focused button gets
   * 0xff000000 (opaque black); an idle one gets 0x99ffffff (translucent white).
   */
  private ColorStateList createTextColors() {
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
     * release passes null here to drop the displayed bitmap.
     */
    public void setAdImageBitmap(Bitmap bitmap) {
        if (adImageView != null) {
            RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
            roundedBitmapDrawable.setCornerRadius(ScreenAdapter.getInstance().scale(6));
            roundedBitmapDrawable.setAntiAlias(true);
            adImageView.setImageDrawable(roundedBitmapDrawable);
        }
    }

    public ImageView getAdImageView() {
        return adImageView;
    }

    public TextView getBtExit() {
        return exitButton;
    }

    public TextView getBtCancel() {
        return cancelButton;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DalsariaAdManager.getInstance().setExitOrSplashShowing(false);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (focusBorder.getParent() == null) {
                addView(focusBorder);
            }
        } else {
            if (focusBorder.getParent() != null) {
                removeView(focusBorder);
            }
        }
    }
}
