/*
 * Draws a focus frame from a stretchable background bitmap and slides it toward new target
 * rectangles on a background thread. A move records start and target edges, computes per-step
 * deltas and submits a DrawTask to the executor. The task steps the current edges pl/pt/pr/pb
 * under the delegate's lock and asks the active view to redraw, whose onDraw cuts the bitmap into
 * corner, edge and optional centre pieces around those edges. The frame is drawn either on the
 * root paint view or on a registered child layer whose area contains the target, and switching
 * layers makes the frame jump instead of animate. setCurbmp must supply the bitmap, draw type and
 * slice sizes before anything is drawn.
 */
package com.dalsaria.palaemon.delegate;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalsaria.palaemon.axis.AxisInner;
import com.dalsaria.palaemon.entity.FocusedBgResource;
import com.dalsaria.palaemon.helper.PalaemonManager;
import com.dalsaria.palaemon.interfaces.PalaemonFocusPaintView;
import com.dalsaria.palaemon.interfaces.PalaemonScaleView;
import com.dalsaria.palaemon.view.DalsariaPalaemonFocusPaint;
import com.dalsaria.palaemon.view.DalsariaPalaemonFocusPaintView;
import com.dalsaria.palaemon.view.DalsariaPalaemonFocusPaintViewChild;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 焦点框绘制代理：分块拉伸绘制焦点背景图，并以动画移动焦点框
 */

public class PalaemonFocusPaintViewDelegate implements PalaemonFocusPaintView {

    /**
     * Root paint view; the frame returns to it whenever no visible child layer contains the
     * target.
     */
    private DalsariaPalaemonFocusPaintView dalsariaFocusPaintView;
    /**
     * Active view that draws the frame and receives postInvalidate; starts as the root and is
     * swapped in moveFocus.
     */
    private DalsariaPalaemonFocusPaint postInvalidateView;

    /**
     * Bitmap sliced by onDraw; when it is null or recycled nothing is drawn.
     */
    protected Bitmap curbmp;///ninepatch的bitmap
    /**
     * src and dst are reused for every slice, and each slice sets all four sides before drawing.
     */
    protected Rect src = new Rect();///源
    protected Rect dst = new Rect();///目标
    /**
     * Cached bitmaps used instead of decoding when the resource type is 1 (bitmapRect) or 2
     * (bitmapRound); recycled on detach.
     */
    private Bitmap bitmapRect;//方形
    private Bitmap bitmapRound;//圆角

    /**
     * Start edges of an animation; move() copies them into pl/pt/pr/pb, then overwrites them with
     * the target.
     */
    protected int lt, lr, lb, ll;
    /**
     * Target edges the animation converges on.
     */
    protected int nt, nr, nb, nl;
    /**
     * Edges currently drawn; written by DrawTask under the delegate lock and read by onDraw.
     */
    protected int pt, pr, pb, pl;

    private PalaemonFocusMoveHelpDelegate palaemonFocusMoveHelpDelegate;

    /**
     * Number of steps a move is divided into; each delta is the full distance over count.
     */
    protected double count = 20;
    /**
     * Per-step change of each edge in pixels, e.g. moving the left edge from 0 to 100 gives dl =
     * 100 / 20 = 5.
     */
    protected double dt, db, dl, dr;

    /**
     * Slice sizes in source-bitmap pixels: cornerLength is the corner size,
     * cursorWidth/cursorHeight the sliced area; the offsets push the drawn frame outward past the
     * edges and pass through AxisInner before use.
     */
    protected int cornerLength;
    protected int cursorWidth;
    protected int cursorHeight;
    protected int leftoffset;
    protected int topOffset;
    protected int rightOffset;
    protected int bottomOffset;

    /**
     * eight draws the nine-part frame without its centre.
     */
    protected DrawType mDrawType = DrawType.eight;

    private FocusedBgResource curFocusedBgResource;

    /**
     * Latest submitted animation; dropped before each new move, on hide and on detach.
     */
    private DrawTask drawTask;
    /**
     * 5 core and 10 total threads with a queue of 5; allowCoreThreadTimeOut in the constructor
     * lets idle threads end after 200 ms.
     */
    private ThreadPoolExecutor executor = new ThreadPoolExecutor(5, 10, 200, TimeUnit.MILLISECONDS, new ArrayBlockingQueue<Runnable>(5));

