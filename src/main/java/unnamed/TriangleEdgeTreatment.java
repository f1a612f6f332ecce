/*
 * Draws an edge as a straight line with a triangle at center whose tip is offset by -arrowSize, or
 * by +arrowSize when inverted, across the edge.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.ShapePath;

public class TriangleEdgeTreatment extends EdgeTreatment {
    private final float arrowSize;
    private final boolean inverted;

    public TriangleEdgeTreatment(float arrowSize, boolean inverted) {
        this.arrowSize = arrowSize;
        this.inverted = inverted;
    }

    @Override
    public void getEdgePath(float length, float center, float interpolation, @NonNull ShapePath shapePath) {
        // Every offset is scaled by interpolation: at 0 the triangle flattens onto the line, and
        // at 1 its base spans 2 * arrowSize.
        shapePath.lineTo(center - arrowSize * interpolation, 0.0F);
        shapePath.lineTo(center, (inverted ? arrowSize : -arrowSize) * interpolation);
        shapePath.lineTo(center + arrowSize * interpolation, 0.0F);
        shapePath.lineTo(length, 0.0F);
    }
}
