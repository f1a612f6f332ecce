// Stand-in for the transcode library's focus filter (its package is lost; served by no registry): a GL effect
// that keeps a point of the frame sharp (its point, radius and strength, on or off); it draws nothing here.
package unnamed;

import android.graphics.PointF;

import com.calverex.smart.transcode.filter.video.GlFilter;

public class FocusFilter extends GlFilter {
    private final PointF focusPoint = new PointF(0.5f, 0.5f);
    private float focusStrength;
    private float focusRadius;
    private boolean focusEnabled;

    public void setFocusPoint(PointF point) {
        focusPoint.set(point);
    }

    public void setFocusStrength(float strength) {
        focusStrength = strength;
    }

    public void setFocusRadius(float radius) {
        focusRadius = radius;
    }

    public void setFocusEnabled(boolean enabled) {
        focusEnabled = enabled;
    }
}
