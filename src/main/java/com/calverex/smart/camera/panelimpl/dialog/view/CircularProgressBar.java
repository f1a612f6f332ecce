/*
 * A view that draws a rounded, filled panel with a circular progress ring and an optional label
 * below it, and a completion bitmap in place of the ring once progress reaches 100. Progress is
 * always held in the 0 to 100 range by setProgress, which the animator also calls, by property
 * name, at each animation frame. Each color or width setter updates the matching Paint and asks
 * for a redraw. onDraw reuses one RectF, first for the whole panel and then for the ring's square.
 */
package com.calverex.smart.camera.panelimpl.dialog.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;

import com.calverex.smart.camera.panelimpl.R;

import unnamed.DensityUtils;

public class CircularProgressBar extends View {

    private RectF bounds;

    private Paint fillPaint;

    private Paint progressPaint;

    private Paint trackPaint;

    private int arcRadius;

    private float progress = 0.0F;

    private String text;

    /**
     * -1 is the ARGB int 0xFFFFFFFF, opaque white, used for the progress arc.
     */
    private int color = -1;

    private int backgroundColor = Color.argb(225, 30, 30, 30);

    private float progressBarWidth = DensityUtils.dpToPx(2.0F);

    private int trackColor = Color.argb(255, 83, 83, 83);

    private int textColor = -1;

    private float textSize;

    private int cornerRadius = DensityUtils.dpToPx(8.0F);

    /**
     * Canvas angles start at three o'clock and run clockwise, so -90 starts the arc at twelve
     * o'clock.
     */
    private int startAngle = -90;

    private boolean hideText;

    private Paint textPaint;

    private Bitmap bitmap;

    private Rect bitmapRect;

    private ObjectAnimator animator;

    public CircularProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.arcRadius = DensityUtils.dpToPx(20.0F);
        initPaints(context, attrs);
    }

    private void initPaints(Context context, AttributeSet attrs) {
        this.bounds = new RectF();
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, also used for the other three paints.
        this.fillPaint = new Paint(1);
        this.fillPaint.setColor(this.backgroundColor);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.progressPaint = new Paint(1);
        this.progressPaint.setColor(this.color);
        this.progressPaint.setStyle(Paint.Style.STROKE);
        this.progressPaint.setStrokeWidth(this.progressBarWidth);
        this.trackPaint = new Paint(1);
        this.trackPaint.setColor(this.trackColor);
        this.trackPaint.setStyle(Paint.Style.STROKE);
        this.trackPaint.setStrokeWidth(this.progressBarWidth);
        this.textSize = com.calverex.smart.ThingThemeUtil.sp2px(context, 14.0F);
        this.textPaint = new Paint(1);
        this.textPaint.setColor(this.textColor);
        this.textPaint.setTextSize(this.textSize);
        this.textPaint.setStyle(Paint.Style.FILL);
    }

    public void setHideText(boolean hideText) {
        this.hideText = hideText;
    }

    public void animateProgress(float progress, int duration) {
        // With a single value, the animator reads the start value from getProgress() and writes
        // each frame through setProgress(float), so renaming either method stops the animation.
        this.animator = ObjectAnimator.ofFloat(this, "progress", new float[]{progress});
        this.animator.setDuration(duration);
        this.animator.setInterpolator(new DecelerateInterpolator());
        this.animator.start();
    }

    public int getBackgroundColor() {
        return this.backgroundColor;
    }

    public int getColor() {
        return this.color;
    }

    public float getProgress() {
        return this.progress;
    }

    public float getProgressBarWidth() {
        return this.progressBarWidth;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops further setProgress calls and redraws on a view that is no longer
        // shown.
        if (this.animator != null) {
            this.animator.cancel();
            this.animator = null;
        }
        super.onDetachedFromWindow();
        this.bitmap = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float textHeight;
        super.onDraw(canvas);
        this.bounds.set(0.0F, 0.0F, getWidth(), getHeight());
        canvas.drawRoundRect(this.bounds, this.cornerRadius, this.cornerRadius, this.fillPaint);
        if (this.hideText) {
            textHeight = 0.0F;
        } else {
            textHeight = this.textSize;
        }
        // The ring is a square of side 2 * arcRadius, centered horizontally and raised by textSize
        // when text is shown; for a 300x300 view, arcRadius 60 and textSize 42, this gives left
        // 90, top 48, right 210, bottom 168.
        this.bounds.set((getWidth() / 2.0F) - this.arcRadius, (getHeight() / 2.0F) - textHeight - this.arcRadius, (getWidth() / 2.0F) + this.arcRadius, (getHeight() / 2.0F) - textHeight + this.arcRadius);
        if (this.progress < 100.0F) {
            canvas.drawOval(this.bounds, this.trackPaint);
            // The sweep maps 0 to 100 onto 0 to 360 degrees, so progress 25 draws a 90 degree arc.
            float sweepAngle = (this.progress * 360.0F) / 100.0F;
            canvas.drawArc(this.bounds, this.startAngle, sweepAngle, false, this.progressPaint);
        } else {
            try {
                // The bitmap is decoded on every draw at full progress and recycled right after,
                // and it is scaled into the ring's square; a decode failure is caught and the ring
                // area is left empty.
                this.bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.progress_complete_icon);
                this.bitmapRect = new Rect(0, 0, this.bitmap.getWidth(), this.bitmap.getHeight());
                canvas.drawBitmap(this.bitmap, this.bitmapRect, this.bounds, this.progressPaint);
                this.bitmap.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!this.hideText) {
            String label = this.text;
            if (TextUtils.isEmpty(label)) {
                // Without custom text the raw float is shown, so progress 42 reads "42.0%".
                label = this.progress + "%";
            }
            int textWidth = (int) this.textPaint.measureText(label, 0, label.length());
            // The baseline sits textSize below the bottom of an unraised ring, and the label is
            // centered by its measured width.
            canvas.drawText(label, (getWidth() / 2) - (textWidth / 2), (getHeight() / 2) + this.arcRadius + this.textSize, this.textPaint);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
        this.fillPaint.setColor(this.backgroundColor);
        invalidate();
        requestLayout();
    }

    public void setColor(int color) {
        this.color = color;
        this.progressPaint.setColor(this.color);
        invalidate();
        requestLayout();
    }

    public void setProgress(float progress) {
        // Out-of-range values are clamped: 130 becomes 100 and -5 becomes 0.
        if (progress < 0.0F) {
            this.progress = 0.0F;
        } else if (progress > 100.0F) {
            this.progress = 100.0F;
        } else {
            this.progress = progress;
        }
        invalidate();
    }

    public void setProgressBarWidth(float progressBarWidth) {
        this.progressBarWidth = progressBarWidth;
        this.trackPaint.setStrokeWidth(this.progressBarWidth);
        this.progressPaint.setStrokeWidth(this.progressBarWidth);
        requestLayout();
        invalidate();
    }

    public void setProgressWithAnimation(float progress) {
        animateProgress(progress, 1500);
    }

    /**
     * No redraw is requested, so new text shows at the next draw.
     */
    public void setText(String text) {
        this.text = text;
    }
}
