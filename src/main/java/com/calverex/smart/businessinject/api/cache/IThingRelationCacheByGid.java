package com.calverex.smart.businessinject.api.cache;

import com.calverex.smart.businessinject.api.bean.SubSpaceBean;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.List;

/** What the phone holds of one home (relation): the devices shared into it and each device's room. */
public interface IThingRelationCacheByGid {

    /** The devices other accounts shared with the user in this home. */
    List<DeviceBean> getShareDeviceList(long homeId);

    /** The room (sub-space) of the home that holds the device; null when it is in none. */
    SubSpaceBean getSubSpaceByDevice(long homeId, String devId);
}
