/*
 * Runs an access-point provisioning session in which the app hands Wi-Fi or 4G credentials to a
 * device and relays its progress. A start method builds a frame and a UDP receiver on port 6667,
 * and a once-a-second timer checks the Wi-Fi address before broadcasting the frame to port 6669.
 * The first device-info report then picks either the old broadcast path or a secure path to port
 * 6668, which is a one-shot connect or a TLS channel with a read loop. Replies from that loop are
 * reassembled, decrypted and dispatched by request type, and results reach callbacks on the main
 * thread. Session state lives in singleton fields shared by the timer, broadcast, executor and
 * main threads, so a start method must come first and stopConfig and resetState end the session.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.calverex.sdk.hardware.enums.FrameTypeEnum;
import com.calverex.sdk.hardware.qbqddpp;
import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.android.common.countrycode.CountryISOCodeUtil;
import com.calverex.smart.android.common.task.ThingExecutor;
import com.calverex.smart.android.common.utils.HexUtil;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.ThingUtil;
import com.calverex.smart.android.device.ThingNetworkBinder;
import com.calverex.smart.android.device.ThingNetworkInterface;
import com.calverex.smart.android.device.ThingNetworkInterface.ProtocolVersion;
import com.calverex.smart.android.device.callback.ApConfigUDPDataCallback;
import com.calverex.smart.android.device.callback.IApConfigTcpCallback;
import com.calverex.smart.android.hardware.bean.ThingFrame;
import com.calverex.smart.android.hardware.bean.TlsOriginResponse;
import com.calverex.smart.android.network.ThingSmartNetWork;
import com.calverex.smart.config.IThingAPConfig;
import com.calverex.smart.config.bean.APConfigBeanUDP;
import com.calverex.smart.config.bean.APConfigBeanUDP4G;
import com.calverex.smart.config.bean.ApQueryWifiBean;
import com.calverex.smart.config.bean.ApResultStateBean;
import com.calverex.smart.config.bean.ApResultWifiBean;
import com.calverex.smart.config.bean.ApTcpBean;
import com.calverex.smart.config.bean.Hgw2Bean;
import com.calverex.smart.home.sdk.bean.ApHandlerBean;
import com.calverex.smart.home.sdk.bean.DeviceLogBean;
import com.calverex.smart.home.sdk.bean.WiFiInfoBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.interior.hardware.IDeviceActivatorConfigListener;
import com.calverex.smart.interior.hardware.IDeviceHardwareConfigListener;
import com.calverex.smart.sdk.ThingBaseSdk;
import com.calverex.smart.sdk.api.IResultCallback;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * thing smart - thing ap config
 */
public class ApConfigManager implements IThingAPConfig {

    /**
     * Volatile so the double-checked locking in getInstance hands every thread a fully constructed
     * instance.
     */
    private static volatile ApConfigManager mInstance;

    /**
     * Capability bits copied from the device report. Bit 0 is read by stopConfig, bit 3 gates
     * wifi-list queries, TLS reconnects and the TLS send path, and bit 5 gates log fetches.
     * resetState puts it back to 0.
     */
    private int mCombosFlag = 0;

    private String ssid, passwd, token;
    private String countryCode;
    /**
     * Device uuid taken from a report that selects the PSK path; passed to isAPSL and copied into
     * fetched log results.
     */
    private String uuid;
    private IDeviceActivatorConfigListener mActivatorConfigListener;
    /**
     * SL value from the device report; it starts at 0 and is set only by a security-capable
     * report. A negative value, including the -1 forced when closePSKConfig is on, keeps the PSK
     * path off and turns apSlCallback into a no-op.
     */
    private int mSl;
    /**
     * Registration data keyed by the SL value as text, so SL 1 reads key "1"; String values are
     * parsed as JSON before being packed into the payload.
     */
    private Map<String, Object> regMap;

    /**
     * Wi-Fi payload built by the last secure-path report and kept so resumeConfigWifiTask can swap
     * in a new ssid and password and resend it; stays null for 4G sessions and after resetState.
     */
    private APConfigBeanUDP mApConfigBeanUDP;


    /**
     * The two UDP sender threads from startSendData; stopConfig interrupts them so their 200 ms
     * sleep ends at once.
     */
    private Thread broadcastThread, sendThread;


    /**
     * Counts timer ticks skipped while the Wi-Fi address reads 0; reset to 0 each time advertising
     * starts.
     */
    private int retryCount = 0;

    /**
     * Frame sent on every path. The start methods build it, then sendEncryptData, the device-info
     * handler and resumeConfigWifiTask rewrite its data or type, and each sender reads the data
     * current at that moment.
     */
    private ThingFrame frame;
    private Timer sendTimer;

    /**
     * 1 means waiting for the first device-info report and 2 means one was taken; the report
     * handler swaps in 2, so only the report that finds 1 is acted on.
     */
    private AtomicInteger responseState = new AtomicInteger();
    /**
     * True from a start method until stopConfig; each connect method returns at once while it is
     * false.
     */
    private AtomicBoolean active = new AtomicBoolean();

    /**
     * Lets findNetworkHandle skip IPv6 link addresses, since the subnet test only handles
     * four-byte addresses.
     */
    public static boolean isIpv4Address(LinkAddress address) {
        InetAddress ec = address.getAddress();
        return ec instanceof Inet4Address;
    }

