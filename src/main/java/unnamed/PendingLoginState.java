package unnamed;

/**
 * An Alexa authorization that came in while nobody was logged in: it waits for the next login
 * (AmazonApp reopens the Alexa page then).
 */
public final class PendingLoginState {
    private static volatile boolean pending;

    private PendingLoginState() {
    }

    public static boolean isPending() {
        return pending;
    }

    public static void setPending() {
        pending = true;
    }

    public static void clear() {
        pending = false;
    }
}
