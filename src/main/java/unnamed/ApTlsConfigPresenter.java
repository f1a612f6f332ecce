/*
 * Drives access-point provisioning of a device over a TLS channel and turns the device's replies
 * into callbacks. Callers first set the target with initTlsConfig or initExtendedConfig.
 * connectDevice or reconnectTcp then opens the channel and starts a background read loop, after
 * which startConfig, the query methods and resetDevice send JSON requests, most of them
 * GCM-encrypted here. The read loop rebuilds messages from chunks between hex markers, decrypts
 * them and routes each by its reqType to a handler that cancels a timeout and posts to the main
 * thread. Each of the four request kinds keeps one pending callback field that is taken and nulled
 * before it is called, so it fires at most once.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.calverex.sdk.hardware.enums.FrameTypeEnum;
import com.calverex.sdk.hardware.qbqddpp;
import com.calverex.smart.android.common.task.ThingExecutor;
import com.calverex.smart.android.common.utils.HexUtil;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.device.ThingNetworkInterface;
import com.calverex.smart.android.hardware.bean.ThingFrame;
import com.calverex.smart.android.hardware.bean.TlsOriginResponse;
import com.calverex.smart.config.bean.APConfigBeanUDP;
import com.calverex.smart.config.bean.ApQueryWifiBean;
import com.calverex.smart.config.bean.ApResultStateBean;
import com.calverex.smart.config.bean.ApResultWifiBean;
import com.calverex.smart.config.bean.ApTcpBean;
import com.calverex.smart.config.bean.Hgw2Bean;
import com.calverex.smart.config.bean.ParamsBean;
import com.calverex.smart.home.sdk.bean.ApHandlerBean;
import com.calverex.smart.home.sdk.bean.DeviceLogBean;
import com.calverex.smart.home.sdk.bean.ExtendedConfig;
import com.calverex.smart.home.sdk.bean.WiFiInfoBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.interior.hardware.IApActivatorConfigListener;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances come only from newInstance. The channel is opened, read, written and closed only
 * through static calls that take no channel handle.
 */
public class ApTlsConfigPresenter {
    private final static String TAG = "AP_ThingApForTlsPresenter";
    /**
     * Suffix that, when the hex form of a received chunk ends with it, marks the buffered bytes as
     * a complete message ready to decrypt.
     */
    private static final String TLS_WIFISTATE_END_FLAG = "00009966";
    /**
     * Prefix that, when the hex form of a received chunk starts with it, discards any partly
     * buffered message and begins a new one.
     */
    private static final String TLS_WIFISTATE_NEED_REPLY_FLAG = "00006699";
    private String ssid;
    private String password;
    private String token;
    private String ip;
    private String uuid;

    /**
     * Per-security-level registration settings from ParamsBean, keyed by the level as a decimal
     * string; values may be JSON text or already parsed objects.
     */
    private Map<String, Object> securityConfig;

    /**
     * Set while the read loop runs. startReadLoop checks it to avoid starting a second reader, the
     * loop clears it when a read fails, and destroy clears it so the loop ends after its current
     * read returns.
     */
    private volatile boolean readingData;
    private AtomicBoolean isRunning = new AtomicBoolean(true);
    /**
     * Pending callbacks, one per request kind. A newer request overwrites the field, and the
     * callback it replaces is never called.
     */
    private IThingResultCallback<String> manualQueryState;
    private IThingDataCallback<String> deviceInfoCallback;

    /**
     * Capability bits reported by the device: bit 3 gates resume, Wi-Fi listing and reconnect, bit
     * 4 gates state queries, and bit 5 gates log fetching.
     */
    private int combosFlag;
    /**
     * Device security level. When it is zero or more, startConfig attaches a reg object chosen by
     * this value.
     */
    private int securityLevel;
    private IThingResultCallback<DeviceLogBean> fetchLogCallBack;
    /**
     * Built by configStartParams. startConfig and resumeAPConfigWifi replace its data, and that
     * data is what startConfigWithSecureChannel encrypts and sends.
     */
    private ThingFrame thingFrame;
    private APConfigBeanUDP configBeanUDP;
    private IApActivatorConfigListener apConfigListener;
    private IThingResultCallback<List<WiFiInfoBean>> queryWifiCallBack;
    private ExtendedConfig extendedConfig;
    /**
     * True only when initExtendedConfig received a non-empty uuid and pin. It makes both connect
     * paths use connectWithPin with the extended config instead of connect with the ip field.
     */
    private volatile boolean isNewSecurity = false;
    /**
     * Message codes for the four timeouts. Each request kind owns one code, so removeMessages on
     * that code cancels only that kind's timer.
     */
    private static final int MSG_APCONFIG_TIMEOUT = 17;
    private static final int MSG_STATE_UP_TIMEOUT = 19;
    private static final int MSG_GET_WIFI_TIMEOUT = 20;
    private static final int MSG_QUERY_WIFI_LOG = 18;

    private ApTlsConfigPresenter() {
    }

    public static ApTlsConfigPresenter newInstance() {
        return new ApTlsConfigPresenter();
    }