    public static boolean isSameSubnet(String ip1, String ip2, int prefixLen) {
        InetAddress inetAddress1 = null, inetAddress2 = null;
        int remainingBits;
        // parseIpBytes throws on null, non-numeric input or fewer than four parts; the catch
        // leaves an address null, which returns false below.
        try {
            inetAddress1 = InetAddress.getByAddress(parseIpBytes(ip1));
            inetAddress2 = InetAddress.getByAddress(parseIpBytes(ip2));
        } catch (Exception e) {
            L.e("ThingAPConfig", e.getMessage(), e);
        }
        if (inetAddress1 == null || inetAddress2 == null) {
            return false;
        }
        byte[] bytes1 = inetAddress1.getAddress();
        byte[] bytes2 = inetAddress2.getAddress();
        if (bytes1.length != bytes2.length) {
            return false;
        }
        // Splits the prefix into whole bytes and leftover bits, e.g. prefix 20 gives 2 whole bytes
        // and 4 bits; prefix 32 gives 4 and 0, so the partial-byte check never indexes past the
        // array.
        int fullBytes = prefixLen / 8;
        remainingBits = prefixLen % 8;

        for (int i = 0; i < fullBytes; i++) {
            if (bytes1[i] != bytes2[i]) {
                return false;
            }
        }

        if (remainingBits > 0) {
            // 计算掩码，例如 remainingBits = 3，则掩码为 11100000 (仅高3位为1)
            int mask = 0xFF << (8 - remainingBits);
            if ((bytes1[fullBytes] & mask) != (bytes2[fullBytes] & mask)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Scans every network's IPv4 link addresses and returns the handle of the first network whose
     * own prefix covers deviceIp. A result of 0 means below Android Q or no match, and
     * getNetworkBindHandle treats 0 as no binding.
     */
    public static long findNetworkHandle(Context context, String deviceIp) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return 0L;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network[] networks = connectivityManager.getAllNetworks();
        for (Network network : networks) {
            LinkProperties linkProperties = connectivityManager.getLinkProperties(network);
            if (linkProperties == null) {
                continue;
            }
            List<LinkAddress> addresses = linkProperties.getLinkAddresses();
            for (LinkAddress address : addresses) {
                if (address != null && isIpv4Address(address)) {
                    if (isSameSubnet(deviceIp, address.getAddress().getHostAddress(), address.getPrefixLength())) {
                        return network.getNetworkHandle();
                    }
                }
            }
        }
        return 0L;
    }

    /**
     * Compares the numeric protocol version stored from the device report; it decides whether
     * broadcast payloads are GCM-encrypted and whether a report is handled at all.
     */
    private boolean isProtocolV35OrAbove() {
        return mProtocolVersion >= ProtocolVersion.LAN_PROTOCOL_VERSION_3_5.getVersion();
    }



    /**
     * The country ISO code is read once when the singleton is created and reused by every
     * session's payloads.
     */
    private ApConfigManager() {
        countryCode = CountryISOCodeUtil.INSTANCE.getCountryISOCode();
        L.i("ThingAPConfig", "---[thingApConfigTag] [ThingAPConfig][CountryISOCode] getCountryISOCode success, countryCode:" + countryCode);
    }

    public static ApConfigManager getInstance() {
        if (mInstance == null) {
            synchronized (ApConfigManager.class) {
                if (mInstance == null) {
                    mInstance = new ApConfigManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * True while the TLS read loop runs; connectAndSendData skips opening a channel while it is
     * set, and clearing it ends the loop after its current read returns.
     */
    private volatile boolean reading;
    private ApConfigUDPDataCallback mApConfigUDPDataCallback;
    private IApConfigTcpCallback tcpCallback;
    private String deviceIp;
    /**
     * Id of the running ack broadcast, -1 until sendAckUpdate starts one; stopConfig passes it to
     * stopBroadcast.
     */
    private int broadcastId = -1;
    /**
     * Held from buildUdpReceiver until stopConfig; an Android MulticastLock keeps the Wi-Fi
     * interface delivering multicast packets to the listener on port 6667.
     */
    private WifiManager.MulticastLock multicastLock;

    private String operator, apn, username;

    /**
     * Set from the first device report and put back to the default by stopConfig, so each session
     * starts from the default version.
     */
    private int mProtocolVersion = ProtocolVersion.DEFAULT.getVersion();
    private IThingResultCallback<List<WiFiInfoBean>> queryWifiCallback;
    private IThingResultCallback<DeviceLogBean> fetchLogCallback;

    private static final int HANDLER_QUERY_WIFI_TIMEOUT = 1;
    private static final int HANDLER_FETCH_DEVICE_LOG_TIMEOUT = 2;
    private static final int HANDLER_SEND_INFO_SUCCESS = 3;

    /**
     * Bound to the main looper so every callback it fires runs on the main thread. The three
     * delayed messages act as timers: a wifi query timeout gives 10002, a log fetch timeout gives
     * 10003, and the message posted 40 s after a TLS channel opens calls apSlCallback when no
     * successful stage-2 report came first.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == HANDLER_QUERY_WIFI_TIMEOUT) {
                L.i("ThingAPConfig", "[thingApConfigTag] queryWifiList send data timeout");
                // The callback is copied to a local first so the null check and the call use the
                // same object even if another thread clears the field.
                IThingResultCallback<List<WiFiInfoBean>> callback = queryWifiCallback;
                if (callback != null) {
                    callback.onError("10002", "query wifi timeout");
                }
            } else if (msg.what == HANDLER_FETCH_DEVICE_LOG_TIMEOUT) {
                L.i("ThingAPConfig", "[thingApConfigTag] fetch log timeout");
                IThingResultCallback<DeviceLogBean> callback = fetchLogCallback;
                if (callback != null) {
                    callback.onError("10003", "fetch log timeout");
                }
            } else if (msg.what == HANDLER_SEND_INFO_SUCCESS) {
                L.i("ThingAPConfig", "[thingApConfigTag]HANDLER_SEND_INFO_SUCCESS");
                apSlCallback();
            }
        }
    };
    /**
     * Limits isAPSL to one call per session. Start methods reset it to false; stopConfig (when bit
     * 0 of the flags is clear) and resetState set it to true to suppress a pending call.
     */
    private AtomicBoolean slCallbackDone = new AtomicBoolean(false);

    /**
     * Read by every UdpBroadcastTask loop; startUdpAdvertising clears it and stopConfig sets it.
     */
    private volatile boolean stopped;

    /**
     * Starts two sender threads that repeat the same frame every 200 ms, one to the limited
     * broadcast address and one to the Wi-Fi subnet broadcast. When getBroadcastAddress returns
     * null, the second thread logs and exits, leaving only the first.
     */
    @SuppressLint("ThingThreadUsage")
    private void startSendData(Context context, Network network) {
        L.i("ThingAPConfig", "[thingApConfigTag] startSendData");
        broadcastThread = new Thread(new UdpBroadcastTask("255.255.255.255", network, 200));
        broadcastThread.start();
        String broadcastAddress = getBroadcastAddress(context);
        sendThread = new Thread(new UdpBroadcastTask(broadcastAddress, network, 200));
        sendThread.start();
    }

    /**
     * Handle of the network whose subnet holds the device IP, found when a secure report arrives;
     * values of 0 or less mean no binding.
     */
    private long mNetworkHandle;

    /**
     * Polls the Wi-Fi address once a second, starting at once, and sends nothing until a branch
     * below picks a path and cancels the timer. A null context returns before the timer exists, so
     * the deprecated startConfig only stores the frame.
     */
    private void startUdpAdvertising(Context context) {
        L.i("ThingAPConfig", "[thingApConfigTag] [sendUdpAdv]");
        stopped = false;
        retryCount = 0;
        if (context == null) {
            return;
        }
        sendTimer = new Timer();

        sendTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                int networkSegment = -1;
                int ipAddress = getWifiIp(context);
                if (ipAddress != -1) {
                    networkSegment = (ipAddress >> 16) & 0xFF;
                }
                L.i("ThingAPConfig", "[thingApConfigTag] ipAddress:" + ipAddress + ", subNetSegment:" + networkSegment);

                // ipAddress == 0 暂不阻断，增加重试机制
                if (networkSegment == 0xB0) {
                    // A third octet of 0xB0 stops polling with nothing sent.
                    L.i("ThingAPConfig", "[thingApConfigTag] in new network segment.");
                    sendTimer.cancel();
                    sendTimer = null;
                    return;
                } else if (ipAddress == 0 && retryCount++ < 3) {
                    L.i("ThingAPConfig", "[thingApConfigTag] getIPAddress is 0, try again:" + retryCount);
                    return;
                }
                // The preference forces the encrypted path whatever the segment; a third octet of
                // 0xAF selects it too, and any other known segment broadcasts the plain frame.
                // Segment -1 without the preference matches no branch, so the timer keeps ticking.
                boolean isEncrypt = PreferencesUtil.getBoolean("is_ap_config_encrypt", false);
                L.i("ThingAPConfig", "[thingApConfigTag] isEncrypt:" + isEncrypt);
                if (isEncrypt) {
                    cancelSendTimer();
                    sendEncryptData(context);
                } else if (networkSegment == 0xAF) {
                    sendTimer.cancel();
                    sendTimer = null;
                    sendEncryptData(context);
                } else if (networkSegment != -1) {
                    cancelSendTimer();
                    checkApi(context);
                }


            }
        }, 0L, 1000L);
    }

    /**
     * Replaces the frame data with an AES-encrypted copy and marks the frame AP_CONFIG_NEW before
     * broadcasting, so each later reader of frame sees the encrypted form. Both callers cancel the
     * timer first, so this runs once per advertising run.
     */
    private void sendEncryptData(Context context) {
        L.i("ThingAPConfig", "[thingApConfigTag] sendEncryptData");
        ThingNetworkInterface.setSecurityContent(ThingUtil.getAssetsData(context, "fixed_key.bmp", "woeijrweir".getBytes()));
        byte[] encryptData = ThingNetworkInterface.getInstance().encryptAesDataForUDP(frame.data);
        frame.setData(encryptData);
        frame.setType(FrameTypeEnum.AP_CONFIG_NEW.getType());
        checkApi(context);
    }

    /**
     * True when bit 0 is set; callers shift the flags first to test other bits, e.g.
     * hasWifiListCap shifts by 3.
     */
    private boolean hasCapBit(int capbility) {
        return (capbility & 0x01) == 1;
    }

    /**
     * The same bit-0 test, applied to the AP config type from the report and logged; it picks the
     * secure path over the old broadcast path.
     */
    private boolean hasApSecurityCap(int capability) {
        boolean b = (capability & 0x01) > 0;
        L.i("ThingAPConfig", "[thingApConfigTag] hasAPSecurityActiveCap capability:" + capability + ", b:" + b);
        return b;
    }

    /**
     * Works on the hex form of one TLS chunk: a chunk ending in the end marker closes a frame, and
     * one starting with the start marker opens a new frame. Strings shorter than a marker cannot
     * match.
     */
    private boolean hasEndMarker(String hexString) {
        return hexString != null && hexString.length() >= 4 && hexString.endsWith("00009966");
    }

    private boolean hasStartMarker(String hexString) {
        return hexString != null && hexString.length() >= 4 && hexString.startsWith("00006699");
    }

    /**
     * Builds and registers the UDP report callback and the TCP-result callback, takes the
     * multicast lock, loads the security content and listens on UDP port 6667. is4G picks the 4G
     * payload and frame type, and listener receives raw config results.
     */
    private void buildUdpReceiver(Context context, boolean is4G, IDeviceHardwareConfigListener listener) {
        L.i("ThingAPConfig", "[thingApConfigTag] buildUDPReceiver, isGateway4G:" + is4G);
        mApConfigUDPDataCallback = new ApConfigUDPDataCallback() {
            @Override
            public void OnApConfigDeviceInfoReportCallback(ThingNetworkInterface.ProtocolVersion protocolVersion, String udpData) {
                L.i("ThingAPConfig", "[thingApConfigTag] OnApConfigDeviceInfoReportCallback protocolVersion:" + protocolVersion.getVersion() + ", udpData:" + udpData);
                // Only the first report after a start sees 1 here; later ones find 2 and do
                // nothing. type starts at 1, the value hasFindDevice receives for the old
                // broadcast path.
                int result = responseState.getAndSet(2);
                int type = 1;
                if (1 == result) {
                    mProtocolVersion = protocolVersion.getVersion();
                    // Only protocol 3.5 or later with a context goes further; earlier versions
                    // just store the version.
                    if (context != null && isProtocolV35OrAbove()) {
                        //3.5 网关安全配网
                        L.i("ThingAPConfig", "[thingApConfigTag] [OnApConfigDeviceInfoReportCallback] new encrypt ap 3.5 above");
                        L.i("ThingAPConfig", "[thingApConfigTag] call checkAPI.");
                        Hgw2Bean hgwBean = JSON.parseObject(udpData, Hgw2Bean.class);
                        // An unparsable report returns without notifying hasFindDevice, and since
                        // the state is already 2, later reports are ignored too.
                        if (hgwBean == null) {
                            L.w("ThingAPConfig", "[thingApConfigTag] OnApConfigDeviceInfoReportCallback hgwBean is null");
                            return;
                        }
                        // Forcing -1 routes the session to the TLS branch (type 2) and turns
                        // apSlCallback into a no-op.
                        if (ThingSmartNetWork.closePSKConfig()) {
                            L.e("ThingAPConfig", "[thingApConfigTag] [OnApConfigDeviceInfoReportCallback] ThingSmartNetWork closePSKConfig!!! SL use :-1 !!!");
                            hgwBean.setSl(-1);
                        }

                        // The handle must be stored before the connect calls below, which read it
                        // through getNetworkBindHandle.
                        mNetworkHandle = findNetworkHandle(ThingBaseSdk.getApplication(), hgwBean.getIp());
                        ThingNetworkBinder.findNetworkByHandle(ThingBaseSdk.getApplication(), 100L);

                        // The resolver lets the binder turn stored handles back into Network
                        // objects; the log provider forwards its output to L.
                        ThingNetworkBinder.getInstance().init((handle) -> {
                            return ThingNetworkBinder.findNetworkByHandle(ThingBaseSdk.getApplication(), handle);
                        }, new ThingNetworkBinder.ILogProvider() {
                            @Override
                            public void i(String tag, String log) {
                                L.i(tag, log);
                            }

                            @Override
                            public void e(String tag, String log) {
                                L.e(tag, log);
                            }
                        });

                        // Stored for later wifi-list, log, resume and reconnect calls, which
                        // answer 10004 while it is empty.
                        deviceIp = hgwBean.getIp();
                        mCombosFlag = hgwBean.CombosFlag;
                        if (hasApSecurityCap(hgwBean.getApConfigType())) {
                            L.i("ThingAPConfig", "[thingApConfigTag] new config");
                            // configApType 2 marks the TLS path and becomes 3 for the PSK path;
                            // the final value goes to hasFindDevice.
                            mSl = hgwBean.getSl();
                            int configApType = 2;

                            APConfigBeanUDP4G apConfigBeanUDP4G = new APConfigBeanUDP4G();
                            // The 4G payload takes the fields set by start4GGatewayConfig (passwd
                            // holds the 4G password). The Wi-Fi payload goes into a field so
                            // resume can reuse it, and it gets ccode only when a country code
                            // exists.
                            if (is4G) {
                                apConfigBeanUDP4G.setApn(apn);
                                apConfigBeanUDP4G.setOper(operator);
                                apConfigBeanUDP4G.setUsername(username);
                                apConfigBeanUDP4G.setPassword(passwd);
                                apConfigBeanUDP4G.setToken(token);

                            } else {
                                mApConfigBeanUDP = new APConfigBeanUDP();
                                mApConfigBeanUDP.setSsid(ssid);
                                if (!TextUtils.isEmpty(countryCode)) {
                                    mApConfigBeanUDP.setCcode(countryCode);
                                }
                                mApConfigBeanUDP.setPasswd(passwd);
                                mApConfigBeanUDP.setToken(token);
                            }
                            //有半步能力、SL协议将reg信息打包给网关进行配网
                            if (mSl >= 0) {
                                // PSK path: the reg value is looked up by the SL value, and a
                                // missing map or key falls back to an empty JSON object, so the
                                // reg field is still sent.
                                uuid = hgwBean.getUuid();
                                L.i("ThingAPConfig", "[thingApConfigTag] SL pares:" + mSl + ",uuid:" + uuid);
                                Object regValue = null;
                                if (regMap != null) {
                                    regValue = regMap.get(String.valueOf(mSl));
                                    if (regValue instanceof String) {
                                        regValue = JSON.parseObject((String) regValue);
                                    }
                                }
                                if (regValue == null) {
                                    regValue = new com.alibaba.fastjson.JSONObject();
                                }
                                if (is4G) {
                                    apConfigBeanUDP4G.setReg(regValue);
                                } else {
                                    mApConfigBeanUDP.setReg(regValue);
                                }
                                L.i("ThingAPConfig", "[thingApConfigTag] configApType ApTypeEnum.AP_PSK");
                                configApType = 3;
                            } else {
                                L.i("ThingAPConfig", "[thingApConfigTag] configApType ApTypeEnum.AP_TLS");
                            }
                            L.i("ThingAPConfig", "[thingApConfigTag] configApType:" + configApType);
                            //修改frame中打包的内容，打包给网关进行配网
                            String data;
                            // The serialized payload replaces the frame data. 4G also switches the
                            // frame type, while Wi-Fi keeps the type the frame already had, which
                            // may be AP_CONFIG_NEW after sendEncryptData.
                            if (is4G) {
                                data = JSON.toJSONString(apConfigBeanUDP4G);
                            } else {
                                data = JSON.toJSONString(mApConfigBeanUDP);
                            }
                            frame.setData(data.getBytes());
                            if (is4G) {
                                frame.setType(FrameTypeEnum.AP_CONFIG_4G_GATEWAY.getType());
                            }

                            // With bit 3 set, the payload goes over a lasting TLS channel whose
                            // read loop also serves later queries. Without it, 4G does a one-shot
                            // connect and then opens TLS to read status, and Wi-Fi does a one-shot
                            // connect only.
                            if (hasWifiListCap(hgwBean.CombosFlag)) {
                                L.i("ThingAPConfig", "[thingApConfigTag] hasQueryWifi");
                                if (is4G) {
                                    connectAndSendDataWithType(hgwBean.getIp(), FrameTypeEnum.AP_CONFIG_4G_GATEWAY.getType());
                                } else {
                                    connectAndSendData(hgwBean.getIp());
                                }
                            } else {
                                if (is4G) {
                                    //传输4G配网封包
                                    connectApDeviceWithType(hgwBean.getIp(), FrameTypeEnum.AP_CONFIG_4G_GATEWAY.getType());
                                    connectTls(hgwBean.getIp());
                                } else {
                                    connectSecureChannel(hgwBean.getIp());
                                }

                            }
                            type = configApType;
                        } else {
                            //老配网
                            L.i("ThingAPConfig", "[thingApConfigTag] old config, no security ap active");
                            // A device without the security bit is sent the plain broadcast, and
                            // type stays 1.
                            checkApi(context);
                        }
                        // Reached by both the secure and the old branch; only the early return for
                        // a null bean skips it.
                        notifyDeviceFound(type, udpData);
                    }
                }

            }

            // Forwards the protocol version and raw result only to the hardware listener given at
            // start; the activator listener is not told.
            @Override
            public void OnApConfigResultCallback(ThingNetworkInterface.ProtocolVersion protocolVersion, int code, String result) {
                L.i("ThingAPConfig", "[thingApConfigTag] OnApConfigResultCallback protocolVersion:" + protocolVersion.getVersion() + ", code:" + code + ", resultData:" + result);
                if (listener != null) {
                    listener.onDevConfigResult(protocolVersion.getVersion(), result);
                }
            }
        };
        // A lock still held from an earlier session is released before being replaced, so it does
        // not stay held with no reference.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            if (multicastLock != null && multicastLock.isHeld()) {
                multicastLock.release();
            }
            multicastLock = wifiManager.createMulticastLock("localWifi");
            multicastLock.acquire();
        }
        // A nonzero error code schedules a 200 ms delayed retry of the one-shot connect on the
        // executor, once for each failure report; code 0 does nothing.
        tcpCallback = new IApConfigTcpCallback() {
            @Override
            public void onTcpApConfigResult(int errCode, String devIp) {
                L.i("ThingAPConfig", "[thingApConfigTag] onTcpApConfigResult errCode -> " + errCode);
                if (errCode != 0) {
                    ThingExecutor.getInstance().excutorDiscardOldestPolicy(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(200L);
                                L.i("ThingAPConfig", "[thingApConfigTag] onTcpApConfigResult connectSecureChannel");
                                if (is4G) {
                                    connectApDeviceWithType(devIp, FrameTypeEnum.AP_CONFIG_4G_GATEWAY.getType());
                                } else {
                                    connectSecureChannel(devIp);
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

        };

        // 注册回调
        L.i("ThingAPConfig", "[thingApConfigTag] UDPReceiver running");
        // Both callbacks and the security content are in place before listenUDP opens the port, so
        // the first report already finds a handler.
        ThingNetworkInterface.getInstance().setTcpApConfigCallback(tcpCallback);
        ThingNetworkInterface.getInstance().addApConfigResultCallback(mApConfigUDPDataCallback);
        String fixedKey = "soisiwoejre";
        ThingNetworkInterface.setSecurityContent(ThingUtil.getAssetsData(context.getApplicationContext(), "fixed_key.bmp", fixedKey.getBytes()));
        ThingNetworkInterface.enableDebug(ThingSmartSdk.isDebug());
        ThingNetworkInterface.listenUDP(6667);
    }


    /**
     * On Android O and later, requests a Wi-Fi transport network; onAvailable starts the senders
     * bound to it and unregisters, and onUnavailable starts them unbound. Older versions, or a
     * missing ConnectivityManager, start unbound at once.
     */
    private void checkApi(final Context context) {
        L.i("ThingAPConfig", "[thingApConfigTag] checkAPI");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            if (cm == null) {
                L.w("ThingAPConfig", "[thingApConfigTag] connectivityManager is null");
                startSendData(context, null);
                return;
            }
            //Set the required network type:MOBILE or WIFI or Bluetooth
            builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            final NetworkRequest request = builder.build();
            ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
                @TargetApi(Build.VERSION_CODES.M)
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    startSendData(context, network);
                    cm.unregisterNetworkCallback(this);
                }

                @Override
                public void onUnavailable() {
                    startSendData(context, null);
                }
            };

            cm.registerNetworkCallback(request, networkCallback);
            cm.requestNetwork(request, networkCallback);
            L.i("ThingAPConfig", "[thingApConfigTag] requestNetwork");
        } else {
            startSendData(context, null);
        }

    }

    /**
     * Does nothing when no timer is running; the polling branches call it before switching to
     * sending.
     */
    private void cancelSendTimer() {
        if (sendTimer == null) return;
        sendTimer.cancel();
        sendTimer = null;
    }

    /**
     * Reuses the live TLS channel while the read loop runs, and otherwise opens one with up to
     * three tries, reporting 10001 on failure. It then GCM-encrypts the current frame data for the
     * stored protocol version and sends it asynchronously. A null encryption result sends nothing,
     * and exceptions are only logged.
     */
    private void connectAndSendData(String ip) {
        L.i("ThingAPConfig", "[thingApConfigTag] connectSecureChannel2");
        if (!active.get()) return;
        try {
            if (!reading) {
                boolean result = connectTls(ip);
                if (!result) {
                    notifyError("10001", "connect tls fail");
                    return;
                }
            }

            byte[] encryptData = ThingNetworkInterface.encryptGcmDataForApConfig(ProtocolVersion.getProtocolVersion(mProtocolVersion), frame.data);
            if (encryptData != null) {
                int ret = ThingNetworkInterface.asyncSendOverTlsChannel(encryptData, encryptData.length);
                L.i("ThingAPConfig", "[thingApConfigTag] connect channel result -> " + ret);
            }

        } catch (Exception ex) {
            L.e("ThingAPConfig", "[thingApConfigTag] connectSecureChannel error -> " + ex.getMessage());
        }
    }

    /**
     * Same flow as connectAndSendData, but the encryption tags the payload with the given frame
     * type; the 4G gateway path uses it.
     */
    private void connectAndSendDataWithType(String ip, int typeId) {
        L.i("ThingAPConfig", "[thingApConfigTag] connectSecureChannel2withType");
        if (!active.get()) return;
        try {
            if (!reading) {
                boolean result = connectTls(ip);
                if (!result) {
                    notifyError("10001", "connect tls fail");
                    return;
                }
            }

            byte[] encryptData = ThingNetworkInterface.encryptGcmDataForApConfigWithType(ProtocolVersion.getProtocolVersion(mProtocolVersion), frame.data, typeId);
            if (encryptData != null) {
                int ret = ThingNetworkInterface.asyncSendOverTlsChannel(encryptData, encryptData.length);
                L.i("ThingAPConfig", "[thingApConfigTag] connect channel result -> " + ret);
            }

        } catch (Exception ex) {
            L.e("ThingAPConfig", "[thingApConfigTag] connectSecureChannel error -> " + ex.getMessage());
        }
    }


    /**
     * One-shot send of the encrypted frame to port 6668 through connectApDevice, bound by
     * getNetworkBindHandle. A return of 0 triggers apSlCallback; failures reported through
     * tcpCallback lead to a retry of this method.
     */
    private void connectSecureChannel(String ip) {
        L.i("ThingAPConfig", "[thingApConfigTag] connectSecureChannel");
        if (!active.get()) return;
        try {
            L.i("ThingAPConfig", "[thingApConfigTag] connectSecureChannel -> " + ip + " ,mProtocolVersion -> " + mProtocolVersion);
            byte[] encryptData = ThingNetworkInterface.encryptGcmDataForApConfig(ProtocolVersion.getProtocolVersion(mProtocolVersion), frame.data);
            if (encryptData != null) {
                int ret = ThingNetworkInterface.connectApDevice(ip, 6668, encryptData, encryptData.length, getNetworkBindHandle());
                L.i("ThingAPConfig", "[thingApConfigTag] connect channel result -> " + ret);
                if (ret == 0) {
                    apSlCallback();
                }
            }
        } catch (Exception ex) {
            L.e("ThingAPConfig", "[thingApConfigTag] connectSecureChannel error -> " + ex.getMessage());
        }
    }

    /**
     * One-shot 4G send on handle 0, i.e. unbound. On return 0 it first sends the fixed
     * AP_CFG_4G_START_DIAL_UP state (code 10001) to the activator listener and then calls
     * apSlCallback.
     */
    private void connectApDeviceWithType(String ip, int typeId) {
        L.i("ThingAPConfig", "[thingApConfigTag] connectSecureChannelWithType：" + typeId);
        if (!active.get()) return;
        try {
            L.i("ThingAPConfig", "[thingApConfigTag] connectSecureChannel -> " + ip + " ,mProtocolVersion -> " + mProtocolVersion);
            byte[] encryptData = ThingNetworkInterface.encryptGcmDataForApConfigWithType(ProtocolVersion.getProtocolVersion(mProtocolVersion), frame.data, typeId);
            if (encryptData != null) {
                int ret = ThingNetworkInterface.connectApDevice(ip, 6668, encryptData, encryptData.length, 0L);
                L.i("ThingAPConfig", "[thingApConfigTag] connect channel result -> " + ret);
                if (ret == 0) {
                    mActivatorConfigListener.onReceiveConfigState("{\"reqType\":\"ap_cfg_4g\",\"code\":10001,\"data\":\"AP_CFG_4G_START_DIAL_UP\"}");
                    apSlCallback();
                }
            }
        } catch (Exception ex) {
            L.e("ThingAPConfig", "[thingApConfigTag] connectSecureChannel error -> " + ex.getMessage());
        }
    }

    /**
     * Creates the tls channel to the device and starts reading from it.
     * need connect the device wifi
     *
     * @return true if the tls channel is created
     */
    private boolean connectTls(String ip) {
        L.i("ThingAPConfig", "[thingApConfigTag] connectTls");
        // Drops any pending fallback so only one 40 s countdown exists for the newest channel.
        mHandler.removeMessages(HANDLER_SEND_INFO_SUCCESS);
        // The loop tries at time 0, 1 and 2, three attempts in all, and closes the channel after
        // each failure so the next try starts fresh.
        int time = 0;//up to 3 attempts
        int ret;
        do {
            ret = ThingNetworkInterface.createTlsChannel(ip, 6668, getNetworkBindHandle());
            L.i("ThingAPConfig", "[thingApConfigTag] connectSecureChannel tls state = " + ret);

            if (ret != 0) {
                ThingNetworkInterface.closeTlsChannel();
            }
        } while (ret != 0 && time++ < 2);
        if (ret != 0) {
            L.i("ThingAPConfig", "[thingApConfigTag] connectSecureChannel tls fail");
            return false;
        } else {
            //read result
            startReadLoop();
            // Fallback: if no stage-2 state report cancels this within 40 s, the handler calls
            // apSlCallback.
            mHandler.sendEmptyMessageDelayed(HANDLER_SEND_INFO_SUCCESS, 40000L);
            L.i("ThingAPConfig", "[thingApConfigTag] connectSecureChannel tls success");
            return true;
        }
    }

    /**
     * Runs a single reader on the executor. The flag is set before submitting, so a second call
     * returns without starting another loop. Chunks are joined between the start and end markers,
     * and the whole frame is decrypted and passed to handleAnalysisData.
     */
    private void startReadLoop() {
        if (reading) {
            L.w("ThingAPConfig", "[thingApConfigTag] readData is read");
            return;
        }
        reading = true;
        ThingExecutor.getInstance().excutorDiscardPolicy(new Runnable() {
            byte[] readBuffer, readBuff;

            // The first chunk becomes the buffer as is; later chunks are appended by copying into
            // a new array of the combined length.
            private void appendRead(byte[] data) {
                if (readBuffer == null) {
                    readBuffer = data;
                } else {
                    readBuff = new byte[readBuffer.length + data.length];
                    System.arraycopy(readBuffer, 0, readBuff, 0, readBuffer.length);
                    System.arraycopy(data, 0, readBuff, readBuffer.length, data.length);
                    readBuffer = readBuff;
                    readBuff = null;
                }
            }

            @Override
            public void run() {
                L.i("ThingAPConfig", "[thingApConfigTag] [run] read run,mReadData:" + reading);
                while (reading) {
                    TlsOriginResponse response = ThingNetworkInterface.ReadOverTlsChannel();
                    L.i("ThingAPConfig", "[thingApConfigTag] [run] mReadData is true");
                    // Any failed or empty read ends the loop and clears the flag, so the next
                    // connectAndSendData opens a fresh channel.
                    if (response == null || response.retCode != 0 || response.data == null) {
                        reading = false;
                        L.e("ThingAPConfig", "[thingApConfigTag] [run] return");
                        return;
                    }

                    String hexTemp = HexUtil.bytesToHexString(response.data);
                    L.i("ThingAPConfig", "[thingApConfigTag] read data = " + hexTemp);

                    // A new start marker throws away partial data from a frame that never reached
                    // its end marker.
                    if (hasStartMarker(hexTemp)) {
                        readBuffer = null;
                    }

                    appendRead(response.data);

                    // Example: a reply split as chunk A (starts with 00006699), chunk B, and chunk
                    // C (ends with 00009966) is decrypted as A+B+C. A single chunk holding both
                    // markers is decrypted alone.
                    if (readBuffer != null && hasEndMarker(hexTemp)) {
                        byte[] decryptedData = ThingNetworkInterface.gcmDecryptData(readBuffer);
                        if (decryptedData != null) {
                            handleAnalysisData(new String(decryptedData));
                        } else {
                            L.i("ThingAPConfig", "[thingApConfigTag] Decrypt Data error:" + HexUtil.bytesToHexString(readBuffer));
                        }
                        //handle complete, we do not need it anymore
                        readBuffer = null;
                    }

                }
            }
        });
    }

    /**
     * Sends one datagram to localIp, used as the destination, on port 6669 every intervalMs until
     * stopped. The payload is computed once before the loop, so frame changes after the thread
     * starts are not sent.
     */
    public class UdpBroadcastTask implements Runnable {
        private final String localIp;
        private final long intervalMs;
        private final Network network;

        public UdpBroadcastTask(String localIp, Network network, long intervalMs) {
            this.localIp = localIp;
            this.network = network;
            this.intervalMs = intervalMs;
        }

        @Override
        public void run() {
            if (TextUtils.isEmpty(localIp)) {
                L.e("ThingAPConfig", "[thingApConfigTag] local IP is null");
                return;
            }

            DatagramSocket socket = null;
            byte[] sendData;
            try {
                L.i("ThingAPConfig", "[thingApConfigTag] SendUDPPacket");
                // Protocol 3.5 and later sends the GCM-encrypted frame data; older versions send
                // the whole frame encoded by qbqddpp.bdpdqbp.
                if (isProtocolV35OrAbove()) {
                    L.i("ThingAPConfig", "[thingApConfigTag] encryptGcmDataForApConfig");
                    sendData = ThingNetworkInterface.encryptGcmDataForApConfig(ProtocolVersion.getProtocolVersion(mProtocolVersion), frame.data);
                } else {
                    L.i("ThingAPConfig", "[thingApConfigTag] encode");
                    sendData = qbqddpp.bdpdqbp(frame);
                }

                socket = new DatagramSocket();
                // Binding routes the datagrams through the network chosen in checkApi instead of
                // the default route.
                if (network != null) {
                    network.bindSocket(socket);
                }

                InetSocketAddress serverAddress = new InetSocketAddress(localIp, 6669);
                DatagramPacket packet = new DatagramPacket(sendData, sendData.length, serverAddress);
                // The loop ends when stopped is set or the sleep is interrupted; a send failure
                // leaves through the catch, and the socket is closed in finally either way.
                while (!stopped) {
                    L.i("ThingAPConfig", "[thingApConfigTag] 3.0 send msg");
                    socket.send(packet);
                    socket.setReuseAddress(true);
                    try {
                        Thread.sleep(intervalMs);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                }
            } catch (Exception ex) {
                L.i("ThingAPConfig", "[thingApConfigTag] SendUDPPacket exception:" + ex.getMessage());
                ex.printStackTrace();
            } finally {
                if (socket != null) {
                    socket.close();
                }
            }
        }
    }

    /**
     * Returns the stored handle only when it is positive and apNetBindEnable reports a positive
     * value; otherwise 0, which the native calls take as no binding.
     */
    private long getNetworkBindHandle() {
        if (mNetworkHandle <= 0) {
            return 0L;
        }
        int b = ThingSmartNetWork.apNetBindEnable();
        return b <= 0 ? 0 : mNetworkHandle;
    }

    /**
     * Returns -1 when the Wi-Fi service or connection info is missing; otherwise returns the
     * packed address, which the timer treats as not ready when it is 0.
     */
    private static int getWifiIp(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return -1;
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null) {
            return -1;
        }
        return wifiInfo.getIpAddress();
    }


    private String getBroadcastAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return null;
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null) {
            return null;
        }
        int ipAddress = wifiInfo.getIpAddress();
        if (ipAddress == 0) {
            return null;
        }
        // 获取 IP 地址的点分十进制表示
        return (ipAddress & 0xFF) + "." + (ipAddress >> 8 & 0xFF) + "." + (ipAddress >> 16 & 0xFF) + ".255";
    }

