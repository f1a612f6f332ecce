/*
 * Opens a device, group or product panel by building an intent for StandInPanelActivity that
 * carries ids, names and the caller's extras. Device lookups by id go through the device cache,
 * and group lookups through the SDK data instance; a missing device or group shows a not-found
 * dialog. Before a device panel opens, the registered first-click deals run in list order through
 * runDeals, and any of them can halt the chain or resume it later through its callback. A device
 * that the camera service reports as IPC takes the camera route instead. The mini app and
 * product-panel entries copy the extras with one key added, then delegate to the device, group or
 * universal entry.
 */
package com.calverex.smart.panelcaller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.ipc.panel.api.AbsCameraBizService;
import com.calverex.smart.panelcaller.api.AbsPanelCallerService;
import com.calverex.smart.panelcaller.bean.PanelUiBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.sdk.bean.UiInfo;
import com.calverex.smart.standin.StandInPanelActivity;
import com.calverex.smart.thingmodule_annotation.ThingService;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.BaseDataHandler;
import unnamed.DeviceCacheAccessor;
import unnamed.DeviceCheckHandler;
import unnamed.GroupCheckHandler;
import unnamed.PanelLogger;
import unnamed.ServiceLocator;

/**
 * Opens device, group and product panels in the panel host (a camera's in its camera panel), after
 * checking the device or group still exists (a tip when it doesn't).
 */
@ThingService
public class PanelCallerService extends AbsPanelCallerService {

    private static final String TAG = "PanelCallerService";

    @Override
    public void goPanelWithCheckAndTip(Activity activity, long groupId, boolean isAdmin) {
        // Groups come from the SDK data instance rather than the device cache used for devices.
        GroupBean group = ThingHomeSdk.getDataInstance().getGroupBean(groupId);
        if (group == null) {
            showNotFound(activity);
            return;
        }
        goPanel(activity, group, isAdmin);
    }

    @Override
    public void goPanelWithCheckAndTip(Activity activity, String devId) {
        goPanelWithCheckAndTip(activity, devId, null);
    }

    @Override
    public void goPanelWithCheckAndTip(Activity activity, String devId, Bundle extras) {
        // A null id skips the cache lookup and goes straight to the not-found dialog.
        DeviceBean device = devId == null ? null : DeviceCacheAccessor.getInstance().getDeviceCache().getDeviceBean(devId);
        if (device == null) {
            showNotFound(activity);
            return;
        }
        goPanel(activity, device, extras);
    }

    @Override
    public void goPanel(Activity activity, DeviceBean deviceBean) {
        goPanel(activity, deviceBean, null);
    }

    /**
     * Deals are kept in run order, at most once each; the copy-on-write list lets adds and the
     * size/get reads in runDeals happen from different threads.
     */
    private final List<BaseDataHandler<DeviceBean>> firstClickDeals = new CopyOnWriteArrayList<>();

    @Override
    public void insertFirstClickDeal(boolean first, BaseDataHandler<DeviceBean> deal) {
        // A null deal is ignored, and so is one already present by equals. A re-added deal keeps
        // its old position even when first is true.
        if (deal == null || firstClickDeals.contains(deal)) {
            return;
        }
        if (first) {
            // Adding A, then B, then C with first set gives the order C, A, B.
            firstClickDeals.add(0, deal);
        } else {
            firstClickDeals.add(deal);
        }
    }

    @Override
    public void goPanel(Activity activity, DeviceBean deviceBean, Bundle extras) {
        if (activity == null || deviceBean == null) {
            PanelLogger.error(TAG, "goPanel: no activity or device");
            return;
        }
        // Starting at 0 runs every registered deal before anything opens.
        runDeals(0, activity, deviceBean, extras);
    }

    /** Runs the first-click deals from index on, then opens the panel unless one stops or waits. */
    private void runDeals(int index, Activity activity, DeviceBean deviceBean, Bundle extras) {
        // Starting at index lets a resumed chain skip deals that already ran. With three deals
        // where the second returns non-CONTINUE and later calls its callback, runDeals(2, ...)
        // runs only the third, then opens with the data handed back.
        for (int i = index; i < firstClickDeals.size(); i++) {
            BaseDataHandler<DeviceBean> deal = firstClickDeals.get(i);
            // Deals that are not auto-check are passed over here entirely.
            if (!deal.isAutoCheck()) {
                continue;
            }
            final int nextIndex = i + 1;
            // The lambda captures the final nextIndex, so calling it continues from the following
            // deal with whatever device data it is given.
            int result = deal.run(deviceBean, data -> runDeals(nextIndex, activity, data, extras));
            // Any result other than CONTINUE ends this run, and the panel opens only if the deal's
            // callback later resumes the chain.
            if (result != BaseDataHandler.CONTINUE) {
                return;
            }
        }
        // This is reached when the list is empty or every auto-check deal returned CONTINUE.
        openDevicePanel(activity, deviceBean, extras);
    }