    /**
     * Timeout messages clear the pending callback and report the error. Every request method removes its own message before
     * queuing a send, so a fresh request restarts its timer instead of stacking a second one.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Runs on the main looper. Each case nulls the field before calling onError, so a
            // reply that arrives later finds no callback and is dropped.
            switch (msg.what) {
                case MSG_APCONFIG_TIMEOUT:
                    L.w(TAG, "[thingApConfigTag] queryWifiList send data timeout");
                    if (queryWifiCallBack != null) {
                        IThingResultCallback<List<WiFiInfoBean>> wifiCb = queryWifiCallBack;
                        queryWifiCallBack = null;
                        wifiCb.onError("10002", "query wifi timeout");
                    }
                    break;
                case MSG_STATE_UP_TIMEOUT:
                    L.w(TAG, "[thingApConfigTag] query device state timeout");
                    if (manualQueryState != null) {
                        IThingResultCallback<String> stateCb = manualQueryState;
                        manualQueryState = null;
                        stateCb.onError("10008", "query device state timeout");
                    }
                    break;
                case MSG_QUERY_WIFI_LOG:
                    L.w(TAG, "[thingApConfigTag] fetch log timeout");
                    if (fetchLogCallBack != null) {
                        IThingResultCallback<DeviceLogBean> logCb = fetchLogCallBack;
                        fetchLogCallBack = null;
                        logCb.onError("10003", "fetch log timeout");
                    }
                    break;
                case MSG_GET_WIFI_TIMEOUT:
                    L.w(TAG, "[thingApConfigTag] query device info timeout");
                    if (deviceInfoCallback != null) {
                        IThingDataCallback<String> infoCb = deviceInfoCallback;
                        deviceInfoCallback = null;
                        infoCb.onError("10009", "query device info timeout");
                    }
                    break;
                default:
                    L.e(TAG, "[thingApConfigTag] timeout for other");
            }
        }
    };

    /**
     * configStartParams must run first, because it builds thingFrame and copies the ssid, password
     * and token used just below. The reg object is added only for a non-negative securityLevel,
     * which comes from initTlsConfig or a device info reply.
     */
    public void startConfig(ParamsBean paramsBean) {
        L.i(TAG, "[thingApConfigTag] startConfig");
        configStartParams(paramsBean);
        isRunning.set(true);
        configBeanUDP = new APConfigBeanUDP();
        configBeanUDP.setSsid(ssid);
        configBeanUDP.setPasswd(password);
        configBeanUDP.setCcode(paramsBean.getCcode());
        configBeanUDP.setToken(token);

        // Example: securityLevel 2 looks up key "2". A String value is parsed with fastjson, and a
        // missing map or key gives an empty JSON object, so reg is never null here.
        if (securityLevel >= 0) {
            final Object reg;
            L.i(TAG, "[thingApConfigTag] SL pares:" + securityLevel + ",uuid:" + uuid);
            Object s;
            if (securityConfig != null) {
                s = securityConfig.get(String.valueOf(securityLevel));
                if (s instanceof String) {
                    s = JSON.parseObject((String) s);
                }
            } else {
                s = null;
            }
            if (s == null) {
                reg = new com.alibaba.fastjson.JSONObject();

            } else {
                reg = s;
            }

            configBeanUDP.setReg(reg);
        }

        // Replaces the frame's data with the full bean, reg included. fastjson's default output
        // here omits null fields, unlike the WriteMapNullValue output in configStartParams.
        thingFrame.setData(JSON.toJSONString(configBeanUDP).getBytes());
        startConfigWithSecureChannel();
    }

    /**
     * Builds the first frame from the credentials with null fields written out. It then caches the
     * parameters and the state listener on the instance for later sends and state reports.
     */
    private void configStartParams(ParamsBean paramsBean) {
        L.e(TAG, "[thingApConfigTag] configStartParams");
        APConfigBeanUDP apConfigBeanUDP = new APConfigBeanUDP();
        apConfigBeanUDP.setSsid(paramsBean.getSsid());
        apConfigBeanUDP.setPasswd(paramsBean.getPwd());
        apConfigBeanUDP.setToken(paramsBean.getToken());
        apConfigBeanUDP.setCcode(paramsBean.getCcode());
        // qbqddpp.bdpdqbp receives the AP_CONFIG frame type and that JSON text. Its result is the
        // frame whose data startConfig later overwrites.
        thingFrame = qbqddpp.bdpdqbp(
                FrameTypeEnum.AP_CONFIG.type,
                JSON.toJSONString(apConfigBeanUDP, SerializerFeature.WriteMapNullValue));
        securityConfig = paramsBean.getSecurityConfig();
        ssid = paramsBean.getSsid();
        password = paramsBean.getPwd();
        token = paramsBean.getToken();
        apConfigListener = paramsBean.getListener();
    }

    /**
     * Encrypts the frame's data with GCM for protocol 3.5 and queues it on the TLS channel. A null
     * ciphertext skips the send without a log line, and any exception is only logged, so callers
     * get no failure signal from here.
     */
    private void startConfigWithSecureChannel() {
        L.i(TAG, "[thingApConfigTag] startConfigWithSecureChannel");
        try {
            byte[] encryptData = ThingNetworkInterface.encryptGcmDataForApConfig(ThingNetworkInterface.ProtocolVersion.LAN_PROTOCOL_VERSION_3_5, thingFrame.data);
            if (encryptData != null) {
                int sendResult = ThingNetworkInterface.asyncSendOverTlsChannel(encryptData, encryptData.length);
                L.i(TAG, "[thingApConfigTag] connect channel result -> " + sendResult);
            }
        } catch (Exception e) {
            L.e(TAG, "[thingApConfigTag] connectSecureChannel error -> " + e.getMessage());
        }
    }

