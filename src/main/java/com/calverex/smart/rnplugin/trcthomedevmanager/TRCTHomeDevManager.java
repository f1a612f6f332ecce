/*
 * Answers React Native requests for device lists of the current home, reading cached home data
 * instead of fetching it. The home id comes from the family service, and a zero id or an uncached
 * home ends in an error callback built by BridgeResultFactory. getDevListWithShared keeps only
 * devices whose product category equals the given pcc, lists owned devices before shared ones and
 * tags each with isShare. getFilterDevList returns every owned device except the infrared and "sp"
 * sub-devices that deviceFilter hides, and includes more fields per device. Both take room ids
 * from the family service's getRoomByName, called with the device id.
 */
package com.calverex.smart.rnplugin.trcthomedevmanager;

import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.home.sdk.api.IThingHomeDataManager;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.interior.api.IThingHomePlugin;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BridgeResultFactory;
import unnamed.ServiceManager;

public class TRCTHomeDevManager extends ReactContextBaseJavaModule implements ITRCTHomeDevManagerSpec {
    private static final int ATTR_SUB = 1 << 25;

    public TRCTHomeDevManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void getDevListWithShared(String pcc, Callback successCallback,
                     Callback errorCallback) {
        AbsFamilyService familyPlug = (AbsFamilyService) ServiceManager.getInstance().getService(AbsFamilyService.class.getName());
        // Stays 0 when the family service is missing, which leads to the "home not exit" error
        // below.
        long homeId = 0;
        if(familyPlug != null){
            homeId = familyPlug.getCurrentHomeId();
        }
        if(homeId != 0){
            IThingHomeDataManager instance = PluginManager.service(IThingHomePlugin.class).getDataInstance();
            // Only cached data is used, so a home that has not been loaded yet fails instead of
            // being loaded.
            if(instance.hasHomeCacheData(homeId)){
                List<DeviceBean> deviceList = new ArrayList<>();
                List<DeviceBean> sharedDeviceList = new ArrayList<>();
                List<DeviceBean> homeDeviceBeanList = instance.getHomeDeviceList(homeId);
                // Null or empty lists are skipped, so the loops below always get a list, possibly
                // empty.
                if(homeDeviceBeanList != null && homeDeviceBeanList.size() > 0) deviceList.addAll(homeDeviceBeanList);
                List<DeviceBean> shareDeviceBeanList = instance.getHomeShareDeviceList(homeId);
                if(shareDeviceBeanList != null && shareDeviceBeanList.size() > 0) sharedDeviceList.addAll(shareDeviceBeanList);
                WritableArray array = Arguments.createArray();
                // Owned devices are pushed first, then shared ones, into one array in that order.
                addDeviceList(pcc, familyPlug, deviceList, array, false);
                addDeviceList(pcc, familyPlug, sharedDeviceList, array, true);
                successCallback.invoke(array);
            }else{
                errorCallback.invoke(BridgeResultFactory.error("homebean not exit"));
            }
        }else{
            errorCallback.invoke(BridgeResultFactory.error("home not exit"));
        }

    }



    private void addDeviceList(String pcc, AbsFamilyService familyPlug, List<DeviceBean> deviceList, WritableArray array, boolean isShare) {
        for (DeviceBean deviceBean : deviceList) {
            // An empty or null pcc matches nothing, so the result is an empty array rather than
            // every device. A device without a product bean is skipped as well.
            if(!TextUtils.isEmpty(pcc) && deviceBean.getProductBean() != null && pcc.equals(deviceBean.getProductBean().getCategory())) {
                WritableMap map = Arguments.createMap();
                map.putString("devId", deviceBean.getDevId());
                map.putString("name", deviceBean.getName());
                // pcc holds the device's own category, while "category" echoes the requested
                // filter; they come from different getters.
                map.putString("pcc", deviceBean.getCategory());
                map.putString("iconUrl", deviceBean.getIconUrl());
                map.putString("nodeId", deviceBean.getNodeId());
                map.putBoolean("isOnline", deviceBean.getIsOnline());
                map.putInt("capability", deviceBean.getProductBean().getCapability());
                map.putString("meshId", deviceBean.getParentId());
                map.putString("category", pcc);
                map.putString("productId", deviceBean.getProductId());
                map.putString("schema", deviceBean.getSchema());
                RoomBean roomBean;
                // Defaults to 0 when there is no family service or no room. Here roomId is
                // therefore always present, unlike in getFilterDevList.
                long roomId = 0;
                if(familyPlug != null){
                    roomBean = familyPlug.getRoomByName(deviceBean.getDevId());
                    if(roomBean != null) roomId = roomBean.getRoomId();
                }
                // WritableMap has no long setter, so the long room id is sent as a double.
                map.putDouble("roomId", roomId);
                map.putBoolean("isShare", isShare);
                array.pushMap(map);
            }
        }
    }