    /**
     * Reads exactly four dot-separated parts, so extra parts are ignored, while fewer parts or
     * non-numeric text throw.
     */
    private static byte[] parseIpBytes(String ipAddress) {
        String[] ipParts = ipAddress.split("\\.");
        byte[] bytes = new byte[4];
        for (int i = 0; i < 4; i++) {
            bytes[i] = (byte) Integer.parseInt(ipParts[i]);
        }
        return bytes;
    }

    /**
     * Needs the Wi-Fi payload stored by a secure-path report. It swaps in the new ssid and
     * password, rewrites the frame, and resends over TLS when bit 3 is set, or by a one-shot
     * connect otherwise. deviceIp must still hold the address from that report.
     */
    private void resumeConfigWifiTask(ApHandlerBean apHandlerBean) {
        APConfigBeanUDP bean = mApConfigBeanUDP;
        if (bean == null) {
            L.i("ThingAPConfig", "[thingApConfigTag] resumeAPConfigWifi config bean is null");
            return;
        }
        bean.setSsid(apHandlerBean.getSsid());
        bean.setPasswd(apHandlerBean.getPassword());

        frame.setData(JSON.toJSONString(bean).getBytes());

        if (hasWifiListCap(mCombosFlag)) {
            connectAndSendData(deviceIp);
        } else {
            connectSecureChannel(deviceIp);
        }
    }

