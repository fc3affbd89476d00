package com.lab.education.control.view.grav;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.xfunc.func.XFunc0R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Particle background of a focused tile: small dots of light drift upwards and fade. start()
 * begins the motion; it goes on while the focus listener (if set) answers true, and stop() ends
 * it and clears the dots.
 */
public class GravView extends View {

    private static final long FRAME_DELAY = 16;
    private static final int MIN_PARTICLES = 8;
    private static final int MAX_PARTICLES = 60;
    /**
     * One particle per this many square pixels of the view.
     */
    private static final int AREA_PER_PARTICLE = 4000;

    private final List<Particle> particles = new ArrayList<>();
    private final Random random = new Random();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private XFunc0R<Boolean> focusListener;
    private boolean running;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (!isFocusOn()) {
                stop();
                return;
            }
            step();
            invalidate();
            postDelayed(this, FRAME_DELAY);
        }
    };

    public GravView(Context context) {
        super(context);
        init();
    }

    public GravView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GravView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
    }

    /**
     * Asked on every frame whether the owner still has focus; false ends the motion.
     */
    public void setFocusListener(XFunc0R<Boolean> focusListener) {
        this.focusListener = focusListener;
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        particles.clear();
        removeCallbacks(frame);
        post(frame);
    }

    public void stop() {
        running = false;
        removeCallbacks(frame);
        particles.clear();
        invalidate();
    }

    private boolean isFocusOn() {
        if (focusListener == null) {
            return true;
        }
        Boolean focused = focusListener.call();
        return focused != null && focused;
    }

    private void step() {
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        int wanted = Math.max(MIN_PARTICLES, Math.min(MAX_PARTICLES, width * height / AREA_PER_PARTICLE));
        while (particles.size() < wanted) {
            particles.add(newParticle(width, height, true));
        }
        for (int i = 0; i < particles.size(); i++) {
            Particle p = particles.get(i);
            p.x += p.vx;
            p.y += p.vy;
            p.life -= p.fade;
            if (p.life <= 0 || p.y < -p.radius || p.x < -p.radius || p.x > width + p.radius) {
                particles.set(i, newParticle(width, height, false));
            }
        }
    }

    /**
     * @param anywhere true places the particle anywhere in the view (first fill), false at the
     *                 bottom edge.
     */
    private Particle newParticle(int width, int height, boolean anywhere) {
        Particle p = new Particle();
        float unit = Math.max(1f, Math.min(width, height) / 100f);
        p.radius = unit * (0.6f + random.nextFloat() * 1.6f);
        p.x = random.nextFloat() * width;
        p.y = anywhere ? random.nextFloat() * height : height + p.radius;
        p.vx = (random.nextFloat() - 0.5f) * unit * 0.6f;
        p.vy = -(0.3f + random.nextFloat()) * unit;
        p.life = 1f;
        p.fade = 0.005f + random.nextFloat() * 0.015f;
        return p;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Particle p : particles) {
            paint.setAlpha((int) (255 * Math.max(0f, Math.min(1f, p.life))));
            canvas.drawCircle(p.x, p.y, p.radius, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    private static class Particle {
        float x;
        float y;
        float vx;
        float vy;
        float radius;
        float life;
        float fade;
    }
}
