/*
 * Draws a horizontal playback progress bar that is moved with the left and right keys. It draws a
 * background track, a filled front part up to the current position and a position icon that grows
 * when focused, and it can draw a bubble with the current time above the icon. current and max are
 * play times in one unit, set from outside, and onDraw maps their ratio to an x coordinate. Left
 * and right key presses step current by seekInterval while an isDrag flag blocks outside
 * setCurrent updates. A key release reports the new position to the IProgressDrag listener and
 * clears the flag. Nothing is drawn until setMax gets a nonzero value.
 */
package com.lab.education.ui.video.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.dalsaria.gonzalez.GonScreenAdapter;
import com.lab.education.R;
import com.lab.education.control.view.FitView;
import com.lab.education.util.TimeUtil;
import com.zenderex.tyrant.util.LogUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * @功能 视频播放进度条
 */

public class PlayProgressBar extends FitView {

    /**
     * resource
     */
    private int backgroundRes = -1;
    /**
     * -1 means not set yet; init replaces each -1 with a default drawable.
     */
    private int frontRes = -1;
    private int progressIconRes = -1;
    private int roundRectRes = -1;
    /**
     * time
     */
    private long current = 0;
    private long max = 0;
    /**
     * 跳跃时间
     */
    private long seekInterval;
    /**
     * Read once in init to size textPaint.
     */
    private int textSize = 32;
    /**
     * resource
     */
    private Drawable backgroundDrawable;
    private Drawable frontDrawable;
    private Drawable progressIconDrawable;
    private Drawable progressIconFocusDrawable;
    private Drawable roundRectDrawable;
    private Rect rect;
    /**
     * Heights in pixels, scaled by GonScreenAdapter from the design-unit constants below.
     */
    private int progressIconHeight;
    private int progressIconHeightFocus;
    private int progressHeight;
    /**
     * bubble
     */
    private Paint bubblePaint;
    private TextPaint textPaint;//画字的
    private Rect bubbleRect;
    private Path trianglePath;
    private int bubbleHeight;
    private int bubbleWidth;
    private int triangleHeight;
    private int bubbleMarginBottom;
    private int triangleBottomBoarder;

    private String curTime;
    private float curTimeWidth;
    private float curTimeHeight;
    private Paint.FontMetrics fontMetrics;
    private boolean showBubble;
    /**
     * Size used by onMeasure whenever the parent does not give an exact size.
     */
    private static final int defaultWidth = 1565;
    private static final int defaultHeight = 105;
    /**
     * All of these are design units; init scales them to pixels, X values with scaleX and Y values
     * with scaleY.
     */
    private static final int PROGRESS_HEIGHT = 5;//进度条高度
    private static final int BUBBLE_HEIGHT = 60;//气泡按钮高度
    private static final int BUBBLE_WIDTH = 160;//气泡按钮宽度
    private static final int BUBBLE_GAP = 10;//气泡按钮与进度条缝隙
    private static final int TRIANGLE_HEIGHT = 10;//三角形高度
    private static final int ICON_HEIGHT = 25;//进度指示小图标尺寸
    private static final int ICON_HEIGHT_FOCUS = 55;//获得焦点进度指示小图标尺寸
    private static final int BOTTOM_BOARDER = 10;//三角形底边宽度

    private IProgressDrag iProgressDrag;
    /**
     * True from the first seek key press until the key is released; while it is set, type-0
     * setCurrent calls are dropped.
     */
    private AtomicBoolean isDrag = new AtomicBoolean(false);

    public PlayProgressBar(Context context) {
        this(context, null);
    }

