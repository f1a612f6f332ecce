/*
 * Adapts a zzyb barcode object to the BarcodeSource interface by forwarding each getter to a
 * matching zzyb call on the object held since construction. Only b() computes anything, turning
 * the corner points into an axis-aligned rectangle. No other state is kept, so every call reads
 * the wrapped object afresh.
 */
package unnamed;

import android.graphics.Point;
import android.graphics.Rect;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.mlkit_vision_barcode.zzyb;
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;

public final class MlkitBarcodeSource implements BarcodeSource {

    private final zzyb barcode;

    public MlkitBarcodeSource(zzyb barcode) {
        this.barcode = barcode;
    }

    @Override
    public final int a() {
        return this.barcode.zzb();
    }

    // Bounding box of all corner points
    @Override
    @Nullable
    public final Rect b() {
        Point[] points = this.barcode.zzo();
        if (points != null) {
            // The extremes start at the opposite limits so that the first point sets all four;
            // points (10,20), (30,5) and (15,40) give Rect(10, 5, 30, 40).
            int minX = Integer.MAX_VALUE;
            int minY = Integer.MAX_VALUE;
            int maxX = Integer.MIN_VALUE;
            int maxY = Integer.MIN_VALUE;
            for (int index = 0; index < points.length; index++) {
                Point point = points[index];
                minX = Math.min(minX, point.x);
                maxX = Math.max(maxX, point.x);
                minY = Math.min(minY, point.y);
                maxY = Math.max(maxY, point.y);
            }
            return new Rect(minX, minY, maxX, maxY);
        }
        // Null corner points from zzo give a null rectangle.
        return null;
    }

    @Override
    @Nullable
    public final String c() {
        return this.barcode.zzm();
    }

    @Override
    @Nullable
    public final Point[] d() {
        return this.barcode.zzo();
    }

    @Override
    public final int getFormat() {
        return this.barcode.zza();
    }
}