    /**
     * Runs on the executor so the blocking connect stays off the caller's thread, and the result
     * is posted to the main looper. An empty ip, set by neither init method or cleared by destroy,
     * fails with 207201 straight from the executor thread.
     */
    public void connectDevice(IResultCallback resultCallback) {
        L.i(TAG, "[thingApConfigTag] connectDevice");
        ThingExecutor.getInstance().excutorDiscardPolicy(() -> {
            if (TextUtils.isEmpty(ip)) {
                L.i(TAG, "[thingApConfigTag] connectDevice ip is null");
                if (resultCallback != null) {
                    resultCallback.onError("207201", "connect tls failed");
                }
                return;
            }
            boolean isConnectSuccess;
            // The last init call decides this: initExtendedConfig may set the flag, while
            // initTlsConfig always clears it. The pin path takes its ip from extendedConfig, not
            // from the ip field.
            if (isNewSecurity) {
                isConnectSuccess = ApTlsConnector.connectWithPin(extendedConfig.getPin(),
                        extendedConfig.getUuid(),
                        extendedConfig.getIp(),
                        7001,
                        0x0003,
                        2000L);
            } else {
                isConnectSuccess = ApTlsConnector.connect(ip,
                        6668,
                        0x0003,
                        2000L);
            }

            // The reader is queued before the success callback is posted, so requests sent from
            // onSuccess already have a loop to receive their replies.
            if (isConnectSuccess){
                startReadLoop();
            }
            handler.post(() -> {
                if (resultCallback == null) {
                    return;
                }
                if (isConnectSuccess) {
                    resultCallback.onSuccess();
                } else {
                    resultCallback.onError("207201", "connect tls failed");
                }
            });
        });

    }

    /**
     * Resends the configuration with new Wi-Fi credentials but keeps the token, ccode and reg from
     * the last startConfig, whose configBeanUDP it changes. It returns -1 only for an empty ssid.
     * A return of 0 means the work was queued, not sent, and a device without capability bit 3
     * gets only a log line.
     */
    public int resumeAPConfigWifi(ApHandlerBean bean) {
        L.i(TAG, "[thingApConfigTag] resumeAPConfigWifi");
        if (TextUtils.isEmpty(bean.getSsid())) {
            L.w(TAG, "[thingApConfigTag] resumeAPConfigWifi ssid is null");
            return -1;
        }
        ThingExecutor.getInstance().excutorDiscardPolicy(() -> {
            configBeanUDP.setSsid(bean.getSsid());
            configBeanUDP.setPasswd(bean.getPassword());
            L.i(TAG, "[thingApConfigTag] resume ==>> " + JSON.toJSONString(configBeanUDP));
            thingFrame.setData(JSON.toJSONString(configBeanUDP).getBytes());
            if (supportResume(combosFlag)) {
                startConfigWithSecureChannel();
            } else {
                L.i(TAG, "[thingApConfigTag] has not support resume config ");
            }
        });

        return 0;
    }

    public void onFinish() {

    }

    /**
     * The reply arrives later through the read loop and handleDeviceInfo. getTimeout() counts
     * seconds, so a timeout of 5 arms a 5000 ms timer; a timeout of zero or a null bean arms none,
     * and the callback then waits only for a reply or a send failure.
     */
    public void queryDeviceInfo(ApHandlerBean apHandlerBean, IThingDataCallback<String> dataCallback) {
        if (TextUtils.isEmpty(ip)) {
            L.i(TAG, "[thingApConfigTag] queryWifiList ip is null");
            if (dataCallback != null) {
                dataCallback.onError("207201", "connect tls failed");
            }
            return;
        }

        // Stored before the old timer is removed and the send is queued, so a reply or send
        // failure handled on another thread finds the callback already in place.
        deviceInfoCallback = dataCallback;
        handler.removeMessages(MSG_GET_WIFI_TIMEOUT);
        ThingExecutor.getInstance().excutorDiscardPolicy(() -> {
            realQueryInfo();
        });

        // A null field here, for example when no callback was passed, leaves nothing for a timer
        // to fail, so none is armed.
        if (deviceInfoCallback == null) {
            return;
        }

        if (apHandlerBean != null && apHandlerBean.getTimeout() > 0) {
            handler.sendEmptyMessageDelayed(MSG_GET_WIFI_TIMEOUT, apHandlerBean.getTimeout() * 1000);
        }
    }

    /**
     * Follows the same pattern as queryDeviceInfo but is gated by capability bit 5; without that
     * bit the caller gets 207207 at once. The log comes back as a dev_log_rpt reply.
     */
    public void fetchDeviceLog(ApHandlerBean apHandlerBean, IThingResultCallback<DeviceLogBean> resultCallback) {
        if (TextUtils.isEmpty(ip)) {
            L.i(TAG, "[thingApConfigTag] fetchDeviceLog ip is null");
            if (resultCallback != null) {
                resultCallback.onError("207201", "connect tls failed");
            }
            return;
        }

        if (!supportDeviceLog(combosFlag)) {
            L.i(TAG, "[thingApConfigTag] fetchDeviceLog cannot get log");
            if (resultCallback != null) {
                resultCallback.onError("207207", "207207");
            }
            return;
        }

        fetchLogCallBack = resultCallback;
        handler.removeMessages(MSG_QUERY_WIFI_LOG);
        ThingExecutor.getInstance().excutorDiscardPolicy(() -> {
            realFetchLog();
        });

        if (fetchLogCallBack == null) {
            return;
        }

        if (apHandlerBean != null && apHandlerBean.getTimeout() > 0L) {
            handler.sendEmptyMessageDelayed(MSG_QUERY_WIFI_LOG, apHandlerBean.getTimeout() * 1000);
        }
    }

