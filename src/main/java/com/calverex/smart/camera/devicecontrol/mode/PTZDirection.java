package com.calverex.smart.camera.devicecontrol.mode;

/** A pan-tilt move, as the value of the camera's ptz_control data point. */
public enum PTZDirection {
    UP("0"), RIGHT("2"), DOWN("4"), LEFT("6");

    private final String dpValue;

    PTZDirection(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }

    /** The direction whose data point value is the given number; null for none. */
    public static PTZDirection parseDirectionFromString(int direction) {
        String value = String.valueOf(direction);
        for (PTZDirection d : values()) {
            if (d.dpValue.equals(value)) {
                return d;
            }
        }
        return null;
    }
}
