package unnamed;

/**
 * The cloud environment the app talks to.
 */
public class EnvConfig {
    public enum ConnectionState {
        ONLINE, PREVIEW, DAILY
    }

    private final ConnectionState state;

    public EnvConfig(ConnectionState state) {
        this.state = state;
    }

    public ConnectionState getState() {
        return state;
    }
}
