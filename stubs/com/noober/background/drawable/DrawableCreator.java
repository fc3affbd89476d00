// Stand-in for the noober background DrawableCreator: builds focused/unfocused backgrounds with rounded corners.
package com.noober.background.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class DrawableCreator {
    private DrawableCreator() {
    }

    public static class Builder {
        private float cornersRadius;
        private Drawable focusedDrawable;
        private Drawable unFocusedDrawable;

        public Builder setCornersRadius(float cornersRadius) {
            this.cornersRadius = cornersRadius;
            return this;
        }

        public Builder setFocusedDrawable(Drawable focusedDrawable) {
            this.focusedDrawable = focusedDrawable;
            return this;
        }

        public Builder setUnFocusedDrawable(Drawable unFocusedDrawable) {
            this.unFocusedDrawable = unFocusedDrawable;
            return this;
        }

        /**
         * A state list showing the focused drawable while focused and the unfocused one otherwise
         * (nothing if it was not given), clipped to the corner radius when there is one.
         */
        public Drawable build() {
            StateListDrawable states = new StateListDrawable();
            if (focusedDrawable != null) {
                states.addState(new int[]{android.R.attr.state_focused}, focusedDrawable);
            }
            if (unFocusedDrawable != null) {
                states.addState(new int[]{-android.R.attr.state_focused}, unFocusedDrawable);
            }
            return cornersRadius > 0 ? new RoundClipDrawable(states, cornersRadius) : states;
        }
    }

    /** Draws another drawable clipped to a rounded rectangle of its bounds. */
    private static class RoundClipDrawable extends Drawable implements Drawable.Callback {
        private final Drawable inner;
        private final float radius;
        private final Path clip = new Path();

        RoundClipDrawable(Drawable inner, float radius) {
            this.inner = inner;
            this.radius = radius;
            inner.setCallback(this);
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            inner.setBounds(bounds);
            clip.reset();
            clip.addRoundRect(new RectF(bounds), radius, radius, Path.Direction.CW);
        }

        @Override
        public void draw(Canvas canvas) {
            int save = canvas.save();
            canvas.clipPath(clip);
            inner.draw(canvas);
            canvas.restoreToCount(save);
        }

        @Override
        public boolean isStateful() {
            return inner.isStateful();
        }

        @Override
        protected boolean onStateChange(int[] state) {
            boolean changed = inner.setState(state);
            if (changed) {
                invalidateSelf();
            }
            return changed;
        }

        @Override
        public Drawable getCurrent() {
            return inner.getCurrent();
        }

        @Override
        public int getIntrinsicWidth() {
            return inner.getIntrinsicWidth();
        }

        @Override
        public int getIntrinsicHeight() {
            return inner.getIntrinsicHeight();
        }

        @Override
        public void setAlpha(int alpha) {
            inner.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            inner.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public boolean setVisible(boolean visible, boolean restart) {
            inner.setVisible(visible, restart);
            return super.setVisible(visible, restart);
        }

        @Override
        public void invalidateDrawable(Drawable who) {
            invalidateSelf();
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            scheduleSelf(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            unscheduleSelf(what);
        }
    }
}