    /**
     * Reopens the TLS channel to the known device and posts the result to the main thread. It then
     * asks for the config state even if the channel failed; any answer comes back through the read
     * loop.
     */
    private void reconnectTcpTask(IResultCallback callback) {
        if (TextUtils.isEmpty(deviceIp)) {
            L.i("ThingAPConfig", "[thingApConfigTag] reconnectTcp ip is null");
            if (callback != null) {
                callback.onError("10004", "no found device from AP");
            }
            return;
        }
        boolean b = connectTls(deviceIp);
        mHandler.post(() -> notifyReconnectResult(b, callback));
        sendQueryState();
    }

    /**
     * Maps the TLS result to onSuccess or error 10001; a null callback is skipped.
     */
    private static void notifyReconnectResult(boolean b, IResultCallback callback) {
        if (callback == null) {
            return;
        }
        if (b) {
            callback.onSuccess();
        } else {
            callback.onError("10001", "connect tls fail");
        }
    }

    /**
     * On send failure, the timeout is removed and the callback cleared before the error is posted,
     * so neither the timeout nor a late report can call it again.
     */
    private void sendFetchLogRequest() {
        L.i("ThingAPConfig", "[thingApConfigTag] realFetchLog");
        ApTcpBean<Object> queryTcpBean = new ApTcpBean<>();
        queryTcpBean.setReqType("dev_log_collect");
        boolean sendTlsPacket = sendTlsPacket(queryTcpBean);
        if (!sendTlsPacket) {
            if (fetchLogCallback != null) {
                mHandler.removeMessages(HANDLER_FETCH_DEVICE_LOG_TIMEOUT);
                IThingResultCallback<DeviceLogBean> callback = this.fetchLogCallback;
                this.fetchLogCallback = null;
                mHandler.post(() -> notifyLogTlsFail(callback));
            }
        }
    }

