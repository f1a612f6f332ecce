package unnamed;

/**
 * How a camera's picture is turned, by the value its flip data point carries. The stand-in
 * camera's basic_flip is a switch: off (CLOSE) or upside down (ROTATE180).
 */
public enum FlipMode {
    CLOSE("false"), HORIZONTAL("horizontal"), VERTICAL("vertical"), ROTATE90("rotate90"), ROTATE180("true"),
    ROTATE270("rotate270");

    private final String dpValue;

    FlipMode(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }

    /** The mode a data point value names; CLOSE for any other. */
    public static FlipMode parse(String value) {
        for (FlipMode mode : values()) {
            if (mode.dpValue.equals(value)) return mode;
        }
        return CLOSE;
    }
}
