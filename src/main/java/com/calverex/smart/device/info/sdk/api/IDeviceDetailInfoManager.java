package com.calverex.smart.device.info.sdk.api;

import com.calverex.smart.device.info.sdk.bean.DeviceDetailInfo;

/** Looks up the network and hardware details of one device. */
public interface IDeviceDetailInfoManager {

    interface Callback {
        /** Called on the main thread; the info is null when the device is unknown. */
        void onResult(DeviceDetailInfo deviceDetailInfo);
    }

    void getDeviceDetailInfo(String devId, Callback callback);

    void onDestroy();
}
