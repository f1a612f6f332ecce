package unnamed;

import android.graphics.Color;

import java.util.Map;

/** Reads the chart's style from the panel's parameters: a colour as "#RRGGBB"/"#AARRGGBB" text or a number, else the default. */
public final class ChartParams {
    private ChartParams() {
    }

    public static int getColor(Map<String, Object> params, String key, int defaultColor) {
        Integer color = parse(params == null ? null : params.get(key));
        return color == null ? defaultColor : color;
    }

    /** A curve's colour; with no default given, -1 (the view's "no colour given", which picks the chart type's own). */
    public static int getCurveColor(Map<String, Object> params, String key, Integer defaultColor) {
        return getColor(params, key, defaultColor == null ? -1 : defaultColor);
    }

    public static int getMarkerColor(Map<String, Object> params, String key, int defaultColor) {
        return getColor(params, key, defaultColor);
    }

    private static Integer parse(Object value) {
        if (value instanceof Number) return ((Number) value).intValue();
        if (value instanceof String) {
            try {
                return Color.parseColor((String) value);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        return null;
    }
}
