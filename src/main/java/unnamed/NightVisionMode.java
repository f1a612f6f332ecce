package unnamed;

/** A camera's night vision mode, by the value of its basic_nightvision data point. */
public enum NightVisionMode {
    AUTO("auto"), CLOSE("off"), OPEN("on");

    private final String dpValue;

    NightVisionMode(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