    /**
     * The send result is only logged; the answer arrives as netcfg_stat_rpt through the read loop
     * into handleStateUp.
     */
    private void sendQueryState() {
        L.i("ThingAPConfig", "[thingApConfigTag] realQueryState");
        ApTcpBean<Object> queryTcpBean = new ApTcpBean<>();
        queryTcpBean.setReqType("query_netcfg_stat");
        boolean result = sendTlsPacket(queryTcpBean);
        L.i("ThingAPConfig", "[thingApConfigTag] realQueryState sendResult = " + result);
    }

    /**
     * Asks for up to size networks for the given country code. A failed send takes the same
     * cancel, clear and post path as the log request.
     */
    private void sendWifiListQuery(int size, String ccode) {
        L.i("ThingAPConfig", "[thingApConfigTag] realQueryWifiList");
        ApTcpBean<ApQueryWifiBean> queryTcpBean = new ApTcpBean();
        ApQueryWifiBean apQueryWifi = new ApQueryWifiBean();
        apQueryWifi.setCnt(size);
        apQueryWifi.setCcode(ccode);
        queryTcpBean.setReqType("get_wifi_list");
        queryTcpBean.setData(apQueryWifi);

        boolean sendTlsPacket = sendTlsPacket(queryTcpBean);
        L.i("ThingAPConfig", "[thingApConfigTag] realQueryWifiList sendResult = " + sendTlsPacket);
        if (!sendTlsPacket) {
            if (queryWifiCallback != null) {
                mHandler.removeMessages(HANDLER_QUERY_WIFI_TIMEOUT);
                IThingResultCallback<List<WiFiInfoBean>> callback = this.queryWifiCallback;
                this.queryWifiCallback = null;
                mHandler.post(() -> notifyWifiTlsFail(callback));
            }
        }
    }