    /**
     * Gated by capability bit 3 and reported as 10006 when the bit is missing. Without a handler
     * bean the request asks for 10 networks and sends no country code; with one, its size and
     * ccode are used as given.
     */
    public void queryWifiList(ApHandlerBean apHandlerBean, IThingResultCallback<List<WiFiInfoBean>> resultCallback) {
        if (TextUtils.isEmpty(ip)) {
            L.i(TAG, "[thingApConfigTag] queryWifiList ip is null");
            if (resultCallback != null) {
                resultCallback.onError("207201", "connect tls failed");
            }
            return;
        }

        if (!supportResume(combosFlag)) {
            L.e(TAG, "[thingApConfigTag] queryWifiList cannot get wifi list");
            if (resultCallback != null) {
                resultCallback.onError("10006", "no the Capability");
            }
            return;
        }
        queryWifiCallBack = resultCallback;
        handler.removeMessages(MSG_APCONFIG_TIMEOUT);
        ThingExecutor.getInstance().excutorDiscardPolicy(() -> {
            int limit = 10;
            String ccode = "";
            if (apHandlerBean != null) {
                limit = apHandlerBean.getSize();
                ccode = apHandlerBean.getCcode();
            }
            realQueryWifiList(limit, ccode);
        });

        if (queryWifiCallBack == null) {
            return;
        }

        // Example: getTimeout() of 8 arms MSG_APCONFIG_TIMEOUT for 8000 ms, after which the
        // handler reports 10002 unless a wifi_list_rpt reply came first.
        if (apHandlerBean != null && apHandlerBean.getTimeout() > 0) {
            handler.sendEmptyMessageDelayed(MSG_APCONFIG_TIMEOUT, apHandlerBean.getTimeout() * 1000);
        }
    }

    /**
     * Gated by capability bit 4. The answer is a netcfg_stat_rpt whose type equals 1, which
     * handleStateUp sends to this callback instead of the config listener.
     */
    public void queryDeviceState(ApHandlerBean apHandlerBean, IThingResultCallback<String> resultCallback) {
        if (TextUtils.isEmpty(ip)) {
            L.e(TAG, "[thingApConfigTag] queryDeviceState ip is null");
            if (resultCallback != null) {
                resultCallback.onError("207201", "connect tls failed");
            }
            return;
        }

        if (!supportStateQuery(combosFlag)) {
            L.e(TAG, "[thingApConfigTag] queryWifiList cannot get wifi list");
            if (resultCallback != null) {
                resultCallback.onError("207207", "query wifi list unsupported");
            }
            return;
        }
        manualQueryState = resultCallback;
        handler.removeMessages(MSG_STATE_UP_TIMEOUT);
        ThingExecutor.getInstance().excutorDiscardPolicy(() -> {
            realQueryState();
        });

        if (manualQueryState == null) {
            L.e(TAG, "[thingApConfigTag] queryDeviceState mManualQueryState is null");
            return;
        }

        if (apHandlerBean != null && apHandlerBean.getTimeout() > 0) {
            L.i(TAG, "[thingApConfigTag] queryDeviceState timeout = " + apHandlerBean.getTimeout());
            handler.sendEmptyMessageDelayed(MSG_STATE_UP_TIMEOUT, apHandlerBean.getTimeout() * 1000);
        }
    }

    /**
     * Sends query_netcfg_stat through sendTcpBean; the send result is only logged here.
     */
    private void realQueryState() {
        L.i(TAG, "[thingApConfigTag] realQueryState");
        ApTcpBean tcpBean = new ApTcpBean();
        tcpBean.setReqType("query_netcfg_stat");
        boolean isSending = sendTcpBean(tcpBean);
        L.i(TAG, "[thingApConfigTag] realQueryState sendResult = " + isSending);
    }

    /**
     * On a failed send it cancels the timer, takes the callback and posts 10001 to the main
     * looper, so the caller learns of the failure at once instead of at the timeout.
     */
    private void realFetchLog() {
        L.i(TAG, "[thingApConfigTag] realFetchLog");
        ApTcpBean tcpBean = new ApTcpBean();
        tcpBean.setReqType("dev_log_collect");
        boolean isSending = sendTcpBean(tcpBean);
        if (!isSending && fetchLogCallBack != null) {
            handler.removeMessages(MSG_QUERY_WIFI_LOG);
            IThingResultCallback<DeviceLogBean> finalDataCallBack = fetchLogCallBack;
            fetchLogCallBack = null;
            handler.post(() -> finalDataCallBack.onError("10001", "connect tls fail"));
        }
    }

