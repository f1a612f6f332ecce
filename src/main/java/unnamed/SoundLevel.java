package unnamed;

/** The sound detection's sensitivity, by the value of the camera's decibel_sensitivity (values ours: no line gives them). */
public enum SoundLevel {
    LOW("0"), HIGH("1");

    private final String dpValue;

    SoundLevel(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