    /**
     * Calls createTlsChannel first and ignores its result, then encrypts the JSON request with the
     * LAN_QUERY_WIFI_LIST frame type, whatever the request kind. It returns true only when the
     * async send returns 0; replies are read by the loop started in connectTls, not here.
     */
    private <T> boolean sendTlsPacket(ApTcpBean<T> queryTcpBean) {
        ThingNetworkInterface.createTlsChannel(deviceIp, 6668, getNetworkBindHandle());
        byte[] encry = ThingNetworkInterface.encryptGcmDataForApConfigWithType(ProtocolVersion.getProtocolVersion(mProtocolVersion),
                JSON.toJSONString(queryTcpBean).getBytes(),
                FrameTypeEnum.LAN_QUERY_WIFI_LIST.getType());

        if (encry == null) {
            L.i("ThingAPConfig", "[thingApConfigTag] encryptData is null,maybe change net");
            return false;
        }

        int sendResult = ThingNetworkInterface.asyncSendOverTlsChannel(encry, encry.length);
        L.i("ThingAPConfig", "[thingApConfigTag] sendData sendResult = " + sendResult);
        return sendResult == 0;
    }

    /**
     * Posted to the main thread so error callbacks arrive on the same thread as the timeouts.
     */
    private static void notifyLogTlsFail(IThingResultCallback<DeviceLogBean> callback) {
        callback.onError("10001", "connect tls fail");
    }

    private static void notifyWifiTlsFail(IThingResultCallback<List<WiFiInfoBean>> callback) {
        callback.onError("10001", "connect tls fail");
    }

    /**
     * Bit 3 of the flags, e.g. 0x28 (bits 3 and 5) gives true here and in hasFetchLogCap, while
     * 0x09 gives true here only.
     */
    private boolean hasWifiListCap(int combosFlag) {
        return hasCapBit(combosFlag >> 3);
    }

    private boolean hasFetchLogCap(int combosFlag) {
        return hasCapBit(combosFlag >> 5);
    }

