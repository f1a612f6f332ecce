package com.calverex.smart.gallery.preview.widget.draweeview;

import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * The zoom state of a zoomable image view: one transform (scale and offset) kept between 1 and the
 * maximum scale, with the image kept over the view while it is larger than the view.
 */
public class AbstractAnimatedZoomableController {
    private final Matrix transform = new Matrix();
    private final RectF viewBounds = new RectF();
    private float maxScale = 2.0f;

    public void setMaxScale(float maxScale) {
        this.maxScale = Math.max(1.0f, maxScale);
    }

    public float getMaxScale() {
        return maxScale;
    }

    public void setViewBounds(float width, float height) {
        viewBounds.set(0, 0, width, height);
    }

    public Matrix getTransform() {
        return transform;
    }

    public float getScaleFactor() {
        float[] values = new float[9];
        transform.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public boolean isZoomed() {
        return getScaleFactor() > 1.001f;
    }

    public void reset() {
        transform.reset();
    }

    /** Scales by {@code factor} around the point, within 1 and the maximum scale. */
    public void scaleBy(float factor, float pivotX, float pivotY) {
        float scale = getScaleFactor();
        float target = Math.max(1.0f, Math.min(maxScale, scale * factor));
        transform.postScale(target / scale, target / scale, pivotX, pivotY);
        limitTranslation();
    }

    public void zoomToPoint(float scale, float pivotX, float pivotY) {
        scaleBy(scale / getScaleFactor(), pivotX, pivotY);
    }

    public void translateBy(float dx, float dy) {
        transform.postTranslate(dx, dy);
        limitTranslation();
    }

    private void limitTranslation() {
        RectF shown = new RectF(viewBounds);
        transform.mapRect(shown);
        float dx = 0;
        float dy = 0;
        if (shown.left > viewBounds.left) {
            dx = viewBounds.left - shown.left;
        } else if (shown.right < viewBounds.right) {
            dx = viewBounds.right - shown.right;
        }
        if (shown.top > viewBounds.top) {
            dy = viewBounds.top - shown.top;
        } else if (shown.bottom < viewBounds.bottom) {
            dy = viewBounds.bottom - shown.bottom;
        }
        transform.postTranslate(dx, dy);
    }
}
