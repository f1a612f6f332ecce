package unnamed;

import java.util.Locale;

/**
 * A raw data point value (with scale decimals) in unit, written in targetUnit with the same
 * decimals: Celsius and Fahrenheit convert into each other; any other pair keeps the number.
 */
public final class TranslateFormatter {
    private TranslateFormatter() {
    }

    public static String convert(String unit, String targetUnit, String rawValue, int scale) {
        double value;
        try {
            value = SeekBarMath.applyScale(Integer.parseInt(rawValue), scale);
        } catch (NumberFormatException e) {
            return rawValue;
        }
        if (isCelsius(unit) && isFahrenheit(targetUnit)) {
            value = value * 9 / 5 + 32;
        } else if (isFahrenheit(unit) && isCelsius(targetUnit)) {
            value = (value - 32) * 5 / 9;
        }
        return String.format(Locale.getDefault(), "%." + Math.max(scale, 0) + "f", value);
    }

    private static boolean isCelsius(String unit) {
        return TempUnitUtils.UNIT_CELSIUS.equals(unit) || "℃".equals(unit);
    }

    private static boolean isFahrenheit(String unit) {
        return TempUnitUtils.UNIT_FAHRENHEIT.equals(unit) || "℉".equals(unit);
    }
}