    /**
     * Parses with org.json and needs both reqType and data, since a missing key throws and the
     * message is dropped. State and log reports get the data value, while wifi-list and 4G reports
     * get the whole message; unknown types are ignored.
     */
    private void handleAnalysisData(String data) {
        if (TextUtils.isEmpty(data)) {
            L.w("ThingAPConfig", "[thingApConfigTag] onAnalysisData data is null");
            return;
        }
        try {
            L.i("ThingAPConfig", "[thingApConfigTag] onAnalysisData :" + data);
            JSONObject jsonObject = new JSONObject(data);
            String reqType = jsonObject.getString("reqType");
            String dataVal = jsonObject.getString("data");
            switch (reqType) {
                case "netcfg_stat_rpt":
                    handleStateUp(dataVal);
                    break;
                case "wifi_list_rpt":
                    handleWifiListReport(data);
                    break;
                case "dev_log_rpt":
                    handleDeviceLogReport(dataVal);
                    break;
                case "ap_cfg_4g":
                    handleFourGError(data);
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels the log timeout on the reader thread, then finishes on the main thread, where the
     * callback is taken.
     */
    private void handleDeviceLogReport(String dataVal) {
        mHandler.removeMessages(HANDLER_FETCH_DEVICE_LOG_TIMEOUT);
        mHandler.post(() -> handleDeviceLog(dataVal));
    }

    /**
     * Every backslash is doubled before fastjson parses, so each is read as a literal backslash
     * rather than the start of an escape. A parse failure returns without cancelling the timeout,
     * so the caller still gets 10002.
     */
    private void handleWifiListReport(String data) {
        if (!TextUtils.isEmpty(data)) {
            data = data.replace("\\", "\\\\");
        }
        ApResultWifiBean apResultWifi;
        try {
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(data);
            apResultWifi = jsonObject.getObject("data", ApResultWifiBean.class);
        } catch (Exception e) {
            L.e("ThingAPConfig", "[thingApConfigTag] onReceiveWifi parse error:" + e.getMessage());
            return;
        }
        mHandler.removeMessages(HANDLER_QUERY_WIFI_TIMEOUT);
        mHandler.post(() -> handleWifiList(apResultWifi));
    }

    /**
     * Codes 10 to 15 inclusive end the read loop and forward the raw message to the activator
     * listener on the main thread. Other codes are logged, and a missing code fails on unboxing
     * and is logged as a parse error.
     */
    private void handleFourGError(String data) {
        try {
            com.alibaba.fastjson.JSONObject object = JSON.parseObject(data);
            int code = object.getInteger("code");
            if (10 <= code && 15 >= code) {
                reading = false;
                mHandler.post(() -> notifyConfigState(data));
            } else {
                L.e("ThingAPConfig", "[thingApConfigTag] [onReceive4GDevInfo] unknown error:" + code);
            }
        } catch (Exception ex) {
            L.e("ThingAPConfig", "[thingApConfigTag] [onReceive4GDevInfo] parseObject error:" + data);
            ex.printStackTrace();
        }
    }

    private void notifyConfigState(final String data) {
        if (mActivatorConfigListener != null) {
            L.i("ThingAPConfig", "[thingApConfigTag] [onReceive4GDevInfo] onReceiveConfigState:" + data);
            mActivatorConfigListener.onReceiveConfigState(data);
        } else {
            L.e("ThingAPConfig", "[thingApConfigTag] [onReceive4GDevInfo] apConfigListener is null");
        }
    }

    /**
     * Stage 2 cancels the 40 s fallback. Stage 2 with status 0 calls apSlCallback on the reader
     * thread, and any other stage or status is forwarded on the main thread. Nothing is forwarded
     * when no activator listener is set.
     */
    private void handleStateUp(String dataVal) {
        L.i("ThingAPConfig", "[thingApConfigTag] onReceiveStateUp data:" + dataVal);
        ApResultStateBean apResultState = JSON.parseObject(dataVal, ApResultStateBean.class);
        if (apResultState == null) {
            L.i("ThingAPConfig", "[thingApConfigTag] onReceiveStateUp ApResultStateBean is null");
            return;
        }
        if (apResultState.stage == 2) {
            mHandler.removeMessages(HANDLER_SEND_INFO_SUCCESS);
        }
        if (mActivatorConfigListener == null) {
            L.i("ThingAPConfig", "[thingApConfigTag] apConfigListener is null");
            return;
        }
        if (apResultState.stage == 2 && apResultState.status == 0) {
            apSlCallback();
        } else {
            mHandler.post(() -> forwardConfigState(dataVal));
        }
    }

    private void forwardConfigState(String data) {
        mActivatorConfigListener.onReceiveConfigState(data);
    }

    /**
     * Calls isAPSL only for the PSK path (SL 0 or more) and only once per session; compareAndSet
     * lets the first of the one-shot connect, the stage-2 report and the 40 s fallback win.
     */
    private void apSlCallback() {
        L.i("ThingAPConfig", "[thingApConfigTag]apSlCallback");
        if (mSl < 0) {
            L.i("ThingAPConfig", "[thingApConfigTag]not psk sl model");
            return;
        }

        if (!slCallbackDone.compareAndSet(false, true)) {
            L.i("ThingAPConfig", "[thingApConfigTag]has already callback");
            return;
        }
        if (mActivatorConfigListener != null) {
            mActivatorConfigListener.isAPSL(mSl, uuid);
        }

    }

    /**
     * Takes the callback and clears it on the main thread, so a reply after the timeout, or a
     * second reply, finds null and is dropped. A null result bean is passed on as onSuccess(null).
     */
    private void handleWifiList(ApResultWifiBean apResultWifi) {
        IThingResultCallback<List<WiFiInfoBean>> callback = this.queryWifiCallback;
        if (callback == null) {
            L.i("ThingAPConfig", "[thingApConfigTag] onReceiveWifi mQueryWifiCallBack is null");
            return;
        }
        this.queryWifiCallback = null;
        if (apResultWifi == null) {
            callback.onSuccess(null);
        } else {
            callback.onSuccess(apResultWifi.getWifi_list());
        }
    }

    /**
     * Takes and clears the callback as handleWifiList does, then reads log_data from the payload;
     * a payload without it gives error 10005.
     */
    private void handleDeviceLog(String dataVal) {
        IThingResultCallback<DeviceLogBean> callback = this.fetchLogCallback;
        if (callback == null) {
            L.i("ThingAPConfig", "[thingApConfigTag] onReceiveWifi FetchInfoCallBack is null");
            return;
        }
        this.fetchLogCallback = null;
        try {
            JSONObject logJson = new JSONObject(dataVal);
            DeviceLogBean deviceLog = new DeviceLogBean();
            deviceLog.uuid = uuid;
            deviceLog.log = logJson.getString("log_data");
            callback.onSuccess(deviceLog);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onError("10005", "data analysis error");
        }
    }

    /**
     * type is 1 for the old broadcast path, 2 for TLS and 3 for PSK.
     */
    private void notifyDeviceFound(int type, String findDeviceData) {
        L.i("ThingAPConfig", "[thingApConfigTag]hasFindApDevice configType:" + type + ",findDeviceData:" + findDeviceData);
        if (mActivatorConfigListener != null) {
            mActivatorConfigListener.hasFindDevice(type, findDeviceData);
        }
    }

    private void notifyError(String code, String message) {
        L.i("ThingAPConfig", "[thingApConfigTag] onError = " + code);
        if (mActivatorConfigListener != null) {
            mActivatorConfigListener.onError(code, message);
        }
    }

    /**
     * Sets stopped and clears active first, so the sender loops and connect methods halt, then
     * interrupts the threads and cancels the timer. After that it unregisters both callbacks,
     * releases the lock, stops listening on 6667 and stops the ack broadcast. The TLS channel and
     * device state are left for resetState.
     */
    public void stopConfig() {
        L.i("ThingAPConfig", "[thingApConfigTag] stopConfig");

        stopped = true;
        active.set(false);

        // When bit 0 of the flags is clear, a pending isAPSL is suppressed; with the bit set, a
        // late stage-2 report can still fire it.
        if (!hasCapBit(mCombosFlag)) {
            L.i("ThingAPConfig", "[thingApConfigTag] stop one step callback");
            slCallbackDone.set(true);
        }

        responseState.set(1);
        mProtocolVersion = ProtocolVersion.DEFAULT.getVersion();
        if (broadcastThread != null) {
            broadcastThread.interrupt();
        }

        if (sendThread != null) {
            sendThread.interrupt();
        }


        if (sendTimer != null) {
            sendTimer.cancel();
            sendTimer = null;
        }

        if (mApConfigUDPDataCallback != null) {
            ThingNetworkInterface.getInstance().removeApConfigResultCallback(mApConfigUDPDataCallback);
            mApConfigUDPDataCallback = null;
        }

        if (tcpCallback != null) {
            ThingNetworkInterface.getInstance().removeTcpApConfigCallback();
            tcpCallback = null;
        }


        try {
            if (multicastLock != null) {
                multicastLock.release();
            }
        } catch (Exception e) {
            L.e("ThingAPConfig", "[thingApConfigTag] wifiLock release exception:" + e.getMessage());
        }
        ThingNetworkInterface.shutDownUDPListen(6667);
        ThingNetworkInterface.stopBroadcast(broadcastId);
    }

    public void sendAckUpdate(int protocolVersion, String type) {
        L.i("ThingAPConfig", "[thingApConfigTag] ackUpdate version:" + protocolVersion + ", type:" + type);
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("type", type);
        String data = JSON.toJSONString(jsonObject);

        int pv = 0;
        if (protocolVersion < ProtocolVersion.LAN_PROTOCOL_VERSION_3_5.getVersion()) {
            pv = ProtocolVersion.LAN_PROTOCOL_VERSION_BEFORE_3_5.getVersion();
        } else {
            pv = protocolVersion;
        }
        if (broadcastId > 0) {
            ThingNetworkInterface.stopBroadcast(broadcastId);
        }
        broadcastId = ThingNetworkInterface.sendBroadcast("255.255.255.255", 6669, 500, data.getBytes(StandardCharsets.UTF_8), FrameTypeEnum.AP_CONFIG_ACK.getType(), pv, getNetworkBindHandle());
    }

    /**
     * Passes -1, which sendAckUpdate maps to the before-3.5 protocol version.
     */
    public void ackUpdateType(String type) {
        L.i("ThingAPConfig", "[thingApConfigTag] [ackUpdate] type:" + type);
        sendAckUpdate(-1, type);
    }

    /**
     * Stores the credentials for later payloads and builds an AP_CONFIG frame whose JSON keeps
     * null fields, then starts advertising. It does not reset the session flags, which the callers
     * below do.
     */
    public void startBaseConfig(Context context, String ssid, String passwd, String token) {
        L.i("ThingAPConfig", "[startConfig] 1");
        this.ssid = ssid;
        this.passwd = passwd;
        this.token = token;
        APConfigBeanUDP apConfigBeanUDP = new APConfigBeanUDP();
        apConfigBeanUDP.setSsid(ssid);
        apConfigBeanUDP.setPasswd(passwd);
        apConfigBeanUDP.setToken(token);
        if (!TextUtils.isEmpty(countryCode)) {
            apConfigBeanUDP.setCcode(countryCode);
        }
        frame = qbqddpp.bdpdqbp(FrameTypeEnum.AP_CONFIG.getType(), JSON.toJSONString(apConfigBeanUDP, SerializerFeature.WriteMapNullValue));
        startUdpAdvertising(context);
    }

    /**
     * Resets the session flags before anything starts, so the new receiver's first report finds
     * state 1 and connects are allowed.
     */
    public void startConfigWithListener(Context context, String ssid, String passwd, String token, IDeviceHardwareConfigListener listener) {
        L.i("ThingAPConfig", "[thingApConfigTag] [startConfig] 2");
        responseState.set(1);
        active.set(true);
        slCallbackDone.set(false);

        startBaseConfig(context, ssid, passwd, token);
        buildUdpReceiver(context, false, listener);
    }

    /**
     * The activator listener must be set before delegating so device-found and SL callbacks can
     * reach it.
     */
    public void startConfigWithActivator(Context context, String ssid, String passwd, String token, IDeviceHardwareConfigListener listener, IDeviceActivatorConfigListener activatorConfigListener) {
        L.i("ThingAPConfig", "[thingApConfigTag] [startConfig] 3");
        mActivatorConfigListener = activatorConfigListener;
        startConfigWithListener(context, ssid, passwd, token, listener);
    }

    /**
     * Resets the same session flags as the Wi-Fi start, stores the 4G fields that the device-info
     * handler rebuilds its payload from, and sends empty strings for missing operator, APN,
     * username and password. The token is passed as given.
     */
    public void start4GGatewayConfig(Context context, String oper, String apn, String username, String password, String token, Map<String, Object> regMap, IDeviceHardwareConfigListener listener, IDeviceActivatorConfigListener activatorConfigListener) {
        L.i("ThingAPConfig", "[thingApConfigTag] [startConfig] start 4G gateway config");
        responseState.set(1);
        active.set(true);
        slCallbackDone.set(false);

        mActivatorConfigListener = activatorConfigListener;
        this.regMap = regMap;
        APConfigBeanUDP4G apConfigBeanUDP4G = new APConfigBeanUDP4G();
        this.operator = oper;
        this.apn = apn;
        this.username = username;
        this.passwd = password;
        this.token = token;

        apConfigBeanUDP4G.setOper(TextUtils.isEmpty(operator) ? "" : operator);
        apConfigBeanUDP4G.setApn(TextUtils.isEmpty(this.apn) ? "" : this.apn);
        apConfigBeanUDP4G.setUsername(TextUtils.isEmpty(this.username) ? "" : this.username);
        apConfigBeanUDP4G.setPassword(TextUtils.isEmpty(this.passwd) ? "" : this.passwd);
        apConfigBeanUDP4G.setToken(this.token);

        frame = qbqddpp.bdpdqbp(FrameTypeEnum.AP_CONFIG_4G_GATEWAY.getType(),
                JSON.toJSONString(apConfigBeanUDP4G, SerializerFeature.WriteMapNullValue));
        startUdpAdvertising(context);
        buildUdpReceiver(context, true, listener);
    }

    /**
     * The reg map is only used when a device report selects the PSK path.
     */
    public void startConfigWithRegMap(Context context, String ssid, String passwd, String token, Map<String, Object> regMap, IDeviceHardwareConfigListener listener, IDeviceActivatorConfigListener activatorConfigListener) {
        L.i("ThingAPConfig", "[thingApConfigTag] [startConfig] 4");
        mActivatorConfigListener = activatorConfigListener;
        this.regMap = regMap;
        startConfigWithListener(context, ssid, passwd, token, listener);
    }

    /**
     * With a null context, startUdpAdvertising returns at once, so this only stores the
     * credentials and frame.
     */
    @Deprecated
    public void startConfig(String ssid, String passwd, String token) {
        L.i("ThingAPConfig", "[thingApConfigTag] [startConfig] 0");
        startBaseConfig(null, ssid, passwd, token);
    }


    /**
     * Needs a device found on the secure path and bit 3 of the flags. It stores the callback,
     * clears any old timeout, sends on the executor and arms a timeout of getTimeout seconds (10
     * gives 10000 ms) unless a fast failure already cleared the callback.
     */
    public void queryWifiList(ApHandlerBean apHandlerBean, IThingResultCallback<List<WiFiInfoBean>> callback) {
        if (TextUtils.isEmpty(deviceIp)) {
            L.e("ThingAPConfig", "[thingApConfigTag] queryWifiList ip is null");
            if (callback != null) {
                callback.onError("10004", "no found device from AP");
            }
            return;
        }
        if (!hasWifiListCap(mCombosFlag)) {
            L.e("ThingAPConfig", "[thingApConfigTag] queryWifiList cannot get wifi list");
            if (callback != null) {
                callback.onError("10006", "no the Capability");
            }
            return;
        }
        queryWifiCallback = callback;
        mHandler.removeMessages(HANDLER_QUERY_WIFI_TIMEOUT);

        ThingExecutor.getInstance().excutorDiscardPolicy(() -> runQueryWifiList(apHandlerBean));
        if (this.queryWifiCallback == null) {
            return;
        }
        mHandler.sendEmptyMessageDelayed(HANDLER_QUERY_WIFI_TIMEOUT, apHandlerBean.getTimeout() * 1000L);
    }

    private void runQueryWifiList(ApHandlerBean apHandlerBean) {
        sendWifiListQuery(apHandlerBean.getSize(), apHandlerBean.getCcode());
    }

    /**
     * Returns 1 when the new ssid is empty and 0 once the resend is queued; the outcome of the
     * resend is not reported here.
     */
    public int resumeApConfigWifi(ApHandlerBean apHandlerBean) {
        L.i("ThingAPConfig", "[thingApConfigTag] resumeAPConfigWifi");
        if (TextUtils.isEmpty(apHandlerBean.getSsid())) {
            L.i("ThingAPConfig", "[thingApConfigTag] resumeAPConfigWifi ssid is null");
            return 1;
        }
        ThingExecutor.getInstance().excutorDiscardPolicy(() -> resumeConfigWifiTask(apHandlerBean));
        return 0;
    }

    /**
     * Requires bit 3 of the flags, the TLS-channel capability; the reconnect itself runs on the
     * executor.
     */
    public void reconnectTcp(IResultCallback callback) {
        if (!hasWifiListCap(mCombosFlag)) {
            L.e("ThingAPConfig", "[thingApConfigTag] reconnectTcp cannot reconnect");
            if (callback != null) {
                callback.onError("10006", "no the Capability");
            }
            return;
        }
        L.i("ThingAPConfig", "[thingApConfigTag] reconnectTcp");
        ThingExecutor.getInstance().excutorDiscardPolicy(() -> reconnectTcpTask(callback));
    }


    /**
     * Needs a known device IP and bit 5 of the flags, then follows the same callback, send and
     * timeout sequence as queryWifiList.
     */
    public void fetchDeviceLog(ApHandlerBean handlerBean, IThingResultCallback<DeviceLogBean> callback) {
        if (TextUtils.isEmpty(deviceIp)) {
            L.e("ThingAPConfig", "[thingApConfigTag] fetchDeviceLog ip is null");
            if (callback != null) {
                callback.onError("10004", "no found device from AP");
            }
            return;
        }
        if (!hasFetchLogCap(mCombosFlag)) {
            L.e("ThingAPConfig", "[thingApConfigTag] fetchDeviceLog cannot get log");
            if (callback != null) {
                callback.onError("10006", "no the Capability");
            }
            return;
        }
        fetchLogCallback = callback;
        mHandler.removeMessages(HANDLER_FETCH_DEVICE_LOG_TIMEOUT);
        ThingExecutor.getInstance().excutorDiscardPolicy(() -> sendFetchLogRequest());
        if (fetchLogCallback == null) {
            return;
        }
        mHandler.sendEmptyMessageDelayed(HANDLER_FETCH_DEVICE_LOG_TIMEOUT, handlerBean.getTimeout() * 1000L);
    }

    /**
     * Clears the device found in the last session so queries answer 10004. It suppresses any
     * pending isAPSL, removes every handler message including the timeouts and the 40 s fallback,
     * ends the read loop and closes the TLS channel.
     */
    public void resetState() {
        deviceIp = null;
        reading = false;
        mApConfigBeanUDP = null;
        mCombosFlag = 0;
        queryWifiCallback = null;
        fetchLogCallback = null;
        slCallbackDone.set(true);
        mHandler.removeCallbacksAndMessages(null);
        ThingNetworkInterface.closeTlsChannel();
    }
}
