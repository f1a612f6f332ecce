package unnamed;

/** When a camera cruises: all day or in a daily period; the value is the cruise time mode data point's. */
public enum CruiseTimeMode {
    ALL_DAY("0"), SCHEDULE("1");

    private final String dpValue;

    CruiseTimeMode(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }

    public static CruiseTimeMode of(Object dpValue) {
        return SCHEDULE.dpValue.equals(String.valueOf(dpValue)) ? SCHEDULE : ALL_DAY;
    }
}
