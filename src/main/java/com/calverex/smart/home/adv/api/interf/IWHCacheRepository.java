package com.calverex.smart.home.adv.api.interf;

import com.calverex.smart.home.adv.api.bean.DeviceItemUIBean;

import java.util.List;

/** The whole-house device lists kept on the phone. */
public interface IWHCacheRepository {
    List<DeviceItemUIBean> getAllDeviceList(long homeId);
}
