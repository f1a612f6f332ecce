package com.calverex.smart.camera.base.business;

import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.ipc.panel.api.bean.IPCServiceConfigBean;
import com.calverex.smart.ipc.panel.api.bean.ProductAbilityVO;

/**
 * The camera panel's cloud calls. The tree names no API for a product's settings ability, so
 * thing.m.ipc.setting.ability is derived from getIPCSettingAbility; nor for the package detection service
 * (its configuration read and its switch), whose names are derived from their methods likewise, and
 * a shared camera's rights (thing.m.ipc.share.permission.ability, thing.m.ipc.share.permission.get).
 */
public class PanelBusiness extends Business {
    private static final String API_SETTING_ABILITY = "thing.m.ipc.setting.ability";
    private static final String API_PACKAGE_DETECTION_CONFIG = "thing.m.ipc.package.detection.config.get";
    private static final String API_PACKAGE_DETECTION_UPDATE = "thing.m.ipc.package.detection.config.update";

    public void getIPCSettingAbility(String devId, ResultListener<ProductAbilityVO> listener) {
        ApiParams params = new ApiParams(API_SETTING_ABILITY, "1.0");
        params.putPostData("devId", devId);
        asyncRequest(params, ProductAbilityVO.class, listener);
    }

    public void getPackageDetectionServiceConfig(String devId, ResultListener<IPCServiceConfigBean> listener) {
        ApiParams params = new ApiParams(API_PACKAGE_DETECTION_CONFIG, "1.0");
        params.putPostData("devId", devId);
        asyncRequest(params, IPCServiceConfigBean.class, listener);
    }

    /** Turns the camera's AI package detection ("ai_package") on or off. */
    public void updatePackageDetectionServiceConfig(String devId, boolean on, ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams(API_PACKAGE_DETECTION_UPDATE, "1.0");
        params.putPostData("devId", devId);
        params.putPostData("configCode", "ai_package");
        params.putPostData("configState", on ? 1 : 0);
        asyncRequest(params, Boolean.class, listener);
    }

    /** Whether the camera's product limits a shared user's rights (ProductAbilityVO.isOpen). */
    public void getDeviceSharePermissionAbility(String devId, ResultListener<ProductAbilityVO> listener) {
        ApiParams params = new ApiParams("thing.m.ipc.share.permission.ability", "1.0");
        params.putPostData("devId", devId);
        asyncRequest(params, ProductAbilityVO.class, listener);
    }

    /** The rights the owner gave this user of a shared camera. */
    public void getDeviceSharePermission(String devId, ResultListener<java.util.ArrayList<com.calverex.smart.ipc.panel.api.bean.SharedDeviceAuthorizedBean>> listener) {
        ApiParams params = new ApiParams("thing.m.ipc.share.permission.get", "1.0");
        params.putPostData("devId", devId);
        asyncArrayList(params, com.calverex.smart.ipc.panel.api.bean.SharedDeviceAuthorizedBean.class, listener);
    }
}
