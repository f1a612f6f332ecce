package unnamed;

/**
 * What the phone tells a ringing doorbell through its ipc_doorbell_fb data point. The tree gives
 * only the answered state and no value for it: its value is its name (README, invented names).
 */
public enum DoorbellCallState {
    ANSWERED("answered");

    private final String dpValue;

    DoorbellCallState(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
