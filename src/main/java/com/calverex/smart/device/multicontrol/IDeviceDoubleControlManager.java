package com.calverex.smart.device.multicontrol;

import com.calverex.smart.device.multicontrol.bean.DevLinkBean;
import com.calverex.smart.device.multicontrol.bean.LinkInfoBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Double control (device linkage) of the cloud: the devices linked with a device, the devices that
 * can be linked to a main device, linking and unlinking, and which data points of a linked device
 * follow which of the main device. spaceId is the home of the devices.
 */
public interface IDeviceDoubleControlManager {
    void queryLinkedDeviceList(String devId, long spaceId, IThingResultCallback<ArrayList<DevLinkBean>> callback);

    void queryEnableLinkDeviceList(String mainDevId, long spaceId, IThingResultCallback<ArrayList<DevLinkBean>> callback);

    void linkDevice(String mainDevId, long spaceId, List<DevLinkBean> devLinkList, IResultCallback callback);

    void deleteLinkedDevice(String devId, long spaceId, IResultCallback callback);

    void queryDpOfLinkedRelation(String mainDevId, String slaveDevId, long spaceId, IThingResultCallback<LinkInfoBean> callback);

    void updateDpOfLinkedRelation(String mainDevId, String slaveDevId, long spaceId, String dpIdMap, IResultCallback callback);
}
