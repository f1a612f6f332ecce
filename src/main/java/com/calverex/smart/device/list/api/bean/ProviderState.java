package com.calverex.smart.device.list.api.bean;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

/**
 * What the "device_list_provider_created" event carries: the device list's page, its lifecycle,
 * the list's config and which device list instance this is (1 for the first).
 */
public class ProviderState {

    public final Context mContext;
    public final LifecycleOwner mLifecycleOwner;
    public final DeviceListConfig mConfig;
    public final int mInstanceCount;

    public ProviderState(Context context, LifecycleOwner lifecycleOwner, DeviceListConfig config, int instanceCount) {
        this.mContext = context;
        this.mLifecycleOwner = lifecycleOwner;
        this.mConfig = config;
        this.mInstanceCount = instanceCount;
    }
}
