/*
 * Draws three white rings that grow from the centre and fade out, driven by one endlessly
 * repeating animator whose value runs from 0 to 1 every 3 seconds. Start creates the animator, and
 * each frame stores its value and redraws. Stop cancels and clears the animator. onDraw draws
 * nothing while no animator is set, so a stopped view is blank.
 */
package com.calverex.smart.uispecs.component;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Rings that grow from the centre and fade, over and over, while the ripple animation runs. */
public class RippleBackground extends View {
    private static final int RINGS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float progress;

    public RippleBackground(Context context) {
        this(context, null);
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void startRippleAnimation() {
        // A second start call while running does not stack another animator.
        if (isRippleAnimationRunning()) return;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(3000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopRippleAnimation() {
        if (animator != null) animator.cancel();
        // Clearing the animator after cancelling it makes onDraw skip the rings on the redraw that
        // follows.
        animator = null;
        invalidate();
    }

    public boolean isRippleAnimationRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping on detach ends the endless animator once the view leaves the window.
        stopRippleAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animator == null) return;
        float max = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < RINGS; i++) {
            // Rings are spaced a third of a cycle apart and wrap round: at progress 0.5 they sit
            // at 0.5, 0.833 and 0.167 of the maximum radius, with alpha 45, 15 and 75.
            float f = (progress + i / (float) RINGS) % 1f;
            paint.setAlpha((int) (90 * (1 - f)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, max * f, paint);
        }
    }
}
