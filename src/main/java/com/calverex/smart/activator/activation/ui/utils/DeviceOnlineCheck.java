/*
 * Waits for a device to come online, reporting true when the SDK signals online status or false
 * once a main-thread timeout fires first. startCheck stores the id and callback, posts the
 * timeout, then registers a status listener on a new device instance. Whichever path fires first
 * calls notifyResult, which delivers the result and then tears down the timer, listener and
 * instance, so the other path has nothing left to trigger.
 */
package com.calverex.smart.activator.activation.ui.utils;

import android.os.Handler;
import android.os.Looper;

import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit;
import com.calverex.smart.sdk.api.IDevListener;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.bean.DeviceBean;

public class DeviceOnlineCheck {
    private Handler handler = new Handler(Looper.getMainLooper());

    private IThingDevice device;
    private String devId = null;

    /**
     * The adapter gives empty bodies for every listener event, so this subclass overrides only the
     * status change it needs.
     */
    private DeviceListenerAdapter devListener = new OnlineStatusListener();

    private OnlineCheckCallback callback;

    public void startCheck(long delayMillis, DeviceBean deviceBean, OnlineCheckCallback callback) {
        this.devId = deviceBean.getDevId();
        this.callback = callback;

        // 设置超时
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyResult(false);
            }
        }, delayMillis);

        // 监听设备上下线
        device = ThingActivatorDeviceCoreKit.INSTANCE.newDeviceInstance(devId);
        device.registerDevListener(devListener);
    }

    final void notifyResult(boolean result) {
        if (callback != null) {
            callback.onResult(result);
        }
        // Releasing after the callback clears the callback field, so any later signal finds it
        // null and reports nothing.
        release();
    }

    public void release() {
        // Passing null removes every pending message on this handler, including the timeout
        // runnable.
        handler.removeCallbacksAndMessages(null);

        if (device != null) {
            device.unRegisterDevListener();
            device.onDestroy();
            device = null;
        }
        devId = null;
        callback = null;
    }

    public interface OnlineCheckCallback {
        void onResult(boolean online);
    }

    class DeviceListenerAdapter implements IDevListener {

        @Override
        public void onDpUpdate(String devId, String dpStr) {

        }

        @Override
        public void onRemoved(String devId) {

        }

        @Override
        public void onStatusChanged(String devId, boolean online) {

        }

        @Override
        public void onNetworkStatusChanged(String devId, boolean status) {

        }

        @Override
        public void onDevInfoUpdate(String devId) {

        }
    }

    class OnlineStatusListener extends DeviceListenerAdapter {
        @Override
        public void onStatusChanged(String devId, boolean online) {
            // Offline events are ignored, so only the timeout can report false.
            if (online) {
                notifyResult(true);
            }
        }
    }
}