    public PlayProgressBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PlayProgressBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Must run before any draw, because onDraw uses the drawables, paints and scaled sizes set
        // up here.
        init(context, attributeSet);
        setListener();
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Only attribute indexes 0 and 1 (background and front) are read; the icon and bubble
            // resources have no attribute.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PlayProgressBar);
            try {
                backgroundRes = a.getResourceId(0, R.drawable.shape_progress_play_back);
                frontRes = a.getResourceId(1, R.drawable.shape_progress_play_front);
            } finally {
                a.recycle();
            }
        }
        // These fallbacks cover the case with no attrs; progressIconRes and roundRectRes always
        // take their defaults here.
        if (-1 == backgroundRes) {
            backgroundRes = R.drawable.shape_progress_play_back;
        }
        if (-1 == frontRes) {
            frontRes = R.drawable.shape_progress_play_front;
        }
        if (-1 == progressIconRes) {
            progressIconRes = R.drawable.shape_progress_play_icon;
        }
        if (-1 == roundRectRes) {
            roundRectRes = R.drawable.shape_progress_play_bubble;
        }
        Resources resources = context.getResources();
        backgroundDrawable = resources.getDrawable(backgroundRes);
        frontDrawable = resources.getDrawable(frontRes);
        progressIconDrawable = resources.getDrawable(progressIconRes);
        progressIconFocusDrawable = resources.getDrawable(R.drawable.shape_progress_play_icon_focus);
        roundRectDrawable = resources.getDrawable(roundRectRes);
        rect = new Rect();
        progressIconHeight = GonScreenAdapter.getInstance().scaleY(ICON_HEIGHT);
        progressIconHeightFocus = GonScreenAdapter.getInstance().scaleY(ICON_HEIGHT_FOCUS);
        progressHeight = GonScreenAdapter.getInstance().scaleY(PROGRESS_HEIGHT);

        bubbleRect = new Rect();
        bubbleHeight = GonScreenAdapter.getInstance().scaleY(BUBBLE_HEIGHT);
        bubbleWidth = GonScreenAdapter.getInstance().scaleX(BUBBLE_WIDTH);
        triangleHeight = GonScreenAdapter.getInstance().scaleY(TRIANGLE_HEIGHT);
        bubbleMarginBottom = GonScreenAdapter.getInstance().scaleY(BUBBLE_GAP);
        triangleBottomBoarder = GonScreenAdapter.getInstance().scaleX(BOTTOM_BOARDER);
        bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bubblePaint.setStyle(Paint.Style.FILL);
        LinearGradient linearGradient = new LinearGradient(bubbleRect.left, bubbleRect.top, bubbleRect.right, bubbleRect.bottom, resources.getColor(R.color.color_2FA0E3), resources.getColor(R.color.color_1CC2C1), Shader.TileMode.CLAMP);
        bubblePaint.setShader(linearGradient);
        trianglePath = new Path();
        // Placeholder that fixes curTimeWidth; later time strings are centred using this measured
        // width, not their own.
        curTime = "00:00:00";
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(resources.getColor(android.R.color.white));
        textPaint.setTextSize(textSize);
        fontMetrics = textPaint.getFontMetrics();
        curTimeWidth = textPaint.measureText(curTime);
        // Full text height from ascent to descent, used to centre the time vertically in the
        // bubble.
        curTimeHeight = fontMetrics.descent - fontMetrics.ascent;
    }

    /**
     * 计算自身大小
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getProperSize(defaultWidth, widthMeasureSpec), getProperSize(defaultHeight, heightMeasureSpec));
    }

    /**
     * EXACTLY keeps the parent's size, while AT_MOST and UNSPECIFIED both return desiredSize even
     * if it is over the AT_MOST limit; for example, wrap_content gives 1565 by 105.
     */
    private int getProperSize(int desiredSize, int measureSpec) {
        int properSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.EXACTLY:
                properSize = specSize;
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
            default:
                properSize = desiredSize;
                break;
        }
        return properSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (-1 == backgroundRes || -1 == frontRes) return;
        // Guards the division by max when currentX is computed.
        if (0 == max) return;
        if (current > max) current = max;
        refreshPlayTime(); //刷新文字
        int width = getWidth();//总宽度
        int height = getHeight();//总高度
        // The multiply is done in long before the cast; for example, current 30000, max 120000 and
        // width 1565 give x = 391.25.
        float currentX = (float) (current * width) / max; //当前位置x坐标
        rect.left = 0;
        // The track is centred vertically in the bottom band that is as tall as the focused icon;
        // for example, height 105, icon 55 and track 5 give top 105 - 55 + 25 = 75 and bottom 80.
        rect.top = height - progressIconHeightFocus + (progressIconHeightFocus - progressHeight) / 2;
        rect.right = width;
        rect.bottom = rect.top + progressHeight;
        backgroundDrawable.setBounds(rect);
        int progressIconH = isFocused() ? progressIconHeightFocus : progressIconHeight;//进度指示小图标尺寸高
        // Right edge of the icon, clamped to the range progressIconH to width; with x 391.25 and
        // icon 25, the half icon is 25/2 = 12, so right = 403.
        int right = (int) (currentX + progressIconH / 2);
        right = right > width ? width : right;
        right = right < progressIconH ? progressIconH : right;
        int left;
        canvas.save();
        // The background is clipped to start at the icon's right edge, so only the unplayed part
        // of the track is painted.
        canvas.clipRect(right, 0, width, height, Region.Op.INTERSECT); //截剪后背景图
        backgroundDrawable.draw(canvas);
        canvas.restore();
        // Left edge of the icon, clamped to the range 0 to width - progressIconH; with the same
        // numbers, left = (int)(391.25 - 12) = 379, and the front fill stops there.
        left = (int) (currentX - progressIconH / 2);
        left = left < 0 ? 0 : left;
        left = left > width - progressIconH ? width - progressIconH : left;
        frontDrawable.setBounds(0, rect.top, left, rect.bottom);
        frontDrawable.draw(canvas); //前景图
        if (isFocused()) {
            //获得焦点尺寸变大, 原点不变，运用变换修正
            progressIconFocusDrawable.setBounds(left, height - progressIconH, right, height);
            progressIconFocusDrawable.draw(canvas); //进度指示图标
        } else {
            //无焦点时应由原尺寸放大为获取焦点情况，做变换
            int translate = (progressIconHeightFocus - progressIconHeight) / 2;
            progressIconDrawable.setBounds(left, height - translate - progressIconH, right, height - translate);
            progressIconDrawable.draw(canvas); //进度指示图标
        }
        if (!showBubble) return; //显示时间
        // The bubble is centred over a focused-icon-wide slot starting at left, and is stacked
        // above the icon band with the gap, then the triangle, then the bubble.
        bubbleRect.left = left - (bubbleWidth - progressIconHeightFocus) / 2;//位置同样应修正
        bubbleRect.right = bubbleRect.left + bubbleWidth;
        bubbleRect.top = height - progressIconHeightFocus - bubbleMarginBottom - triangleHeight - bubbleHeight;
        bubbleRect.bottom = bubbleRect.top + bubbleHeight;
        roundRectDrawable.setBounds(bubbleRect);
        roundRectDrawable.draw(canvas);

        //计算三角形的位置
        if (currentX < progressIconHeightFocus / 2) {
            currentX = progressIconHeightFocus / 2;
        } else if (currentX > width - progressIconHeightFocus / 2) {
            currentX = width - progressIconHeightFocus / 2;
        }
        trianglePath.reset();
        // The base is triangleBottomBoarder wide and lies on the bubble's bottom edge, and the tip
        // points down by triangleHeight toward the icon.
        trianglePath.moveTo(currentX - triangleBottomBoarder / 2, bubbleRect.bottom);
        trianglePath.lineTo(currentX, bubbleRect.bottom + triangleHeight);
        trianglePath.lineTo(currentX + triangleBottomBoarder / 2, bubbleRect.bottom);
        trianglePath.close();
        canvas.drawPath(trianglePath, bubblePaint);

        //文字居中
        float y = (bubbleRect.top + bubbleHeight / 2 + curTimeHeight / 2 - fontMetrics.bottom);
        float x = currentX - curTimeWidth / 2;
        canvas.drawText(curTime, x, y, textPaint);
    }

    /**
     * type 0 is a playback update and type 1 is a key seek; playback updates are dropped while a
     * drag is active. Values over max are clamped, for example 130000 with max 120000 becomes
     * 120000, but negative values are kept as given.
     */
    public void setCurrent(int type, long current) {
        if (isDrag.get() && type == 0) return;
        this.current = current > this.max ? this.max : current;
        invalidate();
    }

    private void refreshPlayTime() {
        // Recomputed on every draw from current, so the bubble always matches the drawn position.
        curTime = TimeUtil.getPlayTime(current);
    }

    public long getCurrent() {
        return current;
    }

    /**
     * Uses type 0, so this call has no effect while a key drag is active.
     */
    public void setCurrent(long current) {
        setCurrent(0, current);
    }

    public long getMax() {
        return max;
    }

    /**
     * One step is 6/1000 of max, with integer division; max 120000 gives 720, about 167 steps for
     * the whole bar, and any max below 1000 gives a step of 0.
     */
    public void setMax(long max) {
        this.max = max;
        seekInterval = (getMax()/1000) * 6;
    }

    @Override
    public void setBackgroundDrawable(Drawable backgroundDrawable) {
        // Replaces only the track drawable and does not call super, so the view's own background
        // is left unchanged.
        this.backgroundDrawable = backgroundDrawable;
    }

    @Override
    public void setBackground(Drawable background) {
        this.backgroundDrawable = background;
    }

    public void setFrontDrawable(Drawable frontDrawable) {
        this.frontDrawable = frontDrawable;
    }

    /**
     * Takes effect on the next draw; this setter does not call invalidate.
     */
    public void setShowBubble(boolean showBubble) {
        this.showBubble = showBubble;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getProgressIconHeight() {
        return progressIconHeight;
    }

    /**
     * 按键拖动进度，向前或向后跳跃一个间隔
     */
    private void seekToForward(boolean isRight) {
        LogUtils.i("seekToForward", isRight + "-----seekInterval--->" + seekInterval);
        isDrag.set(true);
        long posCurrent = getCurrent();
        setCurrent(1, isRight ? posCurrent + seekInterval : Math.max(0, posCurrent - seekInterval));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first press of a key goes to the subclass hook, and it seeks only when the hook
        // returns false; held-key repeats always seek.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (event.getRepeatCount() == 0) {
                    if (!onLeftKeyDown()) {
                        seekToForward(false);
                        return true;
                    }
                } else {
                    seekToForward(false);
                    return true;
                }
                // Reached only when the hook took the first press, and in that case super handles
                // the key.
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (event.getRepeatCount() == 0) {
                    if (!onRightKeyDown()) {
                        seekToForward(true);
                        return true;
                    }
                } else {
                    seekToForward(true);
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // Either arrow release reports the current position and ends the drag, even when
                // the press was taken by a hook and no seek happened.
                seekToProgressBarPosition();
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    private void seekToProgressBarPosition() {
        // The listener is optional, but isDrag is cleared either way so playback updates can
        // resume.
        if (null != iProgressDrag)
            iProgressDrag.onProgressChanged(getCurrent());
        isDrag.set(false);
    }

    public void setProgressDrag(IProgressDrag iProgressDrag) {
        this.iProgressDrag = iProgressDrag;
    }

    private void setListener()
    {

    }

    /**
     * Subclasses return true to take the first left press instead of seeking; onRightKeyDown works
     * the same for right.
     */
    protected boolean onLeftKeyDown() {
        return false;
    }

    protected boolean onRightKeyDown() {
        return false;
    }

    /**
     * Receives the position in the same unit as setMax, once per key release.
     */
    public interface IProgressDrag {
        void onProgressChanged(long current);
    }

}
