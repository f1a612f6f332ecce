/*
 * Turns a vector (x, y) into a whole-degree angle equal to 180 minus its atan2 angle, so results
 * run from 0 to 360.
 */
package unnamed;

public class BearingUtil {

    public static double computeBearing(double x, double y) {
        long deg = 0L;
        long rad = Math.round((float) Math.atan2(y, x) * 180.0F / 3.141592653589793);
        // All four branches compute 180 - rad; for example (1, 1) gives 45, so the result is 135.
        if (x < 0.0 && y < 0.0) {
            deg = 180L + rad * -1L;
        } else if (x > 0.0 && y < 0.0) {
            deg = 180L + rad * -1L;
        } else if (x > 0.0 && y > 0.0) {
            deg = 180L - rad;
        } else {
            deg = 180L - rad;
        }

        return (double)deg;
    }
}
