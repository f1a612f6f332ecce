/*
 * Converts latitude and longitude between WGS84 and GCJ-02 using the standard GCJ-02 offset
 * formula. transform and wgs84ToGcjApprox compute the same forward offset. transformLat and
 * transformLon give a shift in metres for a point taken relative to 105°E, 35°N, and the ellipsoid
 * radii turn that shift into degrees. The two methods differ only in what they return outside a
 * rectangle around China: transform returns the input, wgs84ToGcjApprox returns null. gcjToWgs84
 * inverts the conversion in one step by reusing transform, and every point keeps latitude in x and
 * longitude in y.
 */
package unnamed;

import static java.lang.Math.abs;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;

/**
 * 坐标转换，WGS84坐标和火星坐标互相转换，由于WGS84坐标（GPS坐标）是国际坐标系，而GCJ-02是中国坐标系，所以在地图上显示有偏移；
 *
 */
public class CoordinateTransform {
    public static double PI = 3.14159265358979324;
    /**
     * Semi-major axis in metres of the ellipsoid used by the offset formula; ECCENTRICITY_SQ is
     * its first eccentricity squared.
     */
    public static double AXIS = 6378245.0;
    public static double ECCENTRICITY_SQ = 0.00669342162296594323;

    //WGS to GCJ, null outside China
    public static CoordinatePoint wgs84ToGcjApprox(double lat, double lng) {
        if (isOutOfChina(lat, lng))
            return null;

        double dLat = transformLat(lng - 105.0, lat - 35.0);
        double dLng = transformLon(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * PI;
        double magic = sin(radLat);
        magic = 1 - ECCENTRICITY_SQ * magic * magic;
        double sqrtMagic = sqrt(magic);
        // magic * sqrtMagic equals W³ with W = sqrt(1 - e² sin² lat), so the divisor is π times
        // the meridian radius a(1 - e²)/W³, divided by 180; this turns the metre shift into
        // degrees. Longitude does the same with the parallel radius a/W times cos lat.
        dLat = (dLat * 180.0) / ((AXIS * (1 - ECCENTRICITY_SQ)) / (magic * sqrtMagic) * PI);
        dLng = (dLng * 180.0) / (AXIS / sqrtMagic * cos(radLat) * PI);
        return new CoordinatePoint(lat + dLat, lng + dLng);
    }

    //GCJ to WGS, approx
    public static CoordinatePoint gcjToWgs84(double lat, double lng) {
        CoordinatePoint p = transform(lat, lng);
        // Measures the offset at the GCJ point instead of the unknown WGS point, so wgs ≈ 2·gcj -
        // transform(gcj); outside the box transform returns its input, so the result equals the
        // input.
        double lontitude = lng * 2 - p.getY();
        double latitude = lat * 2 - p.getX();
        return new CoordinatePoint(latitude, lontitude);
    }

    //WGS to GCJ, unchanged outside China
    public static CoordinatePoint transform(double lat, double lng) {
        if (isOutOfChina(lat, lng)) {
            return new CoordinatePoint(lat, lng);
        }

        double dLat = transformLat(lng - 105.0, lat - 35.0);
        double dLng = transformLon(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * PI;
        double magic = sin(radLat);
        magic = 1 - ECCENTRICITY_SQ * magic * magic;
        double sqrtMagic = sqrt(magic);
        dLat = (dLat * 180.0) / ((AXIS * (1 - ECCENTRICITY_SQ)) / (magic * sqrtMagic) * PI);
        dLng = (dLng * 180.0) / (AXIS / sqrtMagic * cos(radLat) * PI);
        return new CoordinatePoint(lat + dLat, lng + dLng);
    }

    public static boolean isOutOfChina(double lat, double lng) {
        // over max lng 或者 over min lng 或者over max lat 或者 over min lat 就算超出这个区域
        if(lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271){
            return true;
        }
        return false;
    }

    /**
     * x and y are the longitude and latitude offsets from 105°E and 35°N in degrees; the
     * polynomial and sine terms together give the latitude shift, and transformLon gives the
     * longitude shift.
     */
    public static double transformLat(double x, double y) {
        return -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x)) + (20.0 * sin(6.0 * x * PI)
                + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0 + (20.0 * sin(y * PI) + 40.0 * sin(y / 3.0 * PI)) * 2.0 / 3.0 + (160.0
                * sin(y / 12.0 * PI) + 320 * sin(y * PI / 30.0)) * 2.0 / 3.0;
    }

    public static double transformLon(double x, double y) {
        return 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x)) + (20.0 * sin(6.0 * x * PI)
                + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0 + (20.0 * sin(x * PI) + 40.0 * sin(x / 3.0 * PI)) * 2.0 / 3.0 + (150.0
                * sin(x / 12.0 * PI) + 300.0 * sin(x / 30.0 * PI)) * 2.0 / 3.0;
    }

    public static class CoordinatePoint {
        private double x;   //latitude
        private double y;   //longitude

        public CoordinatePoint(double x, double y) {
            setX(x);
            setY(y);
        }

        public double getX() {
            return x;
        }

        public double getY() {
            return y;
        }

        public void setX(double x) {
            this.x = x;
        }

        public void setY(double y) {
            this.y = y;
        }

        @Override
        public String toString() {
            return x + "," + y;
        }
    }
}
