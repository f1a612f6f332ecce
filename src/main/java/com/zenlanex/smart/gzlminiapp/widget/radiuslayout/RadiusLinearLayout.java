/*
 * Clips each child to a rounded rectangle while the layout draws it, so the child's content and
 * background are cut at the corners set on its own RadiusLinearLayout.LayoutParams. Children with
 * other LayoutParams, or whose radii were never set, are drawn just as LinearLayout draws them.
 */
package com.zenlanex.smart.gzlminiapp.widget.radiuslayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A LinearLayout that draws each child inside the rounded corners its LayoutParams give (radii as
 * Path.addRoundRect takes them: top-left, top-right, bottom-right, bottom-left, x and y each).
 */
public class RadiusLinearLayout extends LinearLayout {
    /**
     * Reused for every child on every frame, so drawing allocates nothing; reset clears the
     * previous child's shape before the next one is added.
     */
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public RadiusLinearLayout(Context context) {
        super(context);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        float[] radii = params instanceof LayoutParams ? ((LayoutParams) params).radii : null;
        if (radii == null) {
            return super.drawChild(canvas, child, drawingTime);
        }
        // The child's edges in this layout's coordinates, which the canvas still uses at this
        // point, so the clip lies exactly over the child.
        bounds.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
        // The saved count lets restoreToCount drop this child's clip, so it doesn't cut the next
        // sibling.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        boolean drawn = super.drawChild(canvas, child, drawingTime);
        canvas.restoreToCount(save);
        return drawn;
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {
        private float[] radii;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public void setRadii(float[] radii) {
            this.radii = radii;
        }
    }
}
