package unnamed;

import android.app.Application;

/**
 * The client's identity (its app key, CLIENT_ID) and the cloud environment, set once at start.
 */
public class ClientConstants {
    public static String CLIENT_ID;
    public static EnvConfig.ConnectionState environment = EnvConfig.ConnectionState.ONLINE;

    public static void init(Application application, String appKey, String secret, String sdkChannel,
                            EnvConfig envConfig) {
        CLIENT_ID = appKey;
        if (envConfig != null) {
            environment = envConfig.getState();
        }
    }

    /** Nothing to do once the start has set the constants. */
    public static void init() {
    }

    public static EnvConfig.ConnectionState getConnectionState() {
        return environment;
    }
}
