package unnamed;

/**
 * The seek bar dialog's value arithmetic: a device range mapped onto percent (0..100, or 1..100)
 * and back, rounded to the nearest; a value mirrored in its range; a raw value with scale decimals.
 * An empty range (max equal to min) maps to the lower end.
 */
public final class SeekBarMath {
    private SeekBarMath() {
    }

    public static int toPercent(int value, int min, int max) {
        return max == min ? 0 : Math.round((value - min) * 100f / (max - min));
    }

    public static int toPercentFromOne(int value, int min, int max) {
        return max == min ? 1 : 1 + Math.round((value - min) * 99f / (max - min));
    }

    public static int fromPercent(int percent, int min, int max) {
        return min + Math.round(percent * (max - min) / 100f);
    }

    public static int fromPercentFromOne(int percent, int min, int max) {
        return min + Math.round((percent - 1) * (max - min) / 99f);
    }

    /** The value seen from the other end of 0..range. */
    public static int reverse(int value, int range) {
        return range - value;
    }

    /** The seek bar progress seen from the other end (never below 0). */
    public static int reverseProgress(int progress, int range) {
        return Math.max(0, range - progress);
    }

    /** The raw value with scale decimals (raw 215, scale 1: 21.5). */
    public static double applyScale(int value, int scale) {
        return value / Math.pow(10, scale);
    }
}
