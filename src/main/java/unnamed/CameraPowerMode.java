package unnamed;

/**
 * A battery camera's power modes as CameraCheckItemProvider offers them, each with the value it has on the camera's
 * power mode data point (the device manager's n2/D0). No line gives these values: "low_power" and "continuous" are
 * ours (README).
 */
public enum CameraPowerMode {
    LOW_POWER("low_power"),
    CONTINUOUS("continuous");

    private final String dpValue;

    CameraPowerMode(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
