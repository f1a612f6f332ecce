package com.calverex.smart.interior.device;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.ProductBean;

import java.util.List;

/**
 * The in-memory cache of the devices and products the account holds.
 */
public interface IThingDeviceDataCacheManager {

    DeviceBean getDev(String devId);

    List<DeviceBean> getSubDevList(String devId);

    DeviceBean getDeviceBean(String devId);

    ProductBean getProductBean(String productId);
}
