package unnamed;

/** A pan-tilt camera's cruise: over its whole range, or along its collection points; the value is the cruise mode data point's. */
public enum CruiseMode {
    FULL_CURISE("0"), MEMORY_CURISE("1");

    private final String dpValue;

    CruiseMode(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }

    /** The mode of a data point value (full cruise for any other). */
    public static CruiseMode of(Object dpValue) {
        return MEMORY_CURISE.dpValue.equals(String.valueOf(dpValue)) ? MEMORY_CURISE : FULL_CURISE;
    }
}