    private void openDevicePanel(Activity activity, DeviceBean deviceBean, Bundle extras) {
        // If no camera service is registered, every device gets the ordinary panel.
        AbsCameraBizService cameraBiz = ServiceLocator.getService(AbsCameraBizService.class.getName());
        if (cameraBiz != null && cameraBiz.isIpcDevice(deviceBean.getDevId())) {
            UrlRouterUtils.gotoCameraTypeActivity(activity, deviceBean.getDevId(), deviceBean.getUiType(), deviceBean.getUiName());
            return;
        }
        // The extras go in first, so the fixed keys below overwrite any same-named keys the caller
        // supplied.
        Intent intent = panelIntent(activity, extras);
        intent.putExtra("extra_panel_dev_id", deviceBean.getDevId());
        intent.putExtra("extra_panel_name", deviceBean.getName());
        intent.putExtra("extra_panel_pid", deviceBean.getProductId());
        activity.startActivity(intent);
    }

    @Override
    public void goPanel(Activity activity, GroupBean groupBean, boolean isAdmin) {
        goPanel(activity, groupBean, isAdmin, null);
    }

    @Override
    public void goPanel(Activity activity, GroupBean groupBean, boolean isAdmin, Bundle extras) {
        if (activity == null || groupBean == null) {
            PanelLogger.error(TAG, "goPanel: no activity or group");
            return;
        }
        // The group check picks the group's device (offering to dissolve a group with none); a stop keeps the panel closed.
        GroupCheckHandler groupCheck = new GroupCheckHandler(activity, isAdmin, null);
        // The chain runs the group check first, then the device check.
        groupCheck.setNextHandler(new DeviceCheckHandler());
        // Only STOP keeps the panel closed; any other result opens it.
        if (groupCheck.check(groupBean) == BaseDataHandler.STOP) {
            return;
        }
        Intent intent = panelIntent(activity, extras);
        intent.putExtra("extra_panel_group_id", groupBean.getId());
        intent.putExtra("extra_panel_name", groupBean.getName());
        intent.putExtra("isAdmin", isAdmin);
        activity.startActivity(intent);
    }

    @Override
    public void goUniversalPanel(Context context, UiInfo uiInfo, String pid, long i18nTime, Bundle extras, Bundle panelOptions) {
        // A product panel needs its panel info; without it there is nothing to load.
        if (context == null || uiInfo == null) {
            PanelLogger.error(TAG, "goUniversalPanel: no context or panel info for " + pid);
            return;
        }
        Intent intent = panelIntent(context, extras);
        // panelOptions are merged after extras, so they win on shared keys, and the fixed keys set
        // next win over both.
        if (panelOptions != null) {
            intent.putExtras(panelOptions);
        }
        intent.putExtra("extra_panel_pid", pid);
        intent.putExtra("extra_panel_uiinfo", uiInfo);
        intent.putExtra("extra_panel_name", uiInfo.getName());
        intent.putExtra("i18nTime", i18nTime);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as an application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void goPanel(Activity activity, String devId, PanelUiBean uiBean, Bundle extras, Bundle panelOptions, boolean extraFlag) {
        // uiBean is dereferenced here, so it must not be null. The device id rides in a copy of
        // the extras, and extraFlag is never read.
        goUniversalPanel(activity, uiBean.getUiInfo(), uiBean.getPid(), uiBean.getI18nTime(),
                extrasWith(extras, "extra_panel_dev_id", devId), panelOptions);
    }

    @Override
    public void goMiniAppPanel(Activity activity, DeviceBean deviceBean, Bundle extras, String miniAppId) {
        goPanel(activity, deviceBean, extrasWith(extras, "extra_panel_mini_app_id", miniAppId));
    }

    @Override
    public void goMiniAppPanel(Activity activity, GroupBean groupBean, boolean isAdmin, Bundle extras, String miniAppId) {
        goPanel(activity, groupBean, isAdmin, extrasWith(extras, "extra_panel_mini_app_id", miniAppId));
    }

    /** A copy of the caller's extras (their own bundle stays as it was) with one value more. */
    private static Bundle extrasWith(Bundle extras, String key, String value) {
        // The Bundle copy is shallow: nested bundles or lists inside extras are shared with the
        // caller's bundle.
        Bundle panelExtras = extras == null ? new Bundle() : new Bundle(extras);
        panelExtras.putString(key, value);
        return panelExtras;
    }

    private static Intent panelIntent(Context context, Bundle extras) {
        Intent intent = new Intent(context, StandInPanelActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }

    private static void showNotFound(Activity activity) {
        // Without an activity there is nowhere to show the dialog, so the not-found case then
        // passes silently.
        if (activity == null) {
            return;
        }
        FamilyDialogUtils.showConfirmDialog(activity, activity.getString(R.string.device_not_found), null);
    }
}
