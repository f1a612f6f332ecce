/*
 * Shows a drawable through one matrix that scales the whole image to fit the view and centers it,
 * and answers scroll queries from that matrix. centerImage rebuilds drawMatrix when a different
 * drawable is set and when the measured size changes. drawMatrix is handed to the base ImageView
 * before every draw, which is why only MATRIX scale type is accepted. Scroll checks copy the scale
 * and translation out of drawMatrix into fields, then compare the scaled image edges with the view
 * bounds.
 */
package com.calverex.smart.uispecs.component.tileView;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class TouchImageView extends AppCompatImageView {
    /**
     * Zoom cap; getMeasuredMinScale raises it to the fit scale when the fit scale is larger, so
     * the cap never sits below the starting scale.
     */
    private float maxScale;

    private Drawable drawable;
    private float[] matrixValues = new float[9];
    private int drawableHeight;
    private int drawableWidth;
    /**
     * Single transform used for drawing; getImageMatrix returns this same object, so a caller
     * editing it changes the next draw.
     */
    private Matrix drawMatrix = new Matrix();
    /**
     * Widens the fit area in getMinScale and the centering width in getAdjustedWidth; offsetHeight
     * does the same vertically, and bottomInset is subtracted from the fit height.
     */
    private int offsetWidth;
    private int bottomInset;
    private int offsetHeight;
    private float scaleX;
    private float transX;
    private float transY;
    private OnDoubleTabListener doubleTabListener;
    /**
     * While true, onTouchEvent rejects every event; clearAnimation resets it.
     */
    private boolean animating;

    protected TouchImageView(Context context) {
        super(context);
    }

    public int getOffsetHeight() {
        return this.offsetHeight;
    }

    public int getOffsetWidth() {
        return this.offsetWidth;
    }

    private float getMeasuredMaxScale() {
        float max = Math.max((float) this.getMeasuredWidth() / (float) this.drawableWidth,
                (float) this.getMeasuredHeight() / (float) this.drawableHeight);
        max = max > this.maxScale ? this.maxScale : max;

        return max;
    }

    private float getMeasuredMinScale() {
        float minScale = getMinScale();
        if (minScale > maxScale) {
            maxScale = minScale;
        }
        return minScale;
    }

    /**
     * Takes the smaller axis ratio so the whole drawable fits. Example with zero offsets and
     * inset: view 1080x1920, drawable 2000x1000 gives min(0.54, 1.92) = 0.54.
     */
    private float getMinScale() {
        return Math.min(
                (float) (this.getMeasuredWidth() + this.offsetWidth) / (float) this.drawableWidth,
                (float) (this.getMeasuredHeight() + this.offsetHeight - this.bottomInset) / (float) this.drawableHeight
        );
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public void setOnDoubleTabListener(OnDoubleTabListener listener) {
        this.doubleTabListener = listener;
    }

    /**
     * Positive direction asks whether the far edge still lies beyond the view, negative whether
     * the near edge is off-screen, zero answers false. Example: view 1080, content 2000,
     * translation -500: -500 > 1080 - 2000 = -920 and -500 < 0, so both are true. Rounding stops
     * sub-pixel offsets from counting.
     */
    private static boolean isScrollable(float viewSize, float contentSize, float translation, int direction) {
        if (direction > 0) {
            return Math.round(translation) > viewSize - Math.round(contentSize) ? true : false;
        } else if (direction < 0) {
            return Math.round(translation) < 0;
        } else {
            return false;
        }
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        this.readMatrixValues();
        return isScrollable((float) this.getMeasuredWidth(), (float) this.drawableWidth * this.scaleX, this.transX, direction);
    }

    @Override
    @TargetApi(14)
    public boolean canScrollVertically(int direction) {
        this.readMatrixValues();
        // Uses scaleX for the height too, because centerImage applies the same scale on both axes.
        return isScrollable((float) this.getMeasuredHeight(), (float) this.drawableHeight * this.scaleX, this.transY, direction);
    }

    private float getAdjustedHeight(float size, float scale) {
        float remaining = this.getMeasuredHeight() - size * scale;
        // Truncating to int adds the offset only when at least one whole pixel is left after
        // scaling; otherwise the image is centred in the plain measured height.
        return (float) ((int) remaining) > 0.0F ? (float) (this.getMeasuredHeight() + this.offsetHeight) : (float) this.getMeasuredHeight();
    }

    private float getAdjustedWidth(float size, float scale) {
        float remaining = this.getMeasuredWidth() - size * scale;
        return (float) ((int) remaining) > 0.0F ? (float) (this.getMeasuredWidth() + this.offsetWidth) : (float) this.getMeasuredWidth();
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        this.animating = false;
    }

    @Override
    public Matrix getImageMatrix() {
        return this.drawMatrix;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Pushing drawMatrix right before drawing makes in-place changes to it show without a
        // separate setImageMatrix call.
        super.setImageMatrix(this.drawMatrix);
        super.onDraw(canvas);
    }

    private void readMatrixValues() {
        // Android Matrix keeps scale X at index 0 and the X and Y translations at indices 2 and 5.
        this.drawMatrix.getValues(this.matrixValues);
        this.scaleX = this.matrixValues[0];
        this.transX = this.matrixValues[2];
        this.transY = this.matrixValues[5];
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int oldWidth = this.getMeasuredWidth();
        int oldHeight = this.getMeasuredHeight();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A remeasure at the same size keeps the current transform.
        if (oldWidth != this.getMeasuredWidth() || oldHeight != this.getMeasuredHeight()) {
            this.centerImage();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;
        if (this.animating) {
            return false;
        } else {
            boolean consumer = result;
            // Masked codes: 0 ACTION_DOWN, 1 ACTION_UP, 2 ACTION_MOVE, 3 ACTION_CANCEL. Returning
            // true only for the down event is what makes the rest of the gesture reach this view.
            switch (event.getAction() & 255) {
                case 2:
                    break;
                case 1:
                case 3:
                    break;
                case 0:
                    consumer = true;
                    break;
                default:
                    consumer = result;

            }

            return consumer;
        }
    }

    /**
     * Example with zero offsets: view 1080x1920, drawable 2000x1000, scale 0.54 gives 1080x540; X
     * leftover is 0 so translateX = 0, Y leftover is 1380 so translateY = 690.
     */
    private void centerImage() {
        this.drawMatrix.reset();
        float scale = this.getMeasuredMinScale();
        this.drawMatrix.postScale(scale, scale);
        float[] values = new float[9];
        this.drawMatrix.getValues(values);

        float translateX = (this.getAdjustedWidth((float) this.drawableWidth, scale) - scale * (float) this.drawableWidth) / 2.0F;
        float translateY = (this.getAdjustedHeight((float) this.drawableHeight, scale) - scale * (float) this.drawableHeight) / 2.0F;
        this.drawMatrix.postTranslate(translateX, translateY);
        this.invalidate();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Only a different instance triggers work; null zeroes the stored size but leaves
        // drawMatrix unchanged. Before the first layout the measured size is zero, and onMeasure
        // recentres once a real size arrives.
        if (this.drawable != drawable) {
            this.drawable = drawable;
            if (drawable != null) {
                this.drawableWidth = drawable.getIntrinsicWidth();
                this.drawableHeight = drawable.getIntrinsicHeight();
                this.centerImage();
            } else {
                this.drawableWidth = this.drawableHeight = 0;
            }
        }

    }

    @Override
    public void setScaleType(ImageView.ScaleType type) {
        if (type != ImageView.ScaleType.MATRIX) {
            throw new IllegalArgumentException("Unsupported scaleType. Only ScaleType.MATRIX is allowed.");
        } else {
            super.setScaleType(type);
        }
    }

    @Override
    public void setImageMatrix(Matrix matrix) {
        Matrix target = matrix;
        // Null is treated as identity; the copy and invalidate happen only when the matrix differs
        // from the current one.
        if (matrix == null) {
            target = new Matrix();
        }

        if (!this.drawMatrix.equals(target)) {
            this.drawMatrix.set(target);
            this.invalidate();
        }

    }

    public interface OnDoubleTabListener {
    }
}