    /**
     * Steps the current edges toward the target once per interval until they match or the task is
     * dropped.
     */
    private static class DrawTask implements Runnable {
        /**
         * Volatile because it is set on the caller's thread and polled by the worker; it is
         * checked again inside the lock so a dropped task stops before its next step.
         */
        volatile boolean isDropped;
        /**
         * Sleep between steps, in milliseconds.
         */
        private int interval;
        /**
         * Weak so a queued or running task does not keep the delegate alive; run() returns at once
         * if it was collected.
         */
        private WeakReference<PalaemonFocusPaintViewDelegate> paintViewDelegateWeakReference;

        DrawTask(PalaemonFocusPaintViewDelegate paintViewDelegate, int interval) {
            this.interval = interval;
            paintViewDelegateWeakReference = new WeakReference<>(paintViewDelegate);
        }

        @Override
        public void run() {
            PalaemonFocusPaintViewDelegate paintViewDelegate = paintViewDelegateWeakReference.get();
            if (null == paintViewDelegate) return;
            // A move whose start equals its target skips the loop entirely and only the final
            // redraw below happens.
            while (!(paintViewDelegate.pl == paintViewDelegate.nl && paintViewDelegate.pt == paintViewDelegate.nt
                    && paintViewDelegate.pr == paintViewDelegate.nr && paintViewDelegate.pb == paintViewDelegate.nb)
                    && !isDropped) {
                // Same lock as move(), so edges and deltas are never reset in the middle of a
                // step.
                synchronized (paintViewDelegate) {
                if (isDropped) break;

                // Snap to the target when less than one step remains; otherwise step, rounding
                // away from zero so each step moves at least one pixel. Example: pl 0 to nl 30
                // with dl 1.5 gives 0, 2, 4 … 28, 30; with dl 0.3 it still moves 1 pixel per step.
                if (Math.abs(paintViewDelegate.nl - paintViewDelegate.pl) < Math.abs(paintViewDelegate.dl)) {
                    paintViewDelegate.pl = paintViewDelegate.nl;
                } else {
                    if (paintViewDelegate.dl >= 0)
                        paintViewDelegate.pl = (int) Math.ceil(paintViewDelegate.pl + paintViewDelegate.dl);
                    else
                        paintViewDelegate.pl = (int) Math.floor(paintViewDelegate.pl + paintViewDelegate.dl);
                }

                // Top, right and bottom follow the same snap-or-step rule.
                if (Math.abs(paintViewDelegate.nt - paintViewDelegate.pt) < Math.abs(paintViewDelegate.dt)) {
                    paintViewDelegate.pt = paintViewDelegate.nt;
                } else {
                    if (paintViewDelegate.dt >= 0)
                        paintViewDelegate.pt = (int) Math.ceil(paintViewDelegate.pt + paintViewDelegate.dt);
                    else
                        paintViewDelegate.pt = (int) Math.floor(paintViewDelegate.pt + paintViewDelegate.dt);
                }

                if (Math.abs(paintViewDelegate.nr - paintViewDelegate.pr) < Math.abs(paintViewDelegate.dr)) {
                    paintViewDelegate.pr = paintViewDelegate.nr;
                } else {
                    if (paintViewDelegate.dr >= 0)
                        paintViewDelegate.pr = (int) Math.ceil(paintViewDelegate.pr + paintViewDelegate.dr);
                    else
                        paintViewDelegate.pr = (int) Math.floor(paintViewDelegate.pr + paintViewDelegate.dr);
                }

                if (Math.abs(paintViewDelegate.nb - paintViewDelegate.pb) < Math.abs(paintViewDelegate.db)) {
                    paintViewDelegate.pb = paintViewDelegate.nb;
                } else {
                    if (paintViewDelegate.db >= 0)
                        paintViewDelegate.pb = (int) Math.ceil(paintViewDelegate.pb + paintViewDelegate.db);
                    else
                        paintViewDelegate.pb = (int) Math.floor(paintViewDelegate.pb + paintViewDelegate.db);
                }
                }

                // postInvalidate is used because this runs off the UI thread.
                paintViewDelegate.postInvalidateView.postInvalidate();

                // An interrupted sleep is only logged and the loop goes on.
                try {
                    Thread.sleep(interval);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
            // Final redraw once the target is reached or the task is dropped.
            paintViewDelegate.postInvalidateView.postInvalidate();
        }
    }

    private Paint paint;

    private DalsariaPalaemonFocusPaintViewChild lastDalsariaPalaemonFocusPaintViewChild;

    /**
     * HashSet order decides which layer wins when several visible layers contain the target.
     */
    private Set<DalsariaPalaemonFocusPaintViewChild> dalsariaPalaemonFocusPaintViewChilds;

    /**
     * The root view starts as the active view.
     */
    public PalaemonFocusPaintViewDelegate(DalsariaPalaemonFocusPaintView dalsariaFocusPaintView) {
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        this.dalsariaFocusPaintView = dalsariaFocusPaintView;
        this.postInvalidateView = this.dalsariaFocusPaintView;
        palaemonFocusMoveHelpDelegate = new PalaemonFocusMoveHelpDelegate();
        dalsariaPalaemonFocusPaintViewChilds = new HashSet<>();
        executor.allowCoreThreadTimeOut(true);
    }

    /**
     * 添加焦点层
     *
     * @param dalsariaPalaemonFocusPaintViewChild
     */
    public void addPaintChildView(DalsariaPalaemonFocusPaintViewChild dalsariaPalaemonFocusPaintViewChild) {
        // A child already added is kept only once.
        this.dalsariaPalaemonFocusPaintViewChilds.add(dalsariaPalaemonFocusPaintViewChild);
    }

    /**
     * A null resource changes nothing.
     */
    public void setCurbmp(FocusedBgResource focusedBgResource) {
        if (null == focusedBgResource) return;
        // Types 1 and 2 use the matching cached bitmap when present; otherwise decode only when
        // resId differs from the last resource's and is non-zero, else keep the current bitmap.
        // Example: type 1 with no cached bitmapRect falls through to the resId check.
        if (focusedBgResource.getFocusedBgType() == 1 && bitmapRect != null) {
            curbmp = bitmapRect;
        } else if (focusedBgResource.getFocusedBgType() == 2 && bitmapRound != null) {
            curbmp = bitmapRound;
        } else if (curFocusedBgResource == null || curFocusedBgResource.resId != focusedBgResource.resId) {
            if (focusedBgResource.resId != 0)
                curbmp = BitmapFactory.decodeResource(postInvalidateView.getContext().getResources(), focusedBgResource.resId);
        }
        // Draw type and slice sizes are always replaced, even when the bitmap is kept.
        mDrawType = focusedBgResource.drawType;

        resetValue(focusedBgResource.cornerLength, focusedBgResource.cursorWidth, focusedBgResource.cursorHeight, focusedBgResource.leftoffset, focusedBgResource.topOffset, focusedBgResource.rightOffset, focusedBgResource.bottomOffset);
        // Remembered so a repeated resId skips decoding, and so setBitmapRect/setBitmapRound and
        // moveFocus(Rect) can reuse it.
        curFocusedBgResource = focusedBgResource;
    }

    private void resetValue(int cornerLength, int cursorWidth, int cursorHeight, int leftoffset, int topOffset, int rightOffset, int bottomOffset) {
        this.cornerLength = cornerLength;
        this.cursorWidth = cursorWidth;
        this.cursorHeight = cursorHeight;
        this.leftoffset = leftoffset;
        this.topOffset = topOffset;
        this.rightOffset = rightOffset;
        this.bottomOffset = bottomOffset;
    }

    /**
     * Same as setCurbmp(resource) plus a redraw of the active view.
     */
    public void setCurbmpInvalidate(FocusedBgResource focusedBgResource) {
        setCurbmp(focusedBgResource);
        postInvalidateView.postInvalidate();
    }

    /**
     * Replaces only the bitmap; draw type and slice sizes stay, and a null bitmap skips the
     * redraw.
     */
    @Deprecated
    public void setCurbmp(Bitmap curbmp) {
        this.curbmp = curbmp;
        if (null != curbmp)
            postInvalidateView.postInvalidate();
    }

    /**
     * 移动焦点
     *
     * @param start    动画起点，为null时从当前位置开始
     * @param end      动画终点
     * @param duration 每帧间隔（毫秒）
     */
    @Override
    public void moveFocus(Rect start, Rect end, int duration) {
        // Setting isDropped stops a running task; remove only takes a task still waiting in the
        // queue.
        if (null != drawTask) {
            drawTask.isDropped = true;
            executor.remove(drawTask);
        }

        // Finds the first visible layer containing end and shifts end into that layer's
        // coordinates, changing the caller's rect. Example: layer at (100,50), end
        // (120,60,220,160) becomes (20,10,120,110).
        boolean isFind = false;
        if (dalsariaPalaemonFocusPaintViewChilds != null) {
            for (DalsariaPalaemonFocusPaintViewChild dalsariaPalaemonFocusPaintViewChild : dalsariaPalaemonFocusPaintViewChilds) {
                if (dalsariaPalaemonFocusPaintViewChild.rect.contains(end)) {
                    if (dalsariaPalaemonFocusPaintViewChild.isVisible()) {
                        isFind = true;
                        end.offset(-dalsariaPalaemonFocusPaintViewChild.rect.left, -dalsariaPalaemonFocusPaintViewChild.rect.top);
                        // Switching layers: the old one stops drawing and redraws to clear the
                        // frame, and start = end makes the frame appear at the target without
                        // animating across layers.
                        if (dalsariaPalaemonFocusPaintViewChild != postInvalidateView) {
                            postInvalidateView.setDraw(false);
                            postInvalidateView.postInvalidate();
                            postInvalidateView = dalsariaPalaemonFocusPaintViewChild;
                            postInvalidateView.setDraw(true);
                            start = end;
                        }
                        break;
                    }

                }
            }
        }
        // No visible layer contains the target: go back to the root view the same way, with end
        // left in the coordinates passed in.
        if (!isFind && postInvalidateView != dalsariaFocusPaintView) {
            postInvalidateView.setDraw(false);
            postInvalidateView.postInvalidate();
            postInvalidateView = dalsariaFocusPaintView;
            postInvalidateView.setDraw(true);
            start = end;
        }
        if (postInvalidateView != null) {
            // A null start continues from the edges currently drawn, so an interrupted move
            // resumes where the frame is.
            if (start != null) {
                ll = start.left;
                lt = start.top;
                lr = start.right;
                lb = start.bottom;
            } else {
                ll = pl;
                lt = pt;
                lr = pr;
                lb = pb;
            }
            nl = end.left;
            nt = end.top;
            nr = end.right;
            nb = end.bottom;
            move(duration);
        }
    }

    /**
     * @param targetView 目标view
     * @param scaleX     呼吸点 scaleX
     * @param scaleY     呼吸点 scaleY
     */
    @Override
    public void moveFocus(View targetView, int scaleX, int scaleY) {
        // Takes the view's global rect, adjusts it with scaleX and scaleY through offsetRect, and
        // scales it by the view's focus ratio when that ratio is neither 0 nor 1.
        if (palaemonFocusMoveHelpDelegate != null) {
            Rect targetViewRect = palaemonFocusMoveHelpDelegate.getGlobalRect(targetView);
            palaemonFocusMoveHelpDelegate.offsetRect(targetViewRect, scaleX, scaleY);
            if (targetView instanceof PalaemonScaleView) {
                float onFocusRatio = ((PalaemonScaleView) targetView).getOnFocusRatio();
                if (onFocusRatio != 0 && onFocusRatio != 1)
                    palaemonFocusMoveHelpDelegate.scaleRect(targetView, targetViewRect, onFocusRatio);
            }
            moveFocus(targetViewRect);
        }
    }

    @Override
    public void moveFocus(Rect targetRect) {
        // Jumps when the current resource disables animation; animates from the current position
        // otherwise, including when no resource was set.
        if (null != curFocusedBgResource && !curFocusedBgResource.isDrawWithAnimation())
            moveFocus(targetRect, targetRect);
        else
            moveFocus(null, targetRect);
    }

    @Override
    public void moveFocus(Rect start, Rect end) {
        // 12 ms between steps; with count 20 a move spends roughly 20 × 12 = 240 ms sleeping.
        moveFocus(start, end, 12);
    }

    @Override
    public void hideFocusedViewMove() {
        // Hides the active view and stops the animation; the current edges stay where the frame
        // stopped.
        if (null != postInvalidateView) {
            postInvalidateView.setVisibility(View.INVISIBLE);
            if (null != drawTask) {
                drawTask.isDropped = true;
                executor.remove(drawTask);
            }
        }
    }

    @Override
    public void showFocusedViewMove(@Nullable View view) {
        // The active view is made visible even when view is null.
        if (null != postInvalidateView) {
            postInvalidateView.setVisibility(View.VISIBLE);
        }
        if (null == view) return;
        // Uses the view's own focus background and places the frame on it without animating; the
        // rect is scaled only when the ratio is not 0 or 1 and the scale mode is non-zero.
        Rect parent = palaemonFocusMoveHelpDelegate.getGlobalRect(view);
        if (view instanceof PalaemonScaleView) {
            PalaemonScaleView scaleView = (PalaemonScaleView) view;
            float ratio = scaleView.getOnFocusRatio();
            setCurbmp(scaleView.getOnFocusBgRes());
            if (ratio != 1.0f && PalaemonManager.getInstance().getScaleMode() != 0 && ratio != 0.0f)
                palaemonFocusMoveHelpDelegate.scaleRect(view, parent, ratio);
        }
        moveFocus(parent, parent);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if ((curbmp == null || curbmp.isRecycled())) return;
        // four and five use five-part slicing, eight and nine nine-part slicing; zero draws
        // nothing.
        switch (mDrawType) {
            case eight:
                drawNinePartsCursor(canvas, false);
                break;
            case four:
                drawFivePartsCursor(canvas, false);
                break;
            case nine:
                drawNinePartsCursor(canvas, true);
                break;
            case five:
                drawFivePartsCursor(canvas, true);
                break;
            case zero:
                break;
            default:
                drawNinePartsCursor(canvas, false);
                break;
        }
    }

    @Override
    public void onDraw(Canvas canvas, boolean isFocused) {
        if (isFocused) onDraw(canvas);
    }

    /**
     * Draws full-height left and right strips cornerLength wide, then fills between them with the
     * top and bottom halves of the middle column stretched over the frame's upper and lower
     * halves.
     */
    private void drawFivePartsCursor(Canvas canvas, boolean isDrawCenter) {
        src.left = 0;
        src.top = 0;
        src.right = cornerLength;
        src.bottom = cursorHeight;

        // The left strip starts left offset before pl and spans from top offset above pt to bottom
        // offset below pb.
        dst.left = pl - AxisInner.scaleX(leftoffset);
        dst.top = pt - AxisInner.scaleY(topOffset);
        dst.right = pl + AxisInner.scaleX(cornerLength) - AxisInner.scaleX(leftoffset);
        dst.bottom = pb + AxisInner.scaleY(bottomOffset);

        canvas.drawBitmap(curbmp, src, dst, paint);

        // The left strip's right edge and vertical extent bound the other pieces.
        int _pr = dst.right;
        int _pt = dst.top;
        int _pb = dst.bottom;
        src.left = cursorWidth - cornerLength;
        src.top = 0;
        src.right = cursorWidth;
        src.bottom = cursorHeight;

        // The right strip ends right offset past pr.
        dst.left = pr - AxisInner.scaleX(cornerLength) + AxisInner.scaleX(rightOffset);
        dst.right = pr + AxisInner.scaleX(rightOffset);
        dst.top = _pt;
        dst.bottom = _pb;


        canvas.drawBitmap(curbmp, src, dst, paint);

        // The right strip's left edge bounds the middle pieces.
        int _pl = dst.left;

        src.left = cornerLength;
        src.top = 0;
        src.right = cursorWidth - cornerLength;
        // The upper half is stretched down to the frame's vertical middle, e.g. pt 100 and pb 300
        // give 200.
        src.bottom = cursorHeight / 2;

        dst.top = _pt;
        dst.left = _pr;
        dst.right = _pl;
        dst.bottom = pt + (pb - pt) / 2;

        canvas.drawBitmap(curbmp, src, dst, paint);

        src.left = cornerLength;
        src.top = cursorHeight / 2;
        src.right = cursorWidth - cornerLength;
        src.bottom = cursorHeight;
        dst.top = (pt + pb) / 2;
        dst.left = _pr;
        dst.right = _pl;
        dst.bottom = _pb;
        canvas.drawBitmap(curbmp, src, dst, paint);
    }

    /**
     * Draws four cornerLength-square corners, four edges stretched between them and, when
     * isDrawCenter, the centre; corners are pushed outward by the offsets.
     */
    private void drawNinePartsCursor(Canvas canvas, boolean isDrawCenter) {
        src.left = 0;
        src.top = 0;
        src.right = cornerLength;
        src.bottom = cornerLength;

        dst.left = pl - AxisInner.scaleX(leftoffset);
        dst.top = pt - AxisInner.scaleY(topOffset);
        dst.right = pl + AxisInner.scaleX(cornerLength) - AxisInner.scaleX(leftoffset);
        dst.bottom = pt + AxisInner.scaleY(cornerLength) - AxisInner.scaleY(topOffset);

        canvas.drawBitmap(curbmp, src, dst, paint);

        // _pl/_pr are the top-left corner's left and right, _pt/_pb its top and bottom; _pl0/_pr0
        // later come from the top-right corner and _pt0/_pb0 from the bottom-left, so edges and
        // centre fill exactly the gaps between corners.
        int _pr = dst.right;
        int _pt = dst.top;
        int _pb = dst.bottom;
        int _pl = dst.left;

        // Example: cursorWidth 60 and cornerLength 20 give source columns 0–20, 20–40 and 40–60
        // for left, middle and right.
        src.left = cursorWidth - cornerLength;
        src.top = 0;
        src.right = cursorWidth;
        src.bottom = cornerLength;

        dst.left = pr - AxisInner.scaleX(cornerLength) + AxisInner.scaleX(rightOffset);
        dst.right = pr + AxisInner.scaleX(rightOffset);
        dst.top = _pt;
        dst.bottom = _pb;

        canvas.drawBitmap(curbmp, src, dst, paint);

        int _pr0 = dst.right;
        int _pl0 = dst.left;

        // The bottom-left corner shares the top-left corner's columns.
        src.left = 0;
        src.top = cursorHeight - cornerLength;
        src.right = cornerLength;
        src.bottom = cursorHeight;

        dst.top = pb - AxisInner.scaleY(cornerLength) + AxisInner.scaleY(bottomOffset);
        dst.bottom = pb + AxisInner.scaleY(bottomOffset);
        dst.left = _pl;
        dst.right = _pr;

        canvas.drawBitmap(curbmp, src, dst, paint);

        int _pt0 = dst.top;
        int _pb0 = dst.bottom;

        // The bottom-right corner takes the top-right columns and the bottom-left rows.
        src.left = cursorWidth - cornerLength;
        src.top = cursorHeight - cornerLength;
        src.right = cursorWidth;
        src.bottom = cursorHeight;

        dst.left = _pl0;
        dst.top = _pt0;
        dst.right = _pr0;
        dst.bottom = _pb0;

        canvas.drawBitmap(curbmp, src, dst, paint);

        // Left edge, stretched vertically between the two left corners.
        src.left = 0;
        src.top = cornerLength;
        src.right = cornerLength;
        src.bottom = cursorHeight - cornerLength;

        dst.top = _pb;
        dst.bottom = _pt0;
        dst.left = _pl;
        dst.right = _pr;

        canvas.drawBitmap(curbmp, src, dst, paint);

        // Top edge, stretched between the two top corners.
        src.left = cornerLength;
        src.top = 0;
        src.right = cursorWidth - cornerLength;
        src.bottom = cornerLength;

        dst.left = _pr;
        dst.right = _pl0;
        dst.top = _pt;
        dst.bottom = _pb;

        canvas.drawBitmap(curbmp, src, dst, paint);


        // Right edge, between the two right corners.
        src.left = cursorWidth - cornerLength;
        src.top = cornerLength;
        src.right = cursorWidth;
        src.bottom = cursorHeight - cornerLength;

        dst.top = _pb;
        dst.bottom = _pt0;
        dst.left = _pl0;
        dst.right = _pr0;

        canvas.drawBitmap(curbmp, src, dst, paint);

        // Bottom edge, between the two bottom corners.
        src.left = cornerLength;
        src.top = cursorHeight - cornerLength;
        src.right = cursorWidth - cornerLength;
        src.bottom = cursorHeight;
        dst.left = _pr;
        dst.right = _pl0;
        dst.top = _pt0;
        dst.bottom = _pb0;
        canvas.drawBitmap(curbmp, src, dst, paint);

        // The centre is drawn only for the nine type.
        if (isDrawCenter) {
            src.left = cornerLength;
            src.top = cornerLength;
            src.right = cursorWidth - cornerLength;
            src.bottom = cursorHeight - cornerLength;
            dst.left = _pr;
            dst.top = _pb;
            dst.right = _pl0;
            dst.bottom = _pt0;
            canvas.drawBitmap(curbmp, src, dst, paint);
        }
    }

    /**
     * Shares the lock with DrawTask; resets current edges to the start and divides each distance
     * by count, e.g. left 0 to 100 gives dl 5 and about 20 steps, then stores the target as the
     * next start and submits a new task.
     */
    private synchronized void move(int duration) {

        pl = ll;
        pt = lt;
        pr = lr;
        pb = lb;
        int l = nl - pl;
        int t = nt - pt;
        int r = nr - pr;
        int b = nb - pb;
        dl = l / count;
        dt = t / count;
        dr = r / count;
        db = b / count;
        ll = nl;
        lt = nt;
        lr = nr;
        lb = nb;
        drawTask = new DrawTask(this, duration);
        executor.execute(drawTask);
    }

    public DrawType getDrawType() {
        return mDrawType;
    }

    public void setDrawType(DrawType drawType) {
        mDrawType = drawType;
    }

    public Bitmap getBitmapRect() {
        return bitmapRect;
    }

    /**
     * Reapplies the last resource so the new cached bitmap replaces curbmp at once when that
     * resource's type is 1.
     */
    public void setBitmapRect(Bitmap bitmapRect) {
        this.bitmapRect = bitmapRect;
        setCurbmp(curFocusedBgResource);
        postInvalidateView.postInvalidate();
    }

    public Bitmap getBitmapRound() {
        return bitmapRound;
    }

    /**
     * Reapplies the last resource so the new cached bitmap replaces curbmp at once when that
     * resource's type is 2.
     */
    public void setBitmapRound(Bitmap bitmapRound) {
        this.bitmapRound = bitmapRound;
        setCurbmp(curFocusedBgResource);
        postInvalidateView.postInvalidate();
    }

    /**
     * Recycles the cached bitmaps and stops the animation; curbmp may still point at a recycled
     * bitmap, which onDraw skips through isRecycled.
     */
    public void onDettachFromWindow() {
        if (null != bitmapRect && !bitmapRect.isRecycled()) {
            bitmapRect.recycle();
            bitmapRect = null;
        }
        if (null != bitmapRound && !bitmapRound.isRecycled()) {
            bitmapRound.recycle();
            bitmapRound = null;
        }
        if (null != drawTask) {
            drawTask.isDropped = true;
            executor.remove(drawTask);
        }
    }


    /**
     * Slicing mode chosen by onDraw.
     */
    public enum DrawType {
        nine,//九宫格绘制
        eight,//八宫格绘制
        five,//五宫格绘制
        four,//四宫格绘制
        zero//全不绘制
    }


}
