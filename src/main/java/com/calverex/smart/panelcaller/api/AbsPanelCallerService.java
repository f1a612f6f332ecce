package com.calverex.smart.panelcaller.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.calverex.smart.panelcaller.bean.PanelUiBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.sdk.bean.UiInfo;

import unnamed.BaseDataHandler;
import unnamed.BaseService;

/**
 * Opens the control panel of a device or group: checked first (the device still exists, is
 * online, the user may use it), with a tip when it can't be opened.
 */
public abstract class AbsPanelCallerService extends BaseService {

    /** Opens a group's panel; {@code isAdmin} when the user manages the home. */
    public abstract void goPanelWithCheckAndTip(Activity activity, long groupId, boolean isAdmin);

    public abstract void goPanelWithCheckAndTip(Activity activity, String devId);

    public abstract void goPanelWithCheckAndTip(Activity activity, String devId, Bundle extras);

    public abstract void goPanel(Activity activity, DeviceBean deviceBean);

    public abstract void goPanel(Activity activity, DeviceBean deviceBean, Bundle extras);

    /** Opens the panel of a group; isAdmin tells whether the user may manage it. */
    public abstract void goPanel(Activity activity, GroupBean groupBean, boolean isAdmin);

    /** The group's panel with extras handed to it as they are. */
    public abstract void goPanel(Activity activity, GroupBean groupBean, boolean isAdmin, Bundle extras);

    /**
     * Opens a device's panel from the product panel uiBean names (its pid, language pack and panel
     * info) through goUniversalPanel, the device id added to extras; no caller passes true for the
     * last argument and no line tells what it asks, so it is not read.
     */
    public abstract void goPanel(Activity activity, String devId, PanelUiBean uiBean, Bundle extras, Bundle panelOptions, boolean extraFlag);

    /** Opens a device's panel run by the mini app miniAppId (its id goes to the panel). */
    public abstract void goMiniAppPanel(Activity activity, DeviceBean deviceBean, Bundle extras, String miniAppId);

    /** Opens a group's panel run by the mini app miniAppId (its id goes to the panel). */
    public abstract void goMiniAppPanel(Activity activity, GroupBean groupBean, boolean isAdmin, Bundle extras, String miniAppId);

    /**
     * Opens a product's panel with no device behind it (energy, health, service pages): the
     * panel uiInfo names, in the language pack of i18nTime. extras and panelOptions go to the
     * panel as they are.
     */
    public abstract void goUniversalPanel(Context context, UiInfo uiInfo, String pid, long i18nTime, Bundle extras, Bundle panelOptions);

    /**
     * Adds a step run on the device before its panel opens (first: ahead of the steps already
     * added); a step added twice is kept once.
     */
    public abstract void insertFirstClickDeal(boolean first, BaseDataHandler<DeviceBean> deal);
}
