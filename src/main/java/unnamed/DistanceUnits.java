package unnamed;

/** The range finder's length units (LengthUnit's names) and how many metres each holds. */
public final class DistanceUnits {
    /** A reading that names no unit is in metres. */
    public static final String defaultUnit = "m";

    private DistanceUnits() {
    }

    /** Metres in one [unit]; an unknown unit counts as metres. */
    public static double metresPer(String unit) {
        if (unit == null) return 1.0;
        switch (unit) {
            case "cm":
                return 0.01;
            case "mm":
                return 0.001;
            case "ft":
            case "ft_fractions":
                return 0.3048;
            case "inch":
            case "in_fractions":
                return 0.0254;
            default:
                return 1.0;
        }
    }
}