    /**
     * Unlike the other requests, this one goes through ApTlsConnector.sendData with the
     * LAN_QUERY_WIFI_LIST frame type instead of sendTcpBean. A failed send is handled the same way
     * as in realFetchLog.
     */
    private void realQueryInfo() {
        L.i(TAG, "[thingApConfigTag] realQueryInfo");
        ApTcpBean tcpBean = new ApTcpBean();
        tcpBean.setReqType("query_dev");
        boolean isSending = ApTlsConnector.sendData(JSON.toJSONString(tcpBean).getBytes(),
                FrameTypeEnum.LAN_QUERY_WIFI_LIST.getType());
        L.i(TAG, "[thingApConfigTag] realQueryInfo sendResult = " + isSending);
        if (!isSending && deviceInfoCallback != null) {
            handler.removeMessages(MSG_GET_WIFI_TIMEOUT);
            IThingDataCallback<String> finalDataCallBack = deviceInfoCallback;
            deviceInfoCallback = null;
            handler.post(() -> {
                finalDataCallBack.onError("10001", "connect tls fail");
            });
        }
    }

    /**
     * cnt is passed through unchecked. ccode is set only when it is non-empty, so an empty or null
     * code leaves that bean field unset.
     */
    private void realQueryWifiList(int cnt, String ccode) {
        L.i(TAG, "[thingApConfigTag] realQueryWifiList");
        ApTcpBean<ApQueryWifiBean> tcpBean = new ApTcpBean<>();
        ApQueryWifiBean wifiBean = new ApQueryWifiBean();
        wifiBean.setCnt(cnt);
        if (!TextUtils.isEmpty(ccode)) {
            wifiBean.setCcode(ccode);
        }

        tcpBean.setReqType("get_wifi_list");
        tcpBean.setData(wifiBean);
        boolean isSending = sendTcpBean(tcpBean);
        L.i(TAG, "[thingApConfigTag] realQueryWifiList sendResult = " + isSending);
        if (!isSending && queryWifiCallBack != null) {
            handler.removeMessages(MSG_APCONFIG_TIMEOUT);
            IThingResultCallback<List<WiFiInfoBean>> finalCallBack = queryWifiCallBack;
            queryWifiCallBack = null;
            handler.post(() -> finalCallBack.onError("10001", "connect tls fail"));
        }

    }

    /**
     * Serializes the request with fastjson, encrypts it for protocol 3.5 tagged with the
     * LAN_QUERY_WIFI_LIST frame type, and queues it. It returns true only when encryption yields
     * bytes and the send returns 0.
     */
    private <T> boolean sendTcpBean(ApTcpBean<T> bean) {
        byte[] encryptData = ThingNetworkInterface.encryptGcmDataForApConfigWithType(ThingNetworkInterface.ProtocolVersion.LAN_PROTOCOL_VERSION_3_5, JSON.toJSONString(bean).getBytes(), FrameTypeEnum.LAN_QUERY_WIFI_LIST.getType());
        if (encryptData == null) {
            L.w(TAG, "[thingApConfigTag] encryptData is null,maybe change net");
            return false;
        }

        int sendResult = ThingNetworkInterface.asyncSendOverTlsChannel(encryptData, encryptData.length);
        L.i(TAG, "[thingApConfigTag] sendData sendResult = " + sendResult);
        return sendResult == 0;
    }

    /**
     * Both connect paths call this only after a successful connect. readingData is checked and set
     * on the caller's thread before the loop is queued.
     */
    private void startReadLoop() {
        L.i(TAG, "[thingApConfigTag] readData");
        if (readingData) {
            L.w(TAG, "[thingApConfigTag] readData is read");
            return;
        }

        readingData = true;
        ThingExecutor.getInstance().excutorDiscardPolicy(new Runnable() {
            // Bytes of the message being rebuilt. It is kept across iterations and reset after
            // each decrypt attempt or when a start marker arrives.
            byte[]  allData = null;
            @Override
            public void run() {
                while (readingData) {
                    TlsOriginResponse tlsOriginResponse = ThingNetworkInterface.ReadOverTlsChannel();
                    // A null response, a non-zero retCode or missing data ends the loop and clears
                    // readingData, so a later successful connect can start a new reader.
                    if (tlsOriginResponse == null || tlsOriginResponse.retCode != 0 || tlsOriginResponse.data == null) {
                        readingData = false;
                        L.e(TAG, "[thingApConfigTag] connection id break, mReadData: " + readingData);
                        break;
                    }
                    byte[] data = tlsOriginResponse.data;
                    String bytesToHexString = HexUtil.bytesToHexString(data);
                    L.i(TAG, "[thingApConfigTag] read data = " + bytesToHexString);
                    // Example: a chunk whose hex starts with the start marker drops any partial
                    // message and becomes the new buffer; a chunk without that marker is appended
                    // to the buffer.
                    if (matchesStartMarker(bytesToHexString)) {
                        allData = null;
                    }
                    byte[] temp;
                    if (allData == null) {
                        allData = data;
                    } else {
                        temp = new byte[allData.length + data.length];
                        System.arraycopy(allData, 0, temp, 0, allData.length);
                        System.arraycopy(data, 0, temp, allData.length, data.length);
                        allData = temp;
                        temp = null;
                    }
                    if (allData == null) {
                        continue;
                    }
                    // Only the newest chunk's hex is tested for the end marker. The message is
                    // decrypted once a chunk ends with that flag; until then reading goes on.
                    if (!matchesSuccessTail(bytesToHexString)) {
                        continue;
                    }

                    // The whole buffer, markers included, goes to gcmDecryptData. A null result is
                    // logged and the buffer is still dropped, so the next message starts fresh.
                    byte[] bytes = ThingNetworkInterface.gcmDecryptData(allData);
                    if (bytes != null) {
                        dispatchData(new String(bytes));
                    } else {
                        L.w(TAG, "[thingApConfigTag] Decrypt Data error:" + HexUtil.bytesToHexString(allData));
                    }
                    allData = null;
                }
            }
        });
    }

