package unnamed;

/** Action names the cloud gives a scanned code. */
public final class ScanActionConstants {
    /** A device's link (bind) code; the scan model hands it on as device_net_conn_bind_thinglink. */
    public static final String ACTION_BIND_LINK = "device_net_conn_bind_link";

    private ScanActionConstants() {
    }
}