    @ReactMethod
    public void getFilterDevList(Callback successCallback,
                                 Callback errorCallback) {
        AbsFamilyService familyPlug = (AbsFamilyService) ServiceManager.getInstance().getService(AbsFamilyService.class.getName());
        long homeId = 0;
        if(familyPlug != null){
            homeId = familyPlug.getCurrentHomeId();
        }else{
            errorCallback.invoke(BridgeResultFactory.error("home not exit"));
            return;
        }
        if(homeId != 0){
            IThingHomeDataManager instance = PluginManager.service(IThingHomePlugin.class).getDataInstance();
            if(instance.hasHomeCacheData(homeId)){
                // Only the home's own devices are listed; shared devices are not included.
                List<DeviceBean> allList = instance.getHomeDeviceList(homeId);

                WritableArray array = Arguments.createArray();
                for (DeviceBean deviceBean : allList) {
                    // A true result from deviceFilter drops the device from the array.
                    if(deviceFilter(deviceBean)) continue;
                    WritableMap map = Arguments.createMap();
                    map.putString("devId", deviceBean.getDevId());
                    map.putString("name", deviceBean.getName());
                    map.putString("pcc", deviceBean.getCategory());
                    map.putString("iconUrl", deviceBean.getIconUrl());
                    map.putString("nodeId", deviceBean.getNodeId());
                    map.putBoolean("isOnline", deviceBean.getIsOnline());
                    map.putInt("capability", deviceBean.getProductBean().getCapability());
                    map.putString("category", deviceBean.getProductBean().getCategory());
                    map.putString("meshId", deviceBean.getParentId());
                    map.putString("productId", deviceBean.getProductId());
                    map.putString("uuid", deviceBean.getUuid());
                    RoomBean roomBean = familyPlug.getRoomByName(deviceBean.getDevId());
                    // roomId is left out entirely when no room is found.
                    if(roomBean != null) map.putDouble("roomId", roomBean.getRoomId());
                    map.putInt("switchDp", deviceBean.getSwitchDp());
                    map.putString("mac", deviceBean.getMac());
                    map.putString("schema", deviceBean.getSchema());
                    map.putString("quickOpDps",deviceBean.getQuickOpDps());
                    map.putMap("dps", BridgeResultFactory.toWritableMap(deviceBean.getDps()));
                    array.pushMap(map);
                }
                successCallback.invoke(array);
            }else{
                errorCallback.invoke(BridgeResultFactory.error("homebean not exit"));
            }
        }else{
            errorCallback.invoke(BridgeResultFactory.error("home not exit"));
        }
    }



    @Override
    public String getName() {
        return "TYRCTHomeDevManager";
    }

    /**
     * Returns true to hide a device: infrared sub-devices, and "sp" devices with a parent id, are
     * hidden unless isSubDevAttrSupportShow approves them. For example, an "sp" device with a
     * parent id but no mesh id is hidden. Any other device is always kept.
     */
    public boolean deviceFilter(DeviceBean deviceBean){
        if (deviceBean.isInfraredSubDev() && !isSubDevAttrSupportShow(deviceBean)) {
            return true;
        }
        if (isIPCSubDevice(deviceBean) && !isSubDevAttrSupportShow(deviceBean)) {
            return true;
        }
        return false;
    }

    /**
     * Finds the parent by mesh id in the cached device data. Any missing link (plugin, mesh id,
     * parent device or its product bean) means the sub-device is not shown.
     */
    private boolean isSubDevAttrSupportShow(DeviceBean deviceBean) {
        String meshId = deviceBean.getMeshId();
        IThingHomePlugin homePlugin = PluginManager.service(IThingHomePlugin.class);
        if (homePlugin != null && !TextUtils.isEmpty(meshId)) {
            DeviceBean  parentDeviceBean = homePlugin.getDataInstance().getDeviceBean(meshId);
            if (parentDeviceBean != null && parentDeviceBean.getProductBean() != null) {
                if(parentDeviceBean.getProductBean() != null && parentDeviceBean.getProductBean().isInfraredSubDevDisplayInList()) return true;
            }
        }
        return false;
    }

    private boolean isIPCSubDevice(DeviceBean deviceBean) {
        // The product bean and its category must be non-null here because equals is called on the
        // category. A non-empty parent id marks the device as a sub-device.
        return deviceBean.getProductBean().getCategory().equals("sp") && !TextUtils.isEmpty(deviceBean.getParentId());
    }

}