    /**
     * False for null or for text shorter than four characters; otherwise a plain suffix test on
     * the hex text.
     */
    private boolean matchesSuccessTail(String bytesToHexString) {
        return bytesToHexString == null || bytesToHexString.length() < 4 ?
                false : bytesToHexString.endsWith(TLS_WIFISTATE_END_FLAG);
    }

    /**
     * Uses the same length guard as matchesSuccessTail, with a prefix test instead.
     */
    private boolean matchesStartMarker(String bytesToHexString) {
        return bytesToHexString == null || bytesToHexString.length() < 4 ?
                false : bytesToHexString.startsWith(TLS_WIFISTATE_NEED_REPLY_FLAG);
    }

    /**
     * Escapes quotes and backslashes inside ssid values so the text parses as JSON. The first pass
     * covers an ssid followed by another field, the second an ssid that closes its object; values
     * that need no escaping are left as they are.
     */
    public static String normalizeJson(String originalJson) {
        String json = escapeMatchedGroups(originalJson, "\"ssid\":\"(.*?)\",");
        json = escapeMatchedGroups(json, "\"ssid\":\"(.*?)\"\\}");

        return json;
    }

    /**
     * Edits a copy while the matcher scans the unchanged input, so offset carries the total growth
     * from earlier replacements to map matcher positions onto the copy.
     */
    private static String escapeMatchedGroups(String input, String regex) {
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(input);

        StringBuilder result = new StringBuilder(input);
        int offset = 0;

        // Example: in {"ssid":"a"b","x":1} the lazy group cannot stop after a, because the next
        // characters are not a quote and comma, so it captures a"b. Escaping gives a\"b, one
        // character longer, so offset becomes 1.
        while (matcher.find()) {
            String group1 = matcher.group(1); // 获取第一个捕获组

            // 只处理包含特殊字符的情况（如双引号、反斜杠）
            if (group1.contains("\\") || group1.contains("\"")) {
                String escapedGroup = group1.replace("\\", "\\\\").replace("\"", "\\\"");
                result.replace(matcher.start(1) + offset, matcher.end(1) + offset, escapedGroup);
                offset += escapedGroup.length() - group1.length();
            }
        }

        return result.toString();
    }

