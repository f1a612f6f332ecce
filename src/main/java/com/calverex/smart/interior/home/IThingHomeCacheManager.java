package com.calverex.smart.interior.home;

import com.calverex.smart.home.sdk.bean.DeviceAndGroupInHomeBean;

import java.util.List;

/**
 * Cached per-home flags of devices and groups (which ones the user hid).
 */
public interface IThingHomeCacheManager {

    List<DeviceAndGroupInHomeBean> getHidedDeviceGroupListCache(long homeId);

    Boolean isHidedDeviceGroupByCache(long homeId, String bizId);
}
