/*
 * Holds one network check's outcome code and extra value together with the Wi-Fi connection
 * details it was made on, all fixed at construction and read through public final fields.
 */
package unnamed;

/** One network check's outcome code and extra value, with the connection it was made on. */
public final class NetworkCheckResult {
    public final String ssid;
    public final int code;
    public final int extra;
    public final String bssid;
    public final int rssi;
    public final String ipAddress;
    public final String gateway;
    public final String macAddress;
    public final String dns;

    public NetworkCheckResult(String ssid, int code, int extra, String bssid, int rssi, String ipAddress,
            String gateway, String macAddress, String dns) {
        this.ssid = ssid;
        this.code = code;
        this.extra = extra;
        this.bssid = bssid;
        this.rssi = rssi;
        this.ipAddress = ipAddress;
        this.gateway = gateway;
        this.macAddress = macAddress;
        this.dns = dns;
    }

    @Override
    public String toString() {
        // Only ssid, code, extra and rssi appear in the string; bssid, IP address, gateway, MAC
        // address and dns are left out.
        return "NetworkCheckResult{ssid=" + ssid + ", code=" + code + ", extra=" + extra + ", rssi=" + rssi + "}";
    }
}
