package unnamed;

/**
 * A mixed white-and-colour light's value (data point mix_rgbcw) and the brightness curve's arithmetic. The tree gives
 * no layout of mix_rgbcw: here it is its two channels' on flags, white first, as "1"/"0" (e.g. "10": white on,
 * colour off).
 */
public final class MixColorUtils {
    private MixColorUtils() {
    }

    public static boolean isWhiteOn(String mixRgbcw) {
        return mixRgbcw != null && mixRgbcw.length() > 0 && mixRgbcw.charAt(0) == '1';
    }

    public static boolean isColourOn(String mixRgbcw) {
        return mixRgbcw != null && mixRgbcw.length() > 1 && mixRgbcw.charAt(1) == '1';
    }

    /** The value with one channel switched. */
    public static String withChannel(String mixRgbcw, boolean colour, boolean on) {
        boolean white = colour ? isWhiteOn(mixRgbcw) : on;
        boolean col = colour ? on : isColourOn(mixRgbcw);
        return (white ? "1" : "0") + (col ? "1" : "0");
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /** x on the segment x0..x1 mapped onto y0..y1, in a straight line. */
    public static int interpolate(int x, int x0, int x1, int y0, int y1) {
        if (x1 == x0) {
            return y0;
        }
        return Math.round(y0 + (y1 - y0) * (float) (x - x0) / (x1 - x0));
    }
}
