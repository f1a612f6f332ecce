/*
 * Provisions a device over its access point. startConfig checks the schema JSON, listens for UDP
 * reports on port 6667 and registers this object with the qddbbpb service. The first UDP report
 * whose capability bits include 2 makes connectAndSendSchema open a TLS channel on port 6668 and
 * send, in order, a device-type query, the current time and the schema. Alongside this, onFind,
 * onDevUpdate and onDevResponse add the found gateway, query it once it is online and decode its
 * reply. The atomic state lets stopConfig cancel these steps. Results reach the listener only
 * while one is set, and each reported result calls stopConfig, which clears it.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.core.PluginManager;
import com.calverex.sdk.hardware.bddqqbb;
import com.calverex.sdk.hardware.bean.HResponse;
import com.calverex.sdk.hardware.dbqqppp;
import com.calverex.sdk.hardware.enums.FrameTypeEnum;
import com.calverex.sdk.hardware.qddbbpb;
import com.calverex.sdk.hardware.qpqbbpp;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.ThingCommonUtil;
import com.calverex.smart.android.common.utils.ThingUtil;
import com.calverex.smart.android.device.ThingNetworkApi;
import com.calverex.smart.android.device.ThingNetworkInterface;
import com.calverex.smart.android.device.callback.ApConfigUDPDataCallback;
import com.calverex.smart.android.hardware.bean.HgwBean;
import com.calverex.smart.android.hardware.bean.TlsChannelResponse;
import com.calverex.smart.android.network.util.TimeStampManager;
import com.calverex.smart.config.IThingAPDirectlyConfig;
import com.calverex.smart.interior.api.IThingHardwarePlugin;
import com.calverex.smart.interior.hardware.IDeviceHardwareResultListener;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ApIpcConfigActivator implements IThingAPDirectlyConfig, bddqqbb, dbqqppp {
    private static volatile ApIpcConfigActivator instance;
    /**
     * Holds the application context weakly so the singleton does not keep it alive;
     * registerListeners skips starting the service if the context has been collected.
     */
    private WeakReference<Context> contextRef;
    /**
     * Set by onFind from the first reported gateway whose active value is 4; onDevUpdate acts only
     * on updates for this id.
     */
    private String gwId;
    /**
     * Read from the schema's localKey field in startConfig. It is passed to addHgw and used to
     * decrypt replies that fall into the 3.3 version branch.
     */
    private String localKey;
    /**
     * Created in startUdpReceive and released in stopConfig; kept across runs so a new start can
     * release a lock that is still held.
     */
    private WifiManager.MulticastLock multicastLock;
    private String schemaInfo;
    /**
     * Kept so stopConfig can unregister the same instance; it is nulled after removal, so a second
     * stop skips it.
     */
    private ApConfigUDPDataCallback udpCallback;
    private IDeviceHardwareResultListener resultListener = null;

    // 1 = listening for UDP reports, 2 = device reported, 3 = cancelled
    private final AtomicInteger state = new AtomicInteger();

    /**
     * Sends three requests over one TLS channel, all encrypted as protocol 3.5 frames. Any failure
     * reports the response code, or -1 when no response came, and the method stops. State is
     * checked before connecting and again before each later request, so stopConfig can halt the
     * sequence between steps. Only a successful schema send closes the channel here; after a
     * failure, stopConfig closes it when onActivatorError finds a listener.
     */
    private void connectAndSendSchema(String deviceIp) {
        L.i("ThingApIpcConfig", "[thingApConfigTag] buildConnect ");
        if (this.state.get() == 3) {
            L.w("ThingApIpcConfig", "[thingApConfigTag]cancel connect");
            return;
        }
        // A non-zero result from createTlsChannel counts as failure and is passed on as the error
        // code.
        int connectResult = ThingNetworkInterface.createTlsChannel(deviceIp, 6668, 0L);
        L.i("ThingApIpcConfig", "createTlsChannel connectResult -> " + connectResult);
        if (connectResult != 0) {
            onActivatorError(connectResult, "connect device error");
            return;
        }
        if (abortIfCancelled()) {
            return;
        }
        ThingNetworkInterface.ProtocolVersion protocolVersion = ThingNetworkInterface.ProtocolVersion.LAN_PROTOCOL_VERSION_3_5;
        byte[] data = ThingNetworkInterface.encryptGcmDataForApConfigWithType(protocolVersion, new byte[0], FrameTypeEnum.LAN_REQUEST_DEVICE_TYPE.getType());
        TlsChannelResponse deviceInfoResponse = ThingNetworkInterface.sendReqOverTlsChannel(data, data.length);
        L.i("ThingApIpcConfig", "[thingApConfigTag] query device info response --- >>> " + (deviceInfoResponse == null ? "return null" : Integer.valueOf(deviceInfoResponse.retCode)));
        if (deviceInfoResponse == null || deviceInfoResponse.retCode != 0) {
            L.e("ThingApIpcConfig", "[thingApConfigTag]deviceInfoResponse retCode --- >>> " + (deviceInfoResponse == null ? "return null" : Integer.valueOf(deviceInfoResponse.retCode)));
            onActivatorError(deviceInfoResponse != null ? deviceInfoResponse.retCode : -1, "connect device error");
            return;
        }
        L.i("ThingApIpcConfig", deviceInfoResponse.jsonData);
        if (abortIfCancelled()) {
            return;
        }
        byte[] timeData = ThingNetworkInterface.encryptGcmDataForApConfigWithType(protocolVersion, buildTimeData(), FrameTypeEnum.LAN_REQUEST_SCHOOL_TIME_TYPE.getType());
        TlsChannelResponse timeResponse = ThingNetworkInterface.sendReqOverTlsChannel(timeData, timeData.length);
        L.i("ThingApIpcConfig", "[thingApConfigTag]timeResponse --- >>> " + (timeResponse == null ? "return null" : Integer.valueOf(timeResponse.retCode)));
        if (timeResponse == null || timeResponse.retCode != 0) {
            L.i("ThingApIpcConfig", "[thingApConfigTag]timeResponse retCode --- >>> " + (timeResponse == null ? "return null" : Integer.valueOf(timeResponse.retCode)));
            onActivatorError(timeResponse != null ? timeResponse.retCode : -1, "connect device error");
            return;
        }
        if (abortIfCancelled()) {
            return;
        }
        L.i("ThingApIpcConfig", "[thingApConfigTag]send schema data --- >>> ");
        // The schema is sent as the raw string given to startConfig, encoded with the platform
        // default charset.
        byte[] schemaData = ThingNetworkInterface.encryptGcmDataForApConfigWithType(protocolVersion, this.schemaInfo.getBytes(), FrameTypeEnum.LAN_REQUEST_SCHEMA_TYPE.getType());
        TlsChannelResponse schemaResponse = ThingNetworkInterface.sendReqOverTlsChannel(schemaData, schemaData.length);
        if (schemaResponse != null && schemaResponse.retCode == 0) {
            L.i("ThingApIpcConfig", "[thingApConfigTag]send schema data over!");
            ThingNetworkInterface.closeTlsChannel();
        } else {
            L.i("ThingApIpcConfig", "[thingApConfigTag]schemaResponse retCode --- >>> " + (schemaResponse != null ? Integer.valueOf(schemaResponse.retCode) : "return null"));
            onActivatorError(schemaResponse != null ? schemaResponse.retCode : -1, "connect device error");
        }
    }

    /**
     * Builds a JSON body with timeStamp, taken from TimeStampManager and cast to int, and the
     * current time zone value, encoded with the default charset.
     */
    private byte[] buildTimeData() {
        JSONObject timeJo = new JSONObject();
        long now = TimeStampManager.instance().getCurrentTimeStamp();
        timeJo.put("timeStamp", (Object) Integer.valueOf((int) now));
        timeJo.put("timeZone", (Object) Integer.valueOf(ThingCommonUtil.getTimeZoneValue()));
        L.i("ThingApIpcConfig", "[thingApConfigTag]buildTimeData timeZone = " + ThingCommonUtil.getTimeZoneValue());
        return timeJo.toJSONString().getBytes();
    }

    /**
     * Sets state to 1 before registering the callback, which also clears a 3 left by an earlier
     * stop, so a new run can act on reports again.
     */
    private void startUdpReceive(Context context) {
        L.i("ThingApIpcConfig", "[thingApConfigTag]buildUdpReceive");
        this.state.set(1);
        this.udpCallback = new ApConfigUDPDataCallback() {
            @Override // com.calverex.smart.android.device.callback.ApConfigUDPDataCallback
            public void OnApConfigDeviceInfoReportCallback(ThingNetworkInterface.ProtocolVersion version, String hgwInfo) {
                // getAndSet(2) lets only the one report that finds state 1 go on to the TLS steps;
                // later reports see 2 and are ignored.
                if (1 == ApIpcConfigActivator.this.state.getAndSet(2)) {
                    L.i("ThingApIpcConfig", "HgwBean -> " + hgwInfo);
                    HgwBean hgwBean = JSON.parseObject(hgwInfo, HgwBean.class);
                    if (ApIpcConfigActivator.this.hasApIpcCapability(hgwBean.getApConfigType())) {
                        L.i("ThingApIpcConfig", "Find Need Udp begin open tls connect ");
                        ApIpcConfigActivator.this.connectAndSendSchema(hgwBean.getIp());
                    }
                }
            }

            @Override // com.calverex.smart.android.device.callback.ApConfigUDPDataCallback
            public void OnApConfigResultCallback(ThingNetworkInterface.ProtocolVersion version, int code, String result) {
            }
        };
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService("wifi");
        if (wifiManager != null) {
            // Releases a lock still held from an earlier start before creating a new one, so
            // repeated startConfig calls do not leave the old lock acquired.
            if (this.multicastLock != null && this.multicastLock.isHeld()) {
                this.multicastLock.release();
            }
            WifiManager.MulticastLock createMulticastLock = wifiManager.createMulticastLock("localWifi");
            this.multicastLock = createMulticastLock;
            createMulticastLock.acquire();
        }
        ThingNetworkInterface.enableDebug(L.getLogStatus());
        ThingNetworkInterface.getInstance().addApConfigResultCallback(this.udpCallback);
        ThingNetworkInterface.setSecurityContent(ThingUtil.getAssetsData(context.getApplicationContext(), "fixed_key.bmp", "soisiwoejre".getBytes()));
        // Listening starts only after the multicast lock is acquired, which lets the Wi-Fi stack
        // deliver multicast packets it would otherwise filter.
        ThingNetworkInterface.listenUDP(6667);
    }

    /**
     * Returns true and closes the TLS channel when state is 3, so connectAndSendSchema returns
     * without reporting an error after a cancel.
     */
    private boolean abortIfCancelled() {
        if (this.state.get() == 3) {
            L.i("ThingApIpcConfig", "[thingApConfigTag]cancel connect");
            ThingNetworkInterface.closeTlsChannel();
            return true;
        }
        return false;
    }

    /**
     * Starts the qddbbpb service only while the weakly held context is alive, then registers this
     * object under both listener interfaces; stopConfig removes the same two registrations.
     */
    private void registerListeners() {
        L.i("ThingApIpcConfig", "[thingApConfigTag]connectToQueryDeviceInfo");
        Context curContext = this.contextRef.get();
        if (curContext != null) {
            qddbbpb.bdpdqbp().startService(curContext);
        }
        qddbbpb.bdpdqbp().bdpdqbp((bddqqbb) this);
        qddbbpb.bdpdqbp().bdpdqbp((dbqqppp) this);
    }

    /**
     * Lazily creates the singleton with double-checked locking; the volatile field ensures other
     * threads see a fully built instance.
     */
    public static ApIpcConfigActivator getInstance() {
        if (instance == null) {
            synchronized (ApIpcConfigActivator.class) {
                if (instance == null) {
                    instance = new ApIpcConfigActivator();
                }
            }
        }
        return instance;
    }

    /**
     * Tests the bit with value 2. A value of 3 gives 3 & 2 = 2, so true; a value of 1 gives 1 & 2
     * = 0, so false.
     */
    private boolean hasApIpcCapability(int apConfigCapability) {
        boolean hasAPIpcActiveCap = (apConfigCapability & 2) > 0;
        L.i("ThingApIpcConfig", "[thingApConfigTag]hasAPIpcActiveCap -> " + hasAPIpcActiveCap);
        return hasAPIpcActiveCap;
    }

    /**
     * Copies the listener into a local before the check. With no listener set, as after
     * stopConfig, the error is only logged and no teardown runs.
     */
    private void onActivatorError(int errorCode, String errorMsg) {
        L.e("ThingApIpcConfig", "[thingApConfigTag]onActivatorError errorCode = " + errorCode + " errorMessage = " + errorMsg);
        IDeviceHardwareResultListener listener = this.resultListener;
        if (listener != null) {
            listener.onError(String.valueOf(errorCode), errorMsg);
            stopConfig();
        }
    }

    /**
     * Like onActivatorError, notifies and then calls stopConfig only when a listener is set.
     */
    private void onActivatorSuccess(String result) {
        L.i("ThingApIpcConfig", "[thingApConfigTag]onActivatorSuccess result = " + result);
        if (this.resultListener != null) {
            this.resultListener.onSuccess(result);
            stopConfig();
        }
    }

    /**
     * Returns after only logging when context or schema is null or the schema has no localKey; in
     * those cases the listener is never called. schemaInfo is stored before the localKey check.
     */
    public void startConfig(Context context, String schemaInfo, IDeviceHardwareResultListener resultListener) {
        L.i("ThingApIpcConfig", "[thingApConfigTag]startConfig");
        if (context == null) {
            L.e("ThingApIpcConfig", "[thingApConfigTag]context is null");
            return;
        }
        if (schemaInfo == null) {
            L.e("ThingApIpcConfig", "[thingApConfigTag]schema is null");
            return;
        }
        this.schemaInfo = schemaInfo;
        JSONObject jsonObject = JSON.parseObject(schemaInfo);
        this.localKey = jsonObject.getString("localKey");
        if (this.localKey == null) {
            L.e("ThingApIpcConfig", "[thingApConfigTag]schema data is error");
            return;
        }
        this.resultListener = resultListener;
        Context payloadContext = context.getApplicationContext();
        this.contextRef = new WeakReference<>(payloadContext);
        Context realContext = this.contextRef.get();
        if (realContext == null) {
            L.e("ThingApIpcConfig", "[thingApConfigTag]context is leak");
            return;
        }
        // UDP reception is set up first, which also resets state to 1; the gateway listeners are
        // registered after it.
        startUdpReceive(realContext);
        registerListeners();
    }

    /**
     * Sets state 3 first, so connectAndSendSchema aborts at its next check. It then clears the
     * listener, so later results are only logged, and releases what startConfig set up.
     */
    public void stopConfig() {
        L.i("ThingApIpcConfig", "[thingApConfigTag]stopConfig");
        this.state.set(3);
        this.resultListener = null;
        if (this.udpCallback != null) {
            ThingNetworkInterface.getInstance().removeApConfigResultCallback(this.udpCallback);
            this.udpCallback = null;
        }
        // release throws when the lock is not held, for example when stopConfig runs a second
        // time; the exception is logged and teardown continues.
        try {
            if (this.multicastLock != null) {
                this.multicastLock.release();
            }
        } catch (Exception e) {
            L.e("ThingApIpcConfig", "[thingApConfigTag] wifiLock release exception:" + e.getMessage());
        }
        ThingNetworkInterface.closeTlsChannel();
        ThingNetworkInterface.shutDownUDPListen(6667);
        qddbbpb.bdpdqbp().pdqppqb((bddqqbb) this);
        qddbbpb.bdpdqbp().pdqppqb((dbqqppp) this);
    }

    /**
     * Handles only device-type frames; other types are logged and ignored. With code 0, the
     * payload is used as is when the 3.4 version check passes and decrypted with localKey when
     * only the 3.3 check passes. Otherwise success is reported with an empty string.
     */
    @Override
    public void onDevResponse(HResponse response) {
        L.i("ThingApIpcConfig", " [thingApConfigTag] response: " + JSON.toJSONString(response));
        if (response.getType() == FrameTypeEnum.LAN_REQUEST_DEVICE_TYPE.getType()) {
            if (response.getCode() == 0) {
                byte[] data = null;
                if (ThingUtil.checkHgwVersion(response.getVersion(), 3.4f)) {
                    data = response.getDataBinary();
                } else if (ThingUtil.checkHgwVersion(response.getVersion(), 3.3f)) {
                    data = ThingNetworkApi.parseAesData(response.getDataBinary(), this.localKey);
                }
                onActivatorSuccess(data != null ? new String(data) : "");
                return;
            }
            onActivatorError(response.getCode(), "");
        }
    }

    /**
     * Acts only when the gateway recorded by onFind comes online. Before onFind sets gwId, equals
     * against null is false, so updates are ignored. It caches the bean with the hardware plugin
     * when that service exists, then sends an empty device-type request, the frame type
     * onDevResponse handles.
     */
    @Override
    public void onDevUpdate(HgwBean hgwBean, boolean isOnLine) {
        if (hgwBean.getGwId().equals(this.gwId) && isOnLine) {
            IThingHardwarePlugin hardwarePlugin = PluginManager.service(IThingHardwarePlugin.class);
            if (hardwarePlugin != null) {
                L.i("ThingApIpcConfig", "[thingApConfigTag]put gwId -> " + hgwBean.getGwId());
                hardwarePlugin.getHardwareInstance().putHgwBean(hgwBean.getGwId(), hgwBean);
            }
            // Only a send error reaches the listener and ends the run; onSuccess just logs.
            qddbbpb.bdpdqbp().bdpdqbp(this.gwId, FrameTypeEnum.LAN_REQUEST_DEVICE_TYPE.getType(), new byte[0], new qpqbbpp() {
                @Override
                public void onError(String errorCode, String errorMsg) {
                    L.w("ThingApIpcConfig", "local control error " + errorCode + ":" + errorMsg);
                    if (ApIpcConfigActivator.this.resultListener != null) {
                        ApIpcConfigActivator.this.resultListener.onError(errorCode, errorMsg);
                        ApIpcConfigActivator.this.stopConfig();
                    }
                }

                @Override
                public void onSuccess() {
                    L.w("ThingApIpcConfig", "local control success");
                }
            });
        }
    }

    @Override
    public void onFind(List<HgwBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // only the first reported gateway is considered
        Iterator<HgwBean> iterator = list.iterator();
        if (iterator.hasNext()) {
            HgwBean hgwBean = iterator.next();
            L.i("ThingApIpcConfig", "[thingApConfigTag] onFind: " + hgwBean.toString());
            // Only a gateway whose active value is 4 is recorded and added with localKey; others
            // are logged and skipped.
            if (hgwBean.getActive() == 4) {
                this.gwId = hgwBean.gwId;
                L.i("ThingApIpcConfig", "[thingApConfigTag] onFind connect hgwBean: " + hgwBean);
                qddbbpb.bdpdqbp().addHgw(hgwBean, this.localKey, 0L);
            }
        }
    }
}
