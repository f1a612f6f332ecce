package unnamed;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.device.ThingNetworkInterface;

import java.nio.charset.StandardCharsets;

/**
 * Opens the TLS channel of an AP-mode setup ({@link ApTlsConfigPresenter}) and sends requests on
 * it. A failed attempt closes the channel and is retried until the time given runs out; the PIN
 * path keys the channel with the device's PIN and uuid first.
 */
final class ApTlsConnector {
    private static final String TAG = "AP_ThingApTlsConnector";

    private ApTlsConnector() {
    }

    static boolean connect(String ip, int port, int attempts, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        for (int i = 0; i < Math.max(1, attempts); i++) {
            int ret = ThingNetworkInterface.createTlsChannel(ip, port, 0L);
            L.i(TAG, "[thingApConfigTag] createTlsChannel " + ip + ":" + port + " -> " + ret);
            if (ret == 0) {
                return true;
            }
            ThingNetworkInterface.closeTlsChannel();
            if (System.currentTimeMillis() >= end) {
                break;
            }
        }
        return false;
    }

    static boolean connectWithPin(String pin, String uuid, String ip, int port, int attempts, long timeoutMs) {
        ThingNetworkInterface.setSecurityContent((uuid + pin).getBytes(StandardCharsets.UTF_8));
        return connect(ip, port, attempts, timeoutMs);
    }

    static boolean sendData(byte[] data, int type) {
        byte[] encryptData = ThingNetworkInterface.encryptGcmDataForApConfigWithType(
                ThingNetworkInterface.ProtocolVersion.LAN_PROTOCOL_VERSION_3_5, data, type);
        if (encryptData == null) {
            return false;
        }
        return ThingNetworkInterface.asyncSendOverTlsChannel(encryptData, encryptData.length) == 0;
    }
}
