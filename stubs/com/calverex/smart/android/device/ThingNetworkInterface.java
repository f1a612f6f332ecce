// Stand-in for the IoT platform SDK's ThingNetworkInterface: the LAN protocol used to configure devices in AP mode (UDP
// reports, a TLS channel to the device, AES-GCM frames). The device that answers is the stand-in
// device in AP mode (com.calverex.smart.standin.StandInApDevice, at the address its setting names):
// a UDP listener on port 6667 gets its report, a channel to it carries frames both ways (the device's
// replies framed by 00006699 ... 00009966); any other address refuses (-1). The frame encryption is
// real (AES-GCM with the key set by setSecurityContent; a frame sent carries its type first).
package com.calverex.smart.android.device;

import com.calverex.smart.android.device.callback.ApConfigUDPDataCallback;
import com.calverex.smart.android.device.callback.IApConfigTcpCallback;
import com.calverex.smart.android.hardware.bean.TlsChannelResponse;
import com.calverex.smart.android.hardware.bean.TlsOriginResponse;

import com.calverex.sdk.hardware.enums.FrameTypeEnum;
import com.calverex.smart.standin.StandInApDevice;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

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
        return encryptGcmDataForApConfigWithType(version, data, FrameTypeEnum.AP_CONFIG.getType());
    }

    public static byte[] encryptGcmDataForApConfigWithType(ProtocolVersion version, byte[] data, int type) {
        byte[] body = data == null ? new byte[0] : data;
        return gcm(Cipher.ENCRYPT_MODE, ByteBuffer.allocate(4 + body.length).putInt(type).put(body).array());
    }

    /** Decrypts a frame, without the 00006699/00009966 marks a device's reply carries. */
    public static byte[] gcmDecryptData(byte[] data) {
        if (data != null && data.length >= 8 && ByteBuffer.wrap(data).getInt(0) == HEAD
                && ByteBuffer.wrap(data).getInt(data.length - 4) == TAIL) {
            data = java.util.Arrays.copyOfRange(data, 4, data.length - 4);
        }
        return gcm(Cipher.DECRYPT_MODE, data);
    }

    private static final int HEAD = 0x00006699;
    private static final int TAIL = 0x00009966;
    private static final byte[] CLOSED = new byte[0];
    private static StandInApDevice channelDevice;
    private static BlockingQueue<byte[]> channelReplies;

    /** Hands a frame to the device and queues its replies on the channel, if one is open. */
    private static int deliver(StandInApDevice device, byte[] data, BlockingQueue<byte[]> replies) {
        byte[] plain = gcm(Cipher.DECRYPT_MODE, data);
        if (plain == null) return -1;
        for (String reply : device.receive(plain)) {
            if (replies == null) continue;
            byte[] body = gcm(Cipher.ENCRYPT_MODE, reply.getBytes(StandardCharsets.UTF_8));
            replies.add(ByteBuffer.allocate(body.length + 8).putInt(HEAD).put(body).putInt(TAIL).array());
        }
        return 0;
    }

    /** Opens a TLS channel to a device on the LAN (kept when already open to it): 0, or -1 when none answers. */
    public static synchronized int createTlsChannel(String ip, int port, long networkHandle) {
        StandInApDevice device = StandInApDevice.at(ip, port);
        if (device == null) return -1;
        if (device != channelDevice || channelReplies == null) {
            closeTlsChannel();
            channelDevice = device;
            channelReplies = new LinkedBlockingQueue<>();
        }
        return 0;
    }

    public static TlsChannelResponse sendReqOverTlsChannel(byte[] data, int length) {
        TlsChannelResponse r = new TlsChannelResponse();
        r.retCode = -1;
        return r;
    }

    public static int asyncSendOverTlsChannel(byte[] data, int length) {
        StandInApDevice device;
        BlockingQueue<byte[]> replies;
        synchronized (ThingNetworkInterface.class) {
            device = channelDevice;
            replies = channelReplies;
        }
        if (device == null || data == null) return -1;
        return deliver(device, java.util.Arrays.copyOf(data, length), replies);
    }

    /** Waits for the next reply on the channel; retCode -1 once the channel is closed or none is open. */
    public static TlsOriginResponse ReadOverTlsChannel() {
        TlsOriginResponse r = new TlsOriginResponse();
        r.retCode = -1;
        BlockingQueue<byte[]> replies;
        synchronized (ThingNetworkInterface.class) {
            replies = channelReplies;
        }
        if (replies == null) return r;
        try {
            byte[] data = replies.take();
            if (data == CLOSED) {
                replies.add(CLOSED);
                return r;
            }
            r.retCode = 0;
            r.data = data;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return r;
    }

    public static synchronized void closeTlsChannel() {
        if (channelReplies != null) channelReplies.add(CLOSED);
        channelReplies = null;
        channelDevice = null;
    }

    /** A one-shot connection that hands the device a frame: 0 when it took it. */
    public static int connectApDevice(String ip, int port, byte[] data, int length, long networkHandle) {
        StandInApDevice device = StandInApDevice.at(ip, port);
        if (device == null || data == null) return -1;
        return deliver(device, java.util.Arrays.copyOf(data, length), null);
    }

    /** Listens for device reports: the device in AP mode reports itself to a listener on port 6667. */
    public static void listenUDP(int port) {
        StandInApDevice device = port == 6667 ? StandInApDevice.inApMode() : null;
        if (device == null) return;
        String report = device.report();
        new Thread(() -> {
            for (ApConfigUDPDataCallback c : INSTANCE.udpCallbacks) {
                c.OnApConfigDeviceInfoReportCallback(ProtocolVersion.LAN_PROTOCOL_VERSION_3_5, report);
            }
        }, "lan-udp-6667").start();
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
