package unnamed;

/**
 * The time, in seconds, that WifiConnectHelper waits for the device's Wi-Fi before it gives the
 * attempt up. No line gives a time, so it is 0, which WifiConnectHelper takes as no detection.
 */
public class ApDetectTimeProvider {
    public int getDetectTime() {
        return 0;
    }
}
