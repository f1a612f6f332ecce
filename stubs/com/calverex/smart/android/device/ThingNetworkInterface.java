// Stand-in for the IoT platform SDK's ThingNetworkInterface: the LAN protocol used to configure devices in AP mode (UDP
// broadcasts, a TLS channel to the device, AES-GCM frames). The stand-in devices pair through the
// cloud only, so no device answers on the LAN: channels and connections fail (-1) and no UDP report
// arrives. The frame encryption itself is real (AES-GCM with the key set by setSecurityContent).
package com.calverex.smart.android.device;

import com.calverex.smart.android.device.callback.ApConfigUDPDataCallback;
import com.calverex.smart.android.device.callback.IApConfigTcpCallback;
import com.calverex.smart.android.hardware.bean.TlsChannelResponse;
import com.calverex.smart.android.hardware.bean.TlsOriginResponse;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ThingNetworkInterface {

    public enum ProtocolVersion {
        LAN_PROTOCOL_VERSION_BEFORE_3_5(0x33),
        LAN_PROTOCOL_VERSION_3_5(0x35),
        DEFAULT(0x33);

        private final int version;

        ProtocolVersion(int version) {
            this.version = version;
        }

        public int getVersion() {
            return version;
        }

        public static ProtocolVersion getProtocolVersion(int version) {
            return version == 0x35 ? LAN_PROTOCOL_VERSION_3_5 : LAN_PROTOCOL_VERSION_BEFORE_3_5;
        }
    }

    private static final ThingNetworkInterface INSTANCE = new ThingNetworkInterface();
    private static byte[] securityKey = new byte[16];
    private static boolean debug;

    private final List<ApConfigUDPDataCallback> udpCallbacks = new CopyOnWriteArrayList<>();
    private IApConfigTcpCallback tcpCallback;

    public static ThingNetworkInterface getInstance() {
        return INSTANCE;
    }

    public void addApConfigResultCallback(ApConfigUDPDataCallback callback) {
        if (callback != null) udpCallbacks.add(callback);
    }

    public void removeApConfigResultCallback(ApConfigUDPDataCallback callback) {
        udpCallbacks.remove(callback);
    }

    public void setTcpApConfigCallback(IApConfigTcpCallback callback) {
        tcpCallback = callback;
    }

    public void removeTcpApConfigCallback() {
        tcpCallback = null;
    }

    public byte[] encryptAesDataForUDP(byte[] data) {
        return gcm(Cipher.ENCRYPT_MODE, data);
    }

    public static void setSecurityContent(byte[] content) {
        if (content == null) return;
        try {
            securityKey = MessageDigest.getInstance("MD5").digest(content);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean enableDebug(boolean on) {
        debug = on;
        return true;
    }

    private static byte[] gcm(int mode, byte[] data) {
        if (data == null) return null;
        try {
            Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
            SecretKeySpec key = new SecretKeySpec(securityKey, "AES");
            if (mode == Cipher.ENCRYPT_MODE) {
                byte[] iv = new byte[12];
                new SecureRandom().nextBytes(iv);
                c.init(mode, key, new GCMParameterSpec(128, iv));
                byte[] out = c.doFinal(data);
                return ByteBuffer.allocate(iv.length + out.length).put(iv).put(out).array();
            }
            if (data.length < 12) return null;
            c.init(mode, key, new GCMParameterSpec(128, data, 0, 12));
            return c.doFinal(data, 12, data.length - 12);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    public static byte[] encryptGcmDataForApConfig(ProtocolVersion version, byte[] data) {
        return gcm(Cipher.ENCRYPT_MODE, data);
    }

    public static byte[] encryptGcmDataForApConfigWithType(ProtocolVersion version, byte[] data, int type) {
        byte[] body = data == null ? new byte[0] : data;
        return gcm(Cipher.ENCRYPT_MODE, ByteBuffer.allocate(4 + body.length).putInt(type).put(body).array());
    }

    public static byte[] gcmDecryptData(byte[] data) {
        return gcm(Cipher.DECRYPT_MODE, data);
    }

    /** Opens a TLS channel to a device on the LAN: -1, no device answers here. */
    public static int createTlsChannel(String ip, int port, long networkHandle) {
        return -1;
    }

    public static TlsChannelResponse sendReqOverTlsChannel(byte[] data, int length) {
        TlsChannelResponse r = new TlsChannelResponse();
        r.retCode = -1;
        return r;
    }

    public static int asyncSendOverTlsChannel(byte[] data, int length) {
        return -1;
    }

    public static TlsOriginResponse ReadOverTlsChannel() {
        TlsOriginResponse r = new TlsOriginResponse();
        r.retCode = -1;
        return r;
    }

    public static void closeTlsChannel() {
    }

    public static int connectApDevice(String ip, int port, byte[] data, int length, long networkHandle) {
        return -1;
    }

    public static void listenUDP(int port) {
    }

    public static void shutDownUDPListen(int port) {
    }

    /** Sends a UDP broadcast; returns its id (nobody answers it here). */
    public static int sendBroadcast(String ip, int port, int intervalMs, byte[] data, int type, int protocolVersion, long networkHandle) {
        return (int) (System.nanoTime() & 0x7fffffff);
    }

    public static void stopBroadcast(int broadcastId) {
    }
}
