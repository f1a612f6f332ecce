// Stand-in for the IoT platform SDK's IThingDeviceListManager: the devices and products the phone knows.
package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.home.sdk.bean.ProductRefBean;
import com.calverex.smart.sdk.bean.ProductBean;
import com.calverex.smart.sdk.bean.ProductPanelInfoBean;

import java.util.HashMap;

public interface IThingDeviceListManager {
    DeviceBean getDev(String devId);

    void queryDev(String devId, IThingDataCallback<DeviceBean> callback);

    ProductBean getProductBean(String productId);

    ProductBean getProductBeanByVer(String productId, String productVer);

    /** The product's standard data point definitions, null when it has none. */
    com.calverex.smart.sdk.bean.StandardProductConfigBean getStandardProductConfig(String productId);

    void discoveredLanDevice(IThingSearchDeviceListener listener);

    void unRegisterDiscoveredLanDeviceListener(IThingSearchDeviceListener listener);

    void onDestroy();
    ProductPanelInfoBean getDeviceProductPanelInfoBeanByVer(String productId, String productVer);

    ProductPanelInfoBean getDeviceProductPanelInfoBeanLocalByVer(String productId, String productVer);

    void getProductPanelInfoBean(String productId, String productVer, IThingDataCallback<ProductPanelInfoBean> callback);

    HashMap<String, ProductRefBean> getProductRefList();
}
