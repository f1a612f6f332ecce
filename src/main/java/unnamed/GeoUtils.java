package unnamed;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

/** Distances on the earth. */
public final class GeoUtils {
    private GeoUtils() {
    }

    /** The distance between two points, in metres. */
    public static double distanceBetween(LatLng from, LatLng to) {
        float[] result = new float[1];
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, result);
        return result[0];
    }
}
