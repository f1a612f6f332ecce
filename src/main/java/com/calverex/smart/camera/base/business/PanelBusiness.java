package com.calverex.smart.camera.base.business;

import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.ipc.panel.api.bean.ProductAbilityVO;

/**
 * The camera panel's cloud calls. The tree names no API for a product's settings ability, so
 * thing.m.ipc.setting.ability is derived from getIPCSettingAbility.
 */
public class PanelBusiness extends Business {
    private static final String API_SETTING_ABILITY = "thing.m.ipc.setting.ability";

    public void getIPCSettingAbility(String devId, ResultListener<ProductAbilityVO> listener) {
        ApiParams params = new ApiParams(API_SETTING_ABILITY, "1.0");
        params.putPostData("devId", devId);
        asyncRequest(params, ProductAbilityVO.class, listener);
    }
}
