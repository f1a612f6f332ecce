package com.calverex.smart.home.adv.api.interf;

import com.calverex.smart.home.adv.api.bean.DeviceItemUIBean;
import com.calverex.smart.home.adv.api.bean.DeviceSearchConditionsBean;

import java.util.ArrayList;
import java.util.List;

/** The whole-house device lists asked of the cloud, and the device cards added to the home. */
public interface IWHCloudRepository {
    void getAllDeviceList(long homeId, IResponse<ArrayList<DeviceItemUIBean>> callback);

    void getAllDeviceListByConditions(long homeId, DeviceSearchConditionsBean conditions, IResponse<ArrayList<DeviceItemUIBean>> callback);

    void addDeviceCardToHome(List<DeviceItemUIBean> devices, IResponse<Boolean> callback);

    /** Refreshes from the cloud whether the home uses the DIY whole-house pro mode. */
    void updateDiyHomeProModeStatus(IResponse<Boolean> callback);
}
