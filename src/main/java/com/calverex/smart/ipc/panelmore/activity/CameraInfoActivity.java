/*
 * Shows a read-only list of camera details: Wi-Fi signal, LAN IP, device id, time zone, SIM ICCID
 * and MAC address. onCreate asks a camera device manager for the Wi-Fi signal and starts a
 * device-info query and a settings-ability query. Each query callback, and each Wi-Fi signal event
 * from the event bus, rebuilds the whole list from the shared fields deviceInfo, signalStrength
 * and signalHidden. An AP-direct device that is locally online skips both queries and builds the
 * list at once. Tapping the device id row five times in quick succession opens a mini app page,
 * and onDestroy releases everything onCreate started.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.camera.base.business.PanelBusiness;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.base.utils.DeviceInfoUtils;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.ipccamerasdk.dp.DpStaticHelper;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.camera.uiview.adapter.item.SpaceItem;
import com.calverex.smart.camera.utils.event.CameraNotifyEvent;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panel.api.bean.ProductAbilityVO;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import unnamed.CameraBusiness;
import unnamed.CameraDpCodes;
import unnamed.CameraDeviceManager;
import unnamed.IpAddressFormatter;
import unnamed.MiniAppConfig;
import unnamed.Router;

@ThingPageRoute
public class CameraInfoActivity extends BaseListActivity implements CameraNotifyEvent {

    /**
     * Created only when the network queries run, so it stays null on the AP-direct path; onDestroy
     * checks it for null for that reason.
     */
    private CameraBusiness devInfoBusiness;
    private PanelBusiness panelBusiness;
    /**
     * Result of the device-info query, stored on both success and failure; the IP row is
     * considered only while this is non-null.
     */
    private JSONObject deviceInfo;
    /**
     * Formatted value from the latest WIFI_SIGNAL event, such as "65%" or "-50dBm"; null until the
     * first event arrives.
     */
    private String signalStrength;
    /**
     * Set by the ability query; the signal row near the end of the list appears only while this is
     * true.
     */
    private boolean signalHidden = false;
    private Disposable disposable;
    /**
     * Reused across rebuilds: cleared and refilled each time, then handed to updateSettingList.
     */
    private List<IDisplayableItem> settingItems;
    private DeviceBean deviceBean;
    private IThingMqttCameraDeviceManager cameraManager;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        deviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(mDevId);
        // Registered before any request starts and paired with unregister in onDestroy;
        // onEventMainThread receives the Wi-Fi signal events.
        ThingSmartSdk.getEventBus().register(this);
        cameraManager = new CameraDeviceManager(mDevId,this);
        cameraManager.initialize();
        if (cameraManager != null) {
            // Asks the device for its Wi-Fi signal; the value appears in the list only after a
            // WIFI_SIGNAL event reaches onEventMainThread.
            cameraManager.requestWifiSignal();
        }
        // On this path the list is built from local data only: deviceInfo stays null, so the whole
        // IP block is skipped, and signalHidden keeps its false default.
        if (DeviceInfoUtils.isApDirectDev(mDevId) && deviceBean.getIsLocalOnline()) {
            refreshSettingList();
            return;
        }
        devInfoBusiness = new CameraBusiness();
        // Both outcomes store the returned object and rebuild, so the list still appears when the
        // query fails; a null object leaves the IP row out.
        devInfoBusiness.queryDevInfo(mDevId, new Business.ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, JSONObject jsonObject, String s) {
                deviceInfo = jsonObject;
                refreshSettingList();
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, JSONObject jsonObject, String s) {
                deviceInfo = jsonObject;
                refreshSettingList();
            }
        });

        panelBusiness = new PanelBusiness();
        panelBusiness.getIPCSettingAbility(mDevId, new Business.ResultListener<ProductAbilityVO>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, ProductAbilityVO productAbilityVO, String s) {
                signalHidden = true;
                refreshSettingList();
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ProductAbilityVO productAbilityVO, String s) {
                // signalHidden ends false only when the ext config string contains
                // hideSignalStrength; a null result, a null config or a failed query all set it
                // true, which lets the signal row appear.
                if (productAbilityVO != null) {
                    if (productAbilityVO.getExtConfig() != null
                            && productAbilityVO.getExtConfig().contains("hideSignalStrength")) {
                        signalHidden = false;
                    } else {
                        signalHidden = true;
                    }
                } else {
                    signalHidden = true;
                }
                refreshSettingList();
            }
        });
    }

    /**
     * Rebuilds every row from scratch in a fixed order: spacer, signal row from the argument, IP,
     * device id and time zone, SIM ICCID, signal row from the field, then MAC. Any row whose
     * source is empty or unsupported is omitted.
     */
    private void buildSettingList(String signalStrength) {
        if (settingItems == null) {
            settingItems = new ArrayList<>();
        }
        settingItems.clear();
        settingItems.add(new SpaceItem());

        if (!TextUtils.isEmpty(signalStrength)) {
            settingItems.add(DelegateUtil.generateCheckClickItem("", getString(R.string.Ia), signalStrength, NormaItem.LOCATE.START, CheckClickItem.CHECK_STATUS.NONE, false));
        }

        if (deviceInfo != null) {
            String ip = DpStaticHelper.getCurrentValue(mDevId, "ipc_lan_ip", String.class);
            if (TextUtils.isEmpty(ip)) {
                ip = deviceInfo.getString("ip");
            }
            if (!TextUtils.isEmpty(ip)) {
                settingItems.add(DelegateUtil.generateCheckClickItem("", getString(R.string.Gb), IpAddressFormatter.format(ip), NormaItem.LOCATE.END, CheckClickItem.CHECK_STATUS.NONE, false));
            }
        }

        if (deviceBean != null) {
            // The key "devId" is what onClick matches to count taps; the other rows have an empty
            // key, so onClick takes no action for them.
            this.settingItems.add(DelegateUtil.generateCheckClickItem("devId", getString(R.string.Ab), deviceBean.getDevId(), NormaItem.LOCATE.END, CheckClickItem.CHECK_STATUS.NONE, true, false, true));
            this.settingItems.add(DelegateUtil.generateCheckClickItem("", getString(R.string.Lb), deviceBean.getTimezoneId(), NormaItem.LOCATE.END, CheckClickItem.CHECK_STATUS.NONE, false));
        }

        if (cameraManager != null && cameraManager.querySupportByDPCode("ipc_sim_iccd")) {
            String dpValue = cameraManager.getDpValue("ipc_sim_iccd",String.class);
            settingItems.add(DelegateUtil.generateCheckClickItem("", getString(R.string.zb),dpValue, NormaItem.LOCATE.END, CheckClickItem.CHECK_STATUS.NONE, false));
        }

        // Needs both a received signal value and signalHidden set true.
        if (!TextUtils.isEmpty(this.signalStrength) && this.signalHidden) {
            settingItems.add(DelegateUtil.generateCheckClickItem("", getString(R.string.fc),
                    this.signalStrength, NormaItem.LOCATE.END, CheckClickItem.CHECK_STATUS.NONE, false));
        }

        if (cameraManager != null && cameraManager.querySupportByDPCode("ipc_show_mac")) {
            String dpValue = cameraManager.getDpValue("ipc_show_mac",String.class);
            settingItems.add(DelegateUtil.generateCheckClickItem("", getString(R.string.Ib),dpValue, NormaItem.LOCATE.END, CheckClickItem.CHECK_STATUS.NONE, false));
        }

        updateSettingList(settingItems);
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.Db);
    }

    @Override
    public void onChecked(String id, boolean status) {

    }

    @Override
    public void onSwitched(String id, boolean status) {

    }

    @Override
    public void onClick(String id) {
        if ("devId".equals(id)) {
            openMiniAppUrl();
        }
    }

    /**
     * Tap count of the current burst and the time of its first tap; openMiniAppUrl reads and
     * resets both.
     */
    private int clickCount = 0;
    private long lastClickTime = 0;

    // Five taps on the device id within 1.5 s open the mini app page for this device
    private void openMiniAppUrl() {
        // While the feature is off or has no URL, taps are not counted at all.
        String url = MiniAppConfig.getUrl();
        if (!MiniAppConfig.isEnabled() || TextUtils.isEmpty(url)) {
            return;
        }
        long now = System.currentTimeMillis();
        // The 1.5 s window runs from the first tap of a burst, not from the previous tap. Example:
        // taps at 0, 400, 800, 1200 and 1400 ms open the page; a tap at 1600 ms after a first tap
        // at 0 resets the count and starts a new burst of one.
        if (now - lastClickTime > 1500) {
            clickCount = 0;
        }
        clickCount++;
        if (clickCount == 1) {
            lastClickTime = now;
        }
        if (clickCount == 5) {
            clickCount = 0;
            // Adds the device id to the configured URL as the devId query parameter before routing
            // to the mini app page.
            String finalUrl = Uri.parse(url)
                    .buildUpon()
                    .appendQueryParameter("devId", deviceBean.getDevId())
                    .toString();
            Router.navigate(Router.with(this, "miniApp")
                    .withParam("url", finalUrl));
        }
    }

    @SuppressLint("CheckResult")
    private synchronized void refreshSettingList() {
        buildSettingList("");
    }

    @Override
    protected void onDestroy() {
        ThingSmartSdk.getEventBus().unregister(this);
        // Each helper is released and then nulled; the null checks cover helpers never created on
        // the AP-direct path.
        if (devInfoBusiness != null) {
            devInfoBusiness.onDestroy();
            devInfoBusiness = null;
        }
        if (panelBusiness != null) {
            panelBusiness.onDestroy();
            panelBusiness = null;
        }

        if (cameraManager != null) {
            // The camera manager is disconnected before it is destroyed.
            cameraManager.disconnect();
            cameraManager.onDestroy();
            cameraManager = null;
        }

        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onEventMainThread(CameraDpCodes event) {
        // Only WIFI_SIGNAL events are handled; other types are ignored.
        if (event.getType() == CameraDpCodes.ActionType.WIFI_SIGNAL) {
            handleWifiSignal(event);
        }
    }

    /**
     * A positive integer is shown as a percentage, and zero or a negative value as dBm: 65 gives
     * "65%", -50 gives "-50dBm", 0 gives "0dBm". A value that does not parse, such as "weak", gets
     * a % suffix ("weak%"). A null or empty value changes neither the field nor the list.
     */
    private void handleWifiSignal(CameraDpCodes event) {
        if (event.getValue() != null) {
            String strValue = String.valueOf(event.getValue());
            if (!TextUtils.isEmpty(strValue)) {
                try {
                    int wifiSignal = Integer.parseInt(strValue);
                    if (wifiSignal > 0) {
                        this.signalStrength = wifiSignal + "%";
                    } else {
                        this.signalStrength = wifiSignal + "dBm";
                    }
                } catch (NumberFormatException e) {
                    this.signalStrength = strValue + "%";
                }
                refreshSettingList();
            }
        }
    }
}
