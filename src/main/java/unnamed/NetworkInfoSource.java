package unnamed;

/** The current Wi-Fi connection's details, read when asked. */
public interface NetworkInfoSource {
    String getSsid();

    String getBssid();

    int getRssi();

    String getIpAddress();

    String getGateway();

    String getMacAddress();

    String getDns();
}