    /**
     * Runs on the read loop thread. A message without reqType or data throws JSONException, which
     * is printed, and the message is dropped; unknown reqTypes are ignored.
     */
    private void dispatchData(String originData) {
         if (TextUtils.isEmpty(originData)) {
            L.w(TAG, "[thingApConfigTag] onAnalysisData data is null");
            return;
        }
        try {
            L.i(TAG, "[thingApConfigTag] onAnalysisData :" + originData);

            // 先修复 ssid 的转义问题
            String processedJson = normalizeJson(originData);
            L.i(TAG, "[thingApConfigTag] processedJson :" + processedJson);
            JSONObject jsonObject = new JSONObject(processedJson);
            String reqType = jsonObject.getString("reqType");
            // getString coerces a nested object to its JSON text, so each handler receives data as
            // a string to parse again.
            String data = jsonObject.getString("data");
            switch (reqType) {
                case "netcfg_stat_rpt":
                    //state
                    handleStateUp(data);
                    break;
                case "wifi_list_rpt":
                    //wifiList
                    handleWifiListData(processedJson);
                    break;
                case "dev_log_rpt":
                    //log
                    handleLogData(data);
                    break;
                case "query_dev_rpt":
                    // device info
                    handleDeviceInfo(data);
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates securityLevel and combosFlag from the reply before posting. Later startConfig calls
     * and capability checks therefore use the device's values, even when no callback is waiting.
     */
    private void handleDeviceInfo(String data) {
        L.i(TAG, "[thingApConfigTag] originData onReceiveDeviceInfo data = " + data);
        Hgw2Bean hgw2Bean = JSON.parseObject(data, Hgw2Bean.class);
        securityLevel = hgw2Bean.getSl();
        L.i(TAG,"[thingApConfigTag] onReceiveDeviceInfo, mSecuritySL= " + securityLevel);
        combosFlag = hgw2Bean.CombosFlag;
        L.i(TAG,"[thingApConfigTag] onReceiveDeviceInfo, mCombosFlag= " + combosFlag);
        handler.removeMessages(MSG_GET_WIFI_TIMEOUT);
        handler.post(() -> onDeviceInfoReceived(data));
    }

    /**
     * Cancels the log timer on the reader thread, then delivers the result on the main looper.
     */
    private void handleLogData(String data) {
        L.i(TAG, "[thingApConfigTag] onReceiveLog data = " + data);
        handler.removeMessages(MSG_QUERY_WIFI_LOG);
        handler.post(() -> onDeviceLogReceived(data));
    }

    /**
     * type 1 marks a reply to queryDeviceState. Other reports go to the listener set through
     * startConfig, except the four stage and status pairs below, which are only logged. For
     * example, stage 3 with status 9 is logged, while stage 3 with status 0 or stage 1 with status
     * 2 is forwarded.
     */
    private void handleStateUp(String data) {
        ApResultStateBean stateBean = JSON.parseObject(data, ApResultStateBean.class);
        if (stateBean == null) {
            L.w(TAG, "[thingApConfigTag] onReceiveStateUp ApResultStateBean is null");
            return;
        }

        if (stateBean.type == 1) {
            L.i(TAG, "[thingApConfigTag] use find to query");
            handleManualStateUp(data);
            return;
        }
        if (apConfigListener == null) {
            L.w(TAG, "[thingApConfigTag] apConfigListener is null");
            return;
        }
        L.i(TAG, "[thingApConfigTag] onReceiveStateUp data = " + data);
        int stage = stateBean.stage;
        if ((stage == 0 && stateBean.status == 0)
                || (stage == 1 && stateBean.status == 0)
                || (stage == 2 && stateBean.status == 0)
                || (stage == 3 && stateBean.status == 9)) {

            L.i(TAG, "[thingApConfigTag] device connect route and config is success");
        } else {
            handler.post(() -> notifyConfigState(data));
        }
    }

    private void handleManualStateUp(String originData) {
        L.i(TAG, "[thingApConfigTag] statUpForManualQuery");
        handler.removeMessages(MSG_STATE_UP_TIMEOUT);
        handler.post(() -> onManualStateReceived(originData));
    }

    /**
     * A null or unparsable message still completes the request: a null bean is posted, and
     * onWifiListReceived turns it into an empty list.
     */
    private void handleWifiListData(String originData) {
        L.i(TAG, "[thingApConfigTag] onReceiveWifi originData = " + originData);
        handler.removeMessages(MSG_APCONFIG_TIMEOUT);
        ApResultWifiBean resultWifiBean = null;
        if (!TextUtils.isEmpty(originData)) {
            try {
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(originData);
                resultWifiBean = jsonObject.getObject("data", ApResultWifiBean.class);
            } catch (Exception e) {
                L.e(TAG, "list parse error, e:" + e.getMessage());
            }
        }

        ApResultWifiBean t = resultWifiBean;
        handler.post(() -> onWifiListReceived(t));
    }

    /**
     * Runs on the main looper like the timeout handler, so taking and nulling the field here
     * cannot interleave with the timeout's own take.
     */
    private void onManualStateReceived(String originData) {
        if (manualQueryState == null) {
            L.w(TAG, "[thingApConfigTag] onReceiveStateUp ManualQueryState is null");
            return;
        }
        IThingResultCallback<String> cb = manualQueryState;
        manualQueryState = null;
        cb.onSuccess(originData);
    }

    /**
     * Posted only from handleStateUp, after its null check on the listener.
     */
    private void notifyConfigState(String s) {
        apConfigListener.onReceiveConfigState(s);
    }

    /**
     * Takes the callback before it checks the bean, so even a missing result completes the request
     * with an empty list.
     */
    private void onWifiListReceived(ApResultWifiBean wifiBean) {
        if (queryWifiCallBack == null) {
            L.w(TAG, "[thingApConfigTag] onReceiveWifi mQueryWifiCallBack is null");
            return;
        }
        IThingResultCallback<List<WiFiInfoBean>> finalCallBack = queryWifiCallBack;
        queryWifiCallBack = null;
        if (wifiBean == null) {
            finalCallBack.onSuccess(new ArrayList<>());
        } else {
            finalCallBack.onSuccess(wifiBean.getWifi_list());
        }
    }

    /**
     * Wraps log_data with the uuid from initTlsConfig. A reply without log_data becomes error
     * 10005 instead of a success.
     */
    private void onDeviceLogReceived(String data) {
        if (fetchLogCallBack == null) {
            L.w(TAG, "[thingApConfigTag] onReceiveWifi FetchInfoCallBack is null");
            return;
        }
        IThingResultCallback<DeviceLogBean> finalCallBack = fetchLogCallBack;
        fetchLogCallBack = null;
        try {
            JSONObject jsonObject = new JSONObject(data);
            DeviceLogBean deviceLogBean = new DeviceLogBean();
            deviceLogBean.uuid = uuid;
            deviceLogBean.log = jsonObject.getString("log_data");
            finalCallBack.onSuccess(deviceLogBean);
        } catch (JSONException e) {
            e.printStackTrace();
            finalCallBack.onError("10005", "data analysis error");
        }
    }

    private void onDeviceInfoReceived(String data) {
        if (deviceInfoCallback == null) {
            L.w(TAG, "[thingApConfigTag] onReceiveDeviceInfo mFetchDeviceInfoCallback is null");
            return;
        }
        IThingDataCallback<String> cb = deviceInfoCallback;
        deviceInfoCallback = null;
        cb.onSuccess(data);
    }

    /**
     * 以下是根据 combosFlag 的位判断设备能力的代码
     */
    private boolean supportResume(int supportMask) {
        // Example: combosFlag 40 (binary 101000) gives 40 >> 3 = 5, and 5 & 1 = 1, so resume is
        // supported.
        return isBitSet(supportMask >> 3);
    }

    private boolean supportStateQuery(int supportMask) {
        // With 40, 40 >> 4 = 2 and 2 & 1 = 0, so state queries are unsupported.
        return isBitSet(supportMask >> 4);
    }

    private boolean isBitSet(int mask) {
        return (mask & 0x1) == 1;
    }

    private boolean supportDeviceLog(int combosFlag) {
        // With 40, 40 >> 5 = 1, so log fetching is supported. A combosFlag of 0, as left by
        // destroy, disables all three capabilities.
        return isBitSet(combosFlag >> 5);
    }

    /**
     * Sets the target from a discovery bean and selects the plain connection path. Call it before
     * connecting or querying, since the connect and query methods check ip.
     */
    public void initTlsConfig(Hgw2Bean bean) {
        ip = bean.getIp();
        combosFlag = bean.CombosFlag;
        securityLevel = bean.getSl();
        L.i(TAG,"[thingApConfigTag] initTlsConfig, mSecuritySL= " + securityLevel + "mCombosFlag= " + combosFlag);
        uuid = bean.getUuid();
        isNewSecurity = false;
    }

    /**
     * Points the instance at the extended config's ip and turns on the pin path only when uuid and
     * pin are both non-empty. combosFlag and securityLevel are kept, so they come from an earlier
     * initTlsConfig or a device info reply.
     */
    public void initExtendedConfig(ExtendedConfig extendedConfig) {
        this.extendedConfig =  extendedConfig;
        ip = extendedConfig.getIp();
        isNewSecurity = this.extendedConfig != null &&
                !TextUtils.isEmpty(this.extendedConfig.getUuid()) &&
                !TextUtils.isEmpty(this.extendedConfig.getPin());
        L.i(TAG, "[thingApConfigTag] initTlsConfig,isForNewSecurity:" + isNewSecurity);
    }

    /**
     * Stops the reader by clearing its flag, cancels all four timers and closes the channel.
     * Clearing ip and combosFlag makes later queries fail at once with 207201.
     */
    public synchronized void destroy() {
        L.i(TAG, "[thingApConfigTag] onDestroy");
        isRunning.set(false);
        handler.removeMessages(MSG_APCONFIG_TIMEOUT);
        handler.removeMessages(MSG_STATE_UP_TIMEOUT);
        handler.removeMessages(MSG_QUERY_WIFI_LOG);
        handler.removeMessages(MSG_GET_WIFI_TIMEOUT);
        readingData = false;
        combosFlag = 0;
        queryWifiCallBack = null;
        configBeanUDP = null;
        ip = null;
        ThingNetworkInterface.closeTlsChannel();
    }

    /**
     * Sends an empty payload under the LAN_REQUEST_ACTIVE_TYPE frame type on the caller's thread
     * and reports directly, not through the handler. Success means only that the send call
     * returned 0.
     */
    public void resetDevice(IResultCallback callback) {
        L.i(TAG, "[thingApConfigTag] resetDevice");
        byte[] encryptData = ThingNetworkInterface.encryptGcmDataForApConfigWithType(ThingNetworkInterface.ProtocolVersion.LAN_PROTOCOL_VERSION_3_5, "".getBytes(), FrameTypeEnum.LAN_REQUEST_ACTIVE_TYPE.getType());
        if (encryptData == null) {
            L.w(TAG, "[thingApConfigTag] encryptData is null,maybe change net");
            if (callback != null) {
                callback.onError("10008", "reset device fail");
            }

            return;
        }

        int sendResult = ThingNetworkInterface.asyncSendOverTlsChannel(encryptData, encryptData.length);

        L.i(TAG, "[thingApConfigTag] resetDevice sendResult = " + sendResult);
        if (callback == null) {
            return;
        }


        if (sendResult == 0) {
            callback.onSuccess();
        } else {
            callback.onError("10008", "reset device fail");
        }
    }

    /**
     * Uses the same connection logic as connectDevice, but checks the capability first on the
     * caller's thread. Failures use codes 10006, 10004 and 10001 instead of 207201.
     */
    public void reconnectTcp(IResultCallback callback) {
        if (!supportResume(combosFlag)) {
            L.e(TAG, "[thingApConfigTag] reconnectTcp cannot reconnect");
            if (callback != null) {
                callback.onError("10006", "no the Capability");
            }
            return;
        }

        L.i(TAG, "[thingApConfigTag] reconnectTcp");
        ThingExecutor.getInstance().excutorDiscardPolicy(() -> {
            if (TextUtils.isEmpty(ip)) {
                L.w(TAG, "[thingApConfigTag] reconnectTcp ip is null");
                if (callback != null) {
                    callback.onError("10004", "no found device from AP");
                }
                return;
            }
            boolean b;
            if (isNewSecurity) {
                b = ApTlsConnector.connectWithPin(extendedConfig.getPin(),
                        extendedConfig.getUuid(),
                        extendedConfig.getIp(),
                        7001,
                        0x0003,
                        2000L);
            } else {
                b = ApTlsConnector.connect(ip,
                        6668,
                        0x0003,
                        2000L);
            }

            if (b) {
                startReadLoop();
            }
            handler.post(() -> {
                if (callback == null) {
                    return;
                }
                if (b) {
                    callback.onSuccess();
                } else {
                    callback.onError("10001", "connect tls fail");
                }
            });
        });
    }
}
