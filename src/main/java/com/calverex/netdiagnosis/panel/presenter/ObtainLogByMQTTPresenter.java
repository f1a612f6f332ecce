/*
 * Requests a device log over MQTT and tracks the device's replies. startUploadDeviceLog first
 * confirms supportLogUpd with a device-info query, then sends a logUpd_Start order on protocol 22
 * and waits for protocol-23 replies carrying the same device id. One Timer counts down once per
 * second. It gives 30 seconds for the start reply, then 65 seconds for the finish reply once the
 * device accepts. Reaching zero reports code 3 and sends a stop order. The listener, registered in
 * the constructor, and the timer share countdownTimer and receiveStatus. onDestroy must run to
 * unregister the listener and stop the timer.
 */
package com.calverex.netdiagnosis.panel.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSONObject;
import com.calverex.netdiagnosis.R;
import com.calverex.netdiagnosis.model.UploadLogBusiness;
import com.calverex.netdiagnosis.panel.view.INetworkCheck;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.mqtt.IThingMqttInterceptListener;
import com.calverex.smart.android.mqtt.MqttMessageBean;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.panel.usecase.panelmore.bean.DevInfoBean;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.DeviceCacheAccessor;
import unnamed.LogHelper;

@Keep
public class ObtainLogByMQTTPresenter extends BasePresenter {
    private static final String TAG_LOG = "DEVICE_LOG";
    /**
     * Protocol number of incoming replies; the listener ignores messages with any other protocol.
     */
    private static final int MQ_TRANSFER_TYPE = 23;

    /**
     * Protocol number used for the outgoing logUpd_Start and logUpd_Stop orders sent through
     * LogHelper.sendMqttOrder.
     */
    private static final int MQ_ORDER_TYPE = 22;

    /**
     * 上传日志的时长
     */
    private long countdownTimer = 30;
    /**
     * 开始接受日志通道倒计时
     */
    private TimerTask countdownTask;
    /**
     * A new Timer is created by every startCountdownTimer call; timerCancel cancels it and drops
     * the reference.
     */
    private Timer timer;

    public static final int RECEIVE_START = 0;
    public static final int RECEIVING = 1;
    /**
     * Stays RECEIVE_START until the device accepts a start order, then becomes RECEIVING. While
     * RECEIVING, another start reply is ignored. A finish reply or putStopReceiveOrder sets it
     * back.
     */
    private int receiveStatus = RECEIVE_START;

    private INetworkCheck.INetworkCheckView mView;
    private Context mContext;
    private String mDevId;

    private UploadLogBusiness business = new UploadLogBusiness();

    /**
     * The listener is registered at once, so replies for the "devId" extra are handled from
     * construction until onDestroy.
     */
    public ObtainLogByMQTTPresenter(Context mContext, Intent intent, INetworkCheck.INetworkCheckView mView) {
        this.mView = mView;
        this.mContext = mContext;
        this.mDevId = intent.getStringExtra("devId");
        registerMQTTMessageListener();
    }

