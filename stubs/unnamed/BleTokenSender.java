// Stand-in for the LE Audio device's token channel (the Alexa token written to a voice device over its Bluetooth
// link): there is no Bluetooth device on this host. The token last sent to each device is kept here, and an invalid
// one is dropped; nothing leaves the phone.
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class BleTokenSender {

    public static final BleTokenSender INSTANCE = new BleTokenSender();

    private final Map<String, String> sent = new ConcurrentHashMap<>();

    private BleTokenSender() {
    }

    /** The app's token (its JSON and that JSON's MD5) for the device. */
    public void sendTokenData(String devId, String tokenMd5, String tokenString) {
        if (devId != null && tokenString != null) {
            sent.put(devId, tokenString);
        }
    }

    /** The device's token could not be read: the device is left without one. */
    public void handleInvalidToken(String devId) {
        if (devId != null) {
            sent.remove(devId);
        }
    }
}
