/*
 * Maps an int array to a brightness step by summing its entries and bucketing the sum against
 * fixed ascending thresholds; ten preset five-int arrays are also grouped into one table ordered
 * by level.
 */
package unnamed;

import com.calverex.smart.android.common.utils.L;

public class BrightnessMapper {

    private static int[] level10Rgb = new int[] { 26, 0, 0, 10, 10 };
    private static int[] level20Rgb = new int[] { 51, 31, 0, 20, 20 };
    private static int[] level30Rgb = new int[] { 61, 77, 0, 30, 30 };
    private static int[] level40Rgb = new int[] { 20, 102, 0, 40, 40 };
    private static int[] level50Rgb = new int[] { 0, 128, 51, 50, 50 };
    private static int[] level60Rgb = new int[] { 0, 153, 153, 60, 60 };
    private static int[] level70Rgb = new int[] { 0, 71, 179, 70, 70 };
    private static int[] level80Rgb = new int[] { 41, 0, 204, 80, 80 };
    private static int[] level90Rgb = new int[] { 184, 0, 230, 90, 90 };
    private static int[] level100Rgb = new int[] { 255, 0, 153, 100, 100 };

    /**
     * Rows are ordered by level, so row index i holds the array whose last two entries are both
     * (i+1)*10.
     */
    private static int[][] presetColorTable = new int[][]{
            level10Rgb, level20Rgb, level30Rgb, level40Rgb, level50Rgb,
            level60Rgb, level70Rgb, level80Rgb, level90Rgb, level100Rgb,
    };

    /**
     * Thresholds are checked in ascending order, so the first upper bound above lux decides; for
     * example 60000 fails the 20000 and 50000 tests and returns 10, anything from 1200000 up
     * returns 99, and negative input returns 0.
     */
    private static int luxToBrightness(int lux) {
        L.e("BrightnessMapper" , "getBrightness：" + lux);
        if (lux < 20000) return 0;
        if (lux < 50000) return 0;
        if (lux < 80000) return 10;
        if (lux < 100000) return 20;
        if (lux < 140000) return 30;
        if (lux < 200000) return 40;
        if (lux < 300000) return 50;
        if (lux < 500000) return 60;
        if (lux < 700000) return 70;
        if (lux < 900000) return 80;
        if (lux < 1200000) return 90;
        return 99;
    }

    /**
     * Any length is accepted; an empty array or entries summing to zero return -1, otherwise the
     * sum is used as the lux value, so {30000, 30000, 0} sums to 60000 and yields 10.
     */
    public static int brightnessOf(int[] rgb) {
        int sum = 0;
        for (int v : rgb) {
            sum += v;
        }
        if (sum == 0) return -1;
        return luxToBrightness(sum);
    }
}
