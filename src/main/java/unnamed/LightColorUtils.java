package unnamed;

import android.graphics.Color;

/** Colours of the lighting pages: a white light's colour temperature as a colour. */
public final class LightColorUtils {
    /** The warmest white (temperature 0) and the coolest (100). */
    private static final int WARM = 0xFFFFB46B;
    private static final int COOL = 0xFFCADAFF;

    private LightColorUtils() {
    }

    /**
     * Temperature 0 (warm) .. 100 (cool) and brightness 0..100 as {hue, saturation, value}: the
     * white between the warmest and the coolest, e.g. 50 gives the middle of the two.
     */
    public static float[] temperatureToHsv(int temperature, int brightness) {
        float t = Math.max(0, Math.min(100, temperature)) / 100f;
        int r = Math.round(Color.red(WARM) + (Color.red(COOL) - Color.red(WARM)) * t);
        int g = Math.round(Color.green(WARM) + (Color.green(COOL) - Color.green(WARM)) * t);
        int b = Math.round(Color.blue(WARM) + (Color.blue(COOL) - Color.blue(WARM)) * t);
        float[] hsv = new float[3];
        Color.RGBToHSV(r, g, b, hsv);
        hsv[2] = Math.max(0, Math.min(100, brightness)) / 100f;
        return hsv;
    }

    public static int hsvToColor(float[] hsv) {
        return Color.HSVToColor(hsv);
    }

    /** A colour as "#RRGGBB". */
    public static String toHexColor(int color) {
        return String.format("#%06X", color & 0xFFFFFF);
    }

    /** "#RRGGBB" or "#AARRGGBB" as a colour; white when it is not one. */
    public static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException | NullPointerException e) {
            return Color.WHITE;
        }
    }
}
