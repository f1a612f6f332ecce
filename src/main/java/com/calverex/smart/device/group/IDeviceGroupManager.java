package com.calverex.smart.device.group;

import com.calverex.smart.android.network.Business;

/**
 * Device groups, handed out by DeviceBusinessDataManager.
 */
public interface IDeviceGroupManager {

    /** A free local id (hex) for a new group of the mesh netData, of the given group type. */
    void getMeshGroupLocalId(String netData, String type, Business.ResultListener<String> listener);
}
