package com.calverex.netdiagnosis.panel.presenter;

import android.content.Context;
import android.content.Intent;

import com.calverex.netdiagnosis.panel.view.INetworkCheck;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.io.File;

import unnamed.DeviceCacheAccessor;
import unnamed.DeviceLogUtils;

/**
 * The device's log over the local network: a device online on the LAN keeps its log in the phone's
 * device log folder (DeviceLogUtils), which is handed to the page when the user asks for it.
 */
public class ObtainLogByLanPresenter extends BasePresenter {
    private static final String TAG_LOG = "DEVICE_LOG";

    private final INetworkCheck.INetworkCheckView mView;
    private final String mDevId;

    public ObtainLogByLanPresenter(Context context, Intent intent, INetworkCheck.INetworkCheckView view) {
        this.mView = view;
        this.mDevId = intent.getStringExtra("devId");
    }

    public boolean isLocalOnline() {
        DeviceBean device = DeviceCacheAccessor.getInstance().getDeviceCache().getDeviceBean(mDevId);
        return device != null && device.getIsLocalOnline();
    }

    /** true: the user asked for the log, which is handed to the page now; false: only note that nobody asked yet. */
    public void isVoluntaryObtainDeviceLog(boolean voluntary) {
        if (!voluntary) return;
        File folder = new File(DeviceLogUtils.getDeviceLogPath(mDevId));
        File[] logs = folder.listFiles();
        File log = logs == null || logs.length == 0 ? null : logs[0];
        L.i(TAG_LOG, "LAN device log: " + log);
        mView.onObtainDeviceLog(log, 0);
    }

    /** Stops taking the device's log: the LAN hand-over is done at once, so there is nothing to stop. */
    public void putStopReceiveOrder() {
    }
}
