/*
 * Decides, per device, whether a guide dialog should open, and launches it. check() first looks
 * for a keep-alive entry in the product's config metas. A device that has one only ever gets the
 * keep-alive guide. Otherwise, when the category switch is on, it tries the category permission
 * guide. Dismissal is remembered in preferences keyed by device id or by category, and the dialog
 * activities write the same keys. check() returns 0 when it launches a dialog and 2 otherwise.
 */
package com.calverex.smart.panel.custom.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.home.sdk.bean.ProductRefBean;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.HashMap;

import unnamed.ActivityStack;
import unnamed.BaseDataHandler;
import unnamed.DeviceCacheAccessor;
import unnamed.FeatureSwitch;
import unnamed.PanelGuideConfig;
import unnamed.Router;
import unnamed.ServiceLocator;

public class PermissionGuideChecker extends BaseDataHandler<DeviceBean> {

    /**
     * Read once in the constructor, falling back to a boolean resource when the switch has no
     * value; later switch changes don't reach this instance.
     */
    private final boolean categoryCheckPermission;

    public PermissionGuideChecker(){
        setAutoCheck(true);
        boolean switchDefault = ServiceLocator.getAppContext().getResources().getBoolean(R.bool.category_check_permission_default);
        categoryCheckPermission = FeatureSwitch.isEnabled("category_check_permission", switchDefault);
    }

    private void openPermissionWeb(DeviceBean deviceBean) {
        Bundle bundle = new Bundle();
        // Appends the device id as a "deviceId" query parameter to the configured guide URL and
        // opens it through the "thingweb" route.
        bundle.putString("Uri", PanelGuideConfig.getGuideUrl() + "?deviceId=" + deviceBean.getDevId());
        Router.start(Router.buildIntent(ServiceLocator.getAppContext(), "thingweb", bundle));
    }

    private boolean hasKeepAliveConfig(@NonNull DeviceBean deviceBean) {
        // Looks up the device's product in the cached product-ref map by product id. An empty map,
        // a missing entry or missing config metas gives false.
        HashMap<String, ProductRefBean> refs = DeviceCacheAccessor.getInstance().getDeviceCache().getProductRefList();
        if (refs == null || refs.isEmpty() || deviceBean == null){
            return false;
        }
        ProductRefBean refBean = refs.get(deviceBean.getProductId());
        if (refBean == null || refBean.getConfigMetas() == null){
            return false;
        }

        // Only the presence of the "blueTooth_keep_alive" key counts, so the key is enough even
        // when its value is null.
        if (refBean.getConfigMetas().containsKey("blueTooth_keep_alive")){
            Object data = refBean.getConfigMetas().get("blueTooth_keep_alive");
            String.format("key: %S, value: %S", "blueTooth_keep_alive", data != null ? data.toString() : "null");
            return true;
        }
        return false;
    }

    private boolean isKeepAliveGuideNeeded(DeviceBean deviceBean) {
        // Returns true only when the flag has been stored as false. A device with no stored flag
        // yields false, so the keep-alive dialog does not open for it.
        Boolean dismissed = PreferencesUtil.getBoolean(deviceBean.getDevId() + "bluetooth_keep_alive_permission_guide_displayed");
        if (dismissed != null){
            return !dismissed;
        }
        return false;
    }

    private boolean isPermissionGuideNeeded(DeviceBean deviceBean) {
        if (deviceBean.getProductBean() == null) {
            return false;
        }
        // A stored true suppresses the guide. Otherwise the category must be supported by
        // PanelGuideConfig and the guide URL must be non-empty.
        Boolean dismissed = PreferencesUtil.getBoolean(deviceBean.getProductBean().getCategory() + "_permission_guide_displayed");
        if (dismissed != null && (boolean)dismissed){
            return false;
        }
        return PanelGuideConfig.isCategorySupported(deviceBean.getProductBean().getCategory())
                && !TextUtils.isEmpty(PanelGuideConfig.getGuideUrl());
    }

    @SuppressLint("RestrictedApi")
    private int showKeepAliveDialog(DeviceBean deviceBean) {
        // The dialog is launched from the current top activity. Returns 2 without launching when
        // there is no live top activity or product bean, or when the device's flag is already
        // true.
        Activity topActivity = ActivityStack.getTopActivity();
        if (topActivity == null || topActivity.isFinishing() 
                || deviceBean == null || deviceBean.getProductBean() == null) {
            return 2;
        }
        Boolean dismissed = PreferencesUtil.getBoolean(deviceBean.getDevId() + "bluetooth_keep_alive_permission_guide_displayed");
        if (dismissed != null && (boolean)dismissed){
            return 2;
        }

        CategoryKeepAliveDialogActivity.start(topActivity, deviceBean.getDevId(), new ICategoryCallback() {
            @Override
            public void onCancel() {
                onGuideDismissed(deviceBean);
            }

            @Override
            public void onConfirm() {
                Bundle bundle = new Bundle();
                bundle.putString("action", "gotoPermission");
                bundle.putString("deviceId", deviceBean.getDevId());
                Router.open(topActivity, "thingSmart://KeepAliveAppAction", bundle);
            }
        });
        return 0;
    }

    private int showPermissionDialog(DeviceBean deviceBean) {
        Activity topActivity = ActivityStack.getTopActivity();
        if (topActivity == null || topActivity.isFinishing() 
                || deviceBean == null || deviceBean.getProductBean() == null) {
            return 2;
        }
        // The category flag is checked again here, so a dialog is never launched for a category
        // already marked as shown.
        Boolean dismissed = PreferencesUtil.getBoolean(deviceBean.getProductBean().getCategory() + "_permission_guide_displayed");
        if (dismissed != null && (boolean)dismissed){
            return 2;
        }
        // On confirm the user goes to the web guide through openPermissionWeb; cancel goes to
        // onGuideDismissed.
        CategoryPermissionDialogActivity.start(topActivity, deviceBean.getProductBean().getCategory(), new ICategoryCallback() {
            @Override
            public void onCancel() {
                onGuideDismissed(deviceBean);
            }

            @Override
            public void onConfirm() {
                openPermissionWeb(deviceBean);
            }
        });
        return 0;
    }

    @Override
    public void reset() {

    }

    @Override
    public int check(DeviceBean deviceBean) {
        // A keep-alive config takes precedence. Such a device returns 2 when its guide isn't
        // needed and never falls through to the category guide.
        if (hasKeepAliveConfig(deviceBean)){
            return isKeepAliveGuideNeeded(deviceBean) ? showKeepAliveDialog(deviceBean) : 2;
        }

        // The permission guide is considered only when the feature switch captured at construction
        // is on.
        if (categoryCheckPermission && isPermissionGuideNeeded(deviceBean)){
            return showPermissionDialog(deviceBean);
        }
        return 2;
    }
}
