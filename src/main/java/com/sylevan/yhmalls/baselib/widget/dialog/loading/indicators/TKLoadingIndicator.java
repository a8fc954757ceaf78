package com.sylevan.yhmalls.baselib.widget.dialog.loading.indicators;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * Loading indicator of three dots in a row that grow and shrink one after another. Dot radius
 * and spacing come from setCircleInfo; 0 derives them from the bounds.
 */
public class TKLoadingIndicator extends Drawable implements Animatable {
    private static final long DURATION = 750;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float circleRadius;
    private float circleSpacing;
    private float phase;
    private ValueAnimator animator;

    public TKLoadingIndicator() {
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    public void setCircleInfo(float radius, float spacing) {
        circleRadius = radius;
        circleSpacing = spacing;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float spacing = circleSpacing > 0 ? circleSpacing : bounds.width() / 12f;
        float radius = circleRadius > 0 ? circleRadius
                : Math.max(0f, Math.min(bounds.height() / 2f, (bounds.width() - 2 * spacing) / 6f));
        float x = bounds.exactCenterX() - 2 * radius - spacing;
        for (int i = 0; i < 3; i++) {
            // Each dot lags the previous one by a fifth of the cycle.
            float t = phase - i * 0.2f;
            if (t < 0) t += 1f;
            float scale = 0.4f + 0.6f * (float) Math.abs(Math.sin(Math.PI * t));
            canvas.drawCircle(x + i * (2 * radius + spacing), bounds.exactCenterY(), radius * scale, paint);
        }
    }

    @Override
    public void start() {
        if (isRunning()) return;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
                invalidateSelf();
            }
        });
        animator.start();
    }

    @Override
    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
