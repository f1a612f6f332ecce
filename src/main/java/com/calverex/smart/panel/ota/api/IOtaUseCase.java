package com.calverex.smart.panel.ota.api;

import com.calverex.smart.android.device.bean.UpgradeInfoBean;
import com.calverex.smart.panel.ota.listener.IOtaStatusListener;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;

import java.util.List;

/**
 * Firmware updates of one device: forDevice hands out the use case of that device (the same one
 * for each call with that id).
 */
public interface IOtaUseCase {
    IOtaUseCase forDevice(String devId);

    void getUpgradeInfo(IThingDataCallback<List<UpgradeInfoBean>> callback);

    /** The listener told about the upgrade while it runs; one per device, the last one set. */
    void setStatusListener(IOtaStatusListener listener);

    void startUpgrade(IResultCallback callback);

    void cancelUpgrade(IResultCallback callback);

    void setAutoUpgrade(boolean auto, IResultCallback callback);
}
