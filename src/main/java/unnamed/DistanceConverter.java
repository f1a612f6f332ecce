package unnamed;

import java.util.Locale;

/**
 * Lengths of the range finder's readings: converted between units and written out for display.
 * The fraction units write feet and inches to the nearest sixteenth of an inch (5' 3 1/2").
 */
public final class DistanceConverter {
    private DistanceConverter() {
    }

    public static float convert(String from, String to, double value) {
        return (float) convertForDisplay(from, to, value);
    }

    public static double convertForDisplay(String from, String to, double value) {
        return value * DistanceUnits.metresPer(from) / DistanceUnits.metresPer(to);
    }

    /** [value], in [unit], as the page shows it; empty for a value that is no number. */
    public static String format(double value, String unit) {
        if (Double.isNaN(value) || Double.isInfinite(value)) return "";
        if ("ft_fractions".equals(unit)) {
            long sixteenths = Math.round(value * 12 * 16);
            return sixteenths / (12 * 16) + "' " + inches(sixteenths % (12 * 16));
        }
        if ("in_fractions".equals(unit)) {
            return inches(Math.round(value * 16));
        }
        return String.format(Locale.US, "%s %s", trim(NumberUtils.round(3, value)), unit == null ? "" : unit).trim();
    }

    /** A whole count of sixteenths of an inch as inches and a reduced fraction. */
    private static String inches(long sixteenths) {
        long whole = sixteenths / 16;
        long part = sixteenths % 16;
        if (part == 0) return whole + "\"";
        long den = 16;
        while (part % 2 == 0) {
            part /= 2;
            den /= 2;
        }
        return (whole == 0 ? "" : whole + " ") + part + "/" + den + "\"";
    }

    private static String trim(float v) {
        String s = String.valueOf(v);
        return s.endsWith(".0") ? s.substring(0, s.length() - 2) : s;
    }
}
