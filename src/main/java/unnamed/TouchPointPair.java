/*
 * Immutable holder of two touch points and a span distance, all set by the caller; the distance is
 * neither derived from nor checked against the points.
 */
package unnamed;

import android.graphics.PointF;

import androidx.annotation.NonNull;

public class TouchPointPair {
    @NonNull
    public final PointF startPoint;
    @NonNull
    public final PointF endPoint;
    public final float spanDistance;

    public TouchPointPair(@NonNull PointF startPoint, @NonNull PointF endPoint, float spanDistance) {
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.spanDistance = spanDistance;
    }
}
