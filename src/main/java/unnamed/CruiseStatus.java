package unnamed;

/** What a pan-tilt camera's cruise is doing, as its cruise status data point reports it. */
public enum CruiseStatus {
    STATUS_MEMORY_CURISE("0"), STATUS_FULL_CURISE("1"), STATUS_STOP("2");

    private final String dpValue;

    CruiseStatus(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
