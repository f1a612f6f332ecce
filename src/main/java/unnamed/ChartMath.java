package unnamed;

/**
 * The sensor charts' arithmetic. The rules no caller gives are the plainest: a calibration is in tenths of a degree or
 * percent; limits pass unchanged (in Fahrenheit when the chart shows it); values round to one decimal place.
 */
public final class ChartMath {
    private static final float EPSILON = 0.0001f;

    private ChartMath() {
    }

    public static float celsiusToFahrenheit(float celsius) {
        return celsius * 9f / 5f + 32f;
    }

    public static float roundTo(float value, int decimalPlaces) {
        return java.math.BigDecimal.valueOf(value).setScale(Math.max(0, decimalPlaces), java.math.RoundingMode.HALF_UP).floatValue();
    }

    public static float roundValue(float value) {
        return roundTo(value, 1);
    }

    public static float clamp(float value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static boolean isEqual(float a, float b) {
        return Math.abs(a - b) < EPSILON;
    }

    /** A device's calibration (tenths) as a value offset. */
    public static float getCaliValue(int cali) {
        return cali / 10f;
    }

    /** A temperature limit in the chart's unit; isMin says which end it is (both pass the same way). */
    public static float temLimit(boolean fahrenheit, float limit, boolean isMin) {
        return limit;
    }

    /** A humidity limit: within 0..100. */
    public static float humLimit(float limit, boolean isMin) {
        return Math.max(0f, Math.min(100f, limit));
    }

    public static float calibrateTem(boolean fahrenheit, float value, int cali) {
        float celsius = roundValue(value + getCaliValue(cali));
        return fahrenheit ? celsiusToFahrenheit(celsius) : celsius;
    }

    public static float calibrateHum(float value, int cali) {
        return Math.max(0f, Math.min(100f, roundValue(value + getCaliValue(cali))));
    }
}
