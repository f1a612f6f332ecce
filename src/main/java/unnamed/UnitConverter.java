package unnamed;

/** Converts a length between two of the range finder's units. */
public final class UnitConverter {
    private UnitConverter() {
    }

    public static float convertUnit(String from, String to, float value) {
        return DistanceConverter.convert(from, to, value);
    }
}
