package unnamed;

/** The PIR (body heat) sensor's levels as the camera's PIR data point gives them. */
public enum PirLevel {
    CLOSE("0"), LOW("1"), MID("2"), HIGH("3"), OPEN("4");

    private final String dpValue;

    PirLevel(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
