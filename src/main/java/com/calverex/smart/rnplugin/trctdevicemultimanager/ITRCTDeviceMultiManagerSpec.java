package com.calverex.smart.rnplugin.trctdevicemultimanager;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableArray;

/** The multi-device module as a panel's JavaScript calls it: follow several devices, send data points to several. */
public interface ITRCTDeviceMultiManagerSpec {
    void registerDeviceListStatus(ReadableArray devIds, Callback successCallback);

    void unRegisterDeviceListStatus(ReadableArray devIds, Callback callback);

    void putDpWithList(ReadableArray dpArray, Callback successCallback, Callback failCallback);
}
