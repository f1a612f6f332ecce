/*
 * Draws eight short lines as the frame's corners and one horizontal laser line at a height driven
 * by a looping ValueAnimator. Each resetScannerStart cancels the previous animator and builds a
 * new one. Until it is first called, laserFraction is 0 and the line sits at the top. Detaching
 * from the window cancels the animator.
 */
package com.calverex.smart.camera.uiview.scan;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The bird identification dialog's scan frame: its four corners, and a laser line that sweeps
 * the frame from top to bottom, over and over, from its start each time the scan starts again.
 */
public class IdentificationScanView extends View {
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint laserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    private ValueAnimator scanner;
    /**
     * Fraction from 0 to 1 of the height at which the laser is drawn, written by the animator's
     * update listener.
     */
    private float laserFraction;

    public IdentificationScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStrokeWidth(3 * density);
        laserPaint.setColor(Color.WHITE);
        laserPaint.setStrokeWidth(2 * density);
    }

    public void setFrameCornerColor(int color) {
        cornerPaint.setColor(color);
        invalidate();
    }

    public void setLaserColor(int color) {
        laserPaint.setColor(color);
        invalidate();
    }

    /** Starts the sweep again from the top of the frame. */
    public void resetScannerStart() {
        if (scanner != null) {
            scanner.cancel();
        }
        laserFraction = 0;
        // One sweep takes 2000 ms. Each repeat restarts from 0 (ValueAnimator's default restart
        // mode), so the line jumps back to the top rather than reversing.
        scanner = ValueAnimator.ofFloat(0f, 1f).setDuration(2000);
        scanner.setRepeatCount(ValueAnimator.INFINITE);
        scanner.addUpdateListener(a -> {
            laserFraction = (float) a.getAnimatedValue();
            invalidate();
        });
        scanner.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (scanner != null) {
            scanner.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Each corner arm is 20 dp; e.g. at density 2 it is 40 px long.
        float len = 20 * density;
        canvas.drawLine(0, 0, len, 0, cornerPaint);
        canvas.drawLine(0, 0, 0, len, cornerPaint);
        canvas.drawLine(w, 0, w - len, 0, cornerPaint);
        canvas.drawLine(w, 0, w, len, cornerPaint);
        canvas.drawLine(0, h, len, h, cornerPaint);
        canvas.drawLine(0, h, 0, h - len, cornerPaint);
        canvas.drawLine(w, h, w - len, h, cornerPaint);
        canvas.drawLine(w, h, w, h - len, cornerPaint);
        // e.g. with h 300 px and fraction 0.5, the laser is drawn at y 150.
        float y = h * laserFraction;
        canvas.drawLine(0, y, w, y, laserPaint);
    }
}
