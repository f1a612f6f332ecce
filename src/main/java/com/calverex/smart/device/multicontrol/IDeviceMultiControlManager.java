package com.calverex.smart.device.multicontrol;

import com.calverex.smart.device.multicontrol.bean.DeviceDpInfoBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

import java.util.ArrayList;

/**
 * Multi-control of devices, handed out by DeviceBusinessDataManager.
 */
public interface IDeviceMultiControlManager {

    /** The data points of a device of home spaceId, each with its name in the user's language. */
    void getDeviceDpI18N(String devId, long spaceId, IThingResultCallback<ArrayList<DeviceDpInfoBean>> callback);
}