    private final IThingMqttInterceptListener mMQTTInterceptListener = new IThingMqttInterceptListener() {
        @Override
        public boolean onMessageIntercept(MqttMessageBean bean) {
            return false;
        }

        @Override
        public void onMessageReceived(MqttMessageBean bean) {
            // A missing or wrongly typed status or reqType makes a cast or the string switch
            // throw. The exception is caught and printed, so the message is dropped and state is
            // left as it was.
            try {
                if (bean != null) {
                    // Replies on the shared channel that belong to other devices are skipped.
                    if (!TextUtils.equals(mDevId, bean.getDataId())) return;
                    if (bean.getProtocol() == MQ_TRANSFER_TYPE && bean.getData() != null) {
                        JSONObject data = bean.getData().getJSONObject("data");
                        if (data != null) {
                            L.i(TAG_LOG, "Received Mqtt data: " + data.toJSONString());
                            int status = (int) data.get("status");
                            switch ((String) data.get("reqType")) {
                                case "logUpd_Start": {
                                    // Acted on only while a countdown is running and before
                                    // receiving began. timerCancel and the timeout both leave
                                    // countdownTimer at 0, so a start reply that arrives after a
                                    // timeout or a stop is ignored.
                                    if (countdownTimer > 0 && receiveStatus == RECEIVE_START) {
                                        timerCancel();
                                        if (status == 0) {
                                            L.i(TAG_LOG, "Received Mqtt logUpd_Start order, and not timeout");
                                            // Accepted: the 30-second wait is replaced by a
                                            // 65-second wait for logUpd_Fin, and the view gets
                                            // code 1.
                                            startCountdownTimer(65);
                                            receiveStatus = RECEIVING;
                                            mView.onObtainDeviceLog(null, 1);
                                        } else {
                                            // The timer was already cancelled above, so no timeout
                                            // follows. status 1 shows the refused text; any other
                                            // non-zero status shows the generic failure text.
                                            mView.showResultTip(mContext.getString(status == 1 ? R.string.obtain_device_log_refused : R.string.upload_log_fail));
                                        }
                                    }
                                }
                                break;
                                case "logUpd_Fin": {
                                    // Unlike the start branch, receiveStatus is not checked here;
                                    // only a running countdown and status 0 are required. A finish
                                    // reply after a timeout finds countdownTimer at 0 and is
                                    // dropped.
                                    if (countdownTimer > 0 && status == 0) {
                                        receiveStatus = RECEIVE_START;
                                        timerCancel();
                                        L.i(TAG_LOG, "Received Mqtt logUpd_Fin order, and not timeout");
                                        mView.onObtainDeviceLog(null, 2);
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Without the device plugin service nothing is registered, so no replies arrive; the
     * constructor does not report this.
     */
    private void registerMQTTMessageListener() {
        IThingDevicePlugin iThingDevicePluginService = PluginManager.service(IThingDevicePlugin.class);
        if (iThingDevicePluginService == null) {
            return;
        }
        iThingDevicePluginService.getMqttChannelInstance().registerMqttRetainChannelListener(mMQTTInterceptListener);
    }

    /**
     * Returns false when the device is not in the local cache.
     */
    public boolean isCloudOnline() {
        DeviceBean device = DeviceCacheAccessor.getInstance().getDeviceCache().getDeviceBean(mDevId);
        if (device != null) {
            return device.isCloudOnline();
        }
        return false;
    }

    /**
     * Sends logUpd_Start with a data map holding ts 60. It then gives the device 30 seconds to
     * answer before the timeout path reports code 3 and sends a stop order.
     */
    private void sendUploadDeviceLogOrder() {
        Map<String, Object> mqtt22order = new HashMap<>();
        mqtt22order.put("reqType", "logUpd_Start");
        Map<String, Object> data = new HashMap<>();
        data.put("ts", 60);
        mqtt22order.put("data", data);
        L.i(TAG_LOG, "put mqtt " + MQ_ORDER_TYPE + "，order：logUpd_Start");
        LogHelper.sendMqttOrder(mDevId, mqtt22order, MQ_ORDER_TYPE);
        startCountdownTimer(30);
    }

    private void startCountdownTimer(int timer) {
        // Cancelling first keeps a single ticking task. A leftover task would also decrement the
        // shared counter, making the countdown end early.
        timerCancel();
        countdownTimer = timer;
        this.timer = new Timer();
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread, first at once and then every 1000 ms, and
                // the view callback below is called on that thread. Starting from 30, the 30th
                // run, about 29 seconds after scheduling, brings the counter to 0.
                countdownTimer = countdownTimer - 1;
                if (countdownTimer == 0) {
                    L.i(TAG_LOG, "Received Mqtt timeout");
                    mView.onObtainDeviceLog(null, 3);
                    timerCancel();
                    // putStopReceiveOrder also sets receiveStatus back to RECEIVE_START, so a
                    // later request starts clean.
                    putStopReceiveOrder();
                }
            }
        };
        this.timer.schedule(countdownTask, 0, 1000);
    }

    private void timerCancel() {
        try {
            // A zero counter makes the listener ignore start and finish replies until a new
            // countdown begins.
            countdownTimer = 0;
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (countdownTask != null) {
                countdownTask.cancel();
                timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterMQTTMessageListener() {
        IThingDevicePlugin iThingDevicePluginService = PluginManager.service(IThingDevicePlugin.class);
        if (iThingDevicePluginService == null) {
            return;
        }
        iThingDevicePluginService.getMqttChannelInstance().unRegisterMqttRetainChannelListener(mMQTTInterceptListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops replies from reaching this presenter. Cancelling the timer stops a
        // pending timeout from calling the view or sending a stop order after destruction.
        unregisterMQTTMessageListener();
        timerCancel();
    }

    /**
     * Public so the view can abort. It sends logUpd_Stop with no data map and resets state even
     * when nothing is running.
     */
    public void putStopReceiveOrder() {
        timerCancel();
        receiveStatus = RECEIVE_START;
        Map<String, Object> mqtt22order = new HashMap<>();
        mqtt22order.put("reqType", "logUpd_Stop");
        L.i(TAG_LOG, "put mqtt " + MQ_ORDER_TYPE + "，order：logUpd_Stop");
        LogHelper.sendMqttOrder(mDevId, mqtt22order, MQ_ORDER_TYPE);
    }

    /**
     * May update the view twice: first from the local cache, unless LogHelper.isLogUploadBlocked()
     * is true, then from the server. In both checks a true supportLogUpd shows the button. A
     * missing or non-Boolean value throws in the cast and hides it. An explicit false leaves the
     * view unchanged.
     */
    public void checkIsShowUploadBtn() {
        /*先根据本地设备缓存中的属性判断*/
        if (!LogHelper.isLogUploadBlocked()) {
            DeviceBean device = DeviceCacheAccessor.getInstance().getDeviceCache().getDeviceBean(mDevId);
            if (device != null && device.getMeta() != null) {
                try {
                    if ((Boolean) device.getMeta().get("supportLogUpd")) {
                        mView.showUploadButton(Boolean.TRUE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mView.showUploadButton(Boolean.FALSE);
                }
            } else {
                mView.showUploadButton(Boolean.FALSE);
            }
        }
        /*请求服务端接口，确认设备是否返回 logUpd 属性*/
        business.queryDevInfo(mDevId, new Business.ResultListener<DevInfoBean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, DevInfoBean devInfoBean, String s) {
                L.i(TAG_LOG, "get deviceInfo fail");
                mView.showUploadButton(Boolean.FALSE);
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, DevInfoBean devInfoBean, String s) {
                if (devInfoBean != null && devInfoBean.getMeta() != null) {
                    try {
                        if ((Boolean) devInfoBean.getMeta().get("supportLogUpd")) {
                            mView.showUploadButton(Boolean.TRUE);
                        }
                    } catch (Exception e) {
                        L.i(TAG_LOG, "get mete info fail");
                        e.printStackTrace();
                        mView.showUploadButton(Boolean.FALSE);
                    }
                } else {
                    L.i(TAG_LOG, "get deviceInfo fail");
                    mView.showUploadButton(Boolean.FALSE);
                }
            }
        });
    }

    /**
     * Checks supportLogUpd on the server again before sending the order. When it is false, nothing
     * is shown and no order is sent. Failure paths report code 0.
     */
    public void startUploadDeviceLog() {
        business.queryDevInfo(mDevId, new Business.ResultListener<DevInfoBean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, DevInfoBean devInfoBean, String s) {
                L.i(TAG_LOG, "get deviceInfo fail");
                mView.onObtainDeviceLog(null, 0);
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, DevInfoBean devInfoBean, String s) {
                if (devInfoBean != null && devInfoBean.getMeta() != null) {
                    try {
                        if ((Boolean) devInfoBean.getMeta().get("supportLogUpd")) {
                            mView.showLoading(mContext.getString(R.string.obtaining_device_log));
                            sendUploadDeviceLogOrder();
                        }
                    } catch (Exception e) {
                        L.i(TAG_LOG, "get mete info fail");
                        e.printStackTrace();
                        mView.onObtainDeviceLog(null, 0);
                    }
                } else {
                    L.i(TAG_LOG, "get deviceInfo fail");
                    timerCancel();
                    mView.onObtainDeviceLog(null, 0);
                }
            }
        });
    }
}
