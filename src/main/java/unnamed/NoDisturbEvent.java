package unnamed;

/** Sent when the do-not-disturb pages close: whether do-not-disturb is on and how many periods. */
public class NoDisturbEvent {
    private final boolean enabled;
    private final int count;

    public NoDisturbEvent(boolean enabled, int count) {
        this.enabled = enabled;
        this.count = count;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getCount() {
        return count;
    }
}
