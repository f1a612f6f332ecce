package unnamed;

/** The cruise time as the panel's cruise row shows it: all day, or the period of the cruise time data point. */
public enum CruiseTimeType {
    ALL_DAY, CUSTOM;

    public static CruiseTimeType of(CruiseTimeMode mode) {
        return mode == CruiseTimeMode.SCHEDULE ? CUSTOM : ALL_DAY;
    }
}
