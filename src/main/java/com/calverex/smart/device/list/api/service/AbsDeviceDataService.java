package com.calverex.smart.device.list.api.service;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.calverex.smart.device.list.api.bean.DeviceListConfig;
import com.calverex.smart.device.list.api.data.IDataUpdateListener;
import com.calverex.smart.device.list.api.data.IDeviceDataApi;
import com.calverex.smart.device.list.api.data.OnDeviceDataReadyCallback;

import unnamed.BaseService;

/**
 * Loads the current home's devices and groups for the device list and tells its listeners.
 */
public abstract class AbsDeviceDataService extends BaseService {

    public abstract IDeviceDataApi getDeviceDataApi();

    /** Short name of getDeviceDataApi(). */
    public final IDeviceDataApi O1() {
        return getDeviceDataApi();
    }

    /** getDeviceDataApi(), as the device list's card views name it. */
    public final IDeviceDataApi getDataApi() {
        return getDeviceDataApi();
    }

    /** Starts loading for a device list page. */
    public abstract void initDeviceData(Context context, DeviceListConfig config, LifecycleOwner lifecycleOwner);

    public abstract void addDataListener(IDataUpdateListener listener);

    /** The one listener told first of each change (it throttles the redraws). */
    public abstract void setDataChangeListener(IDataUpdateListener listener);

    /** Short name of setDataChangeListener. */
    public final void S1(IDataUpdateListener listener) {
        setDataChangeListener(listener);
    }

    public abstract void registerDeviceDataReadyCallback(OnDeviceDataReadyCallback callback);

    public abstract void unregisterDeviceDataReadyCallback(OnDeviceDataReadyCallback callback);

    /** Short name of registerDeviceDataReadyCallback. */
    public final void K1(OnDeviceDataReadyCallback callback) {
        registerDeviceDataReadyCallback(callback);
    }

    /** registerDeviceDataReadyCallback, as the home's device blocks name it. */
    public final void registerDeviceDataListener(OnDeviceDataReadyCallback callback) {
        registerDeviceDataReadyCallback(callback);
    }

    /** unregisterDeviceDataReadyCallback, as the home's device blocks name it. */
    public final void unregisterDeviceDataListener(OnDeviceDataReadyCallback callback) {
        unregisterDeviceDataReadyCallback(callback);
    }

    /** Short name of unregisterDeviceDataReadyCallback. */
    public final void P1(OnDeviceDataReadyCallback callback) {
        unregisterDeviceDataReadyCallback(callback);
    }
}
