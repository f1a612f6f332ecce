package com.calverex.smart.control;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.calverex.smart.control.plug.api.IPluginControlService;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.thingmodule_annotation.ThingService;

import unnamed.PanelSmartSwitchDetailPresenter;
import unnamed.Router;

/**
 * The control module's pages for a device (the id its callers pass): the device detail page's
 * multi-control row (shown while {@link #isPluginEnabled}, opened by {@link #stopPlugin}: route
 * devMultiLink) and sync-control row (shown while {@link #isPluginRunning}, opened by
 * {@link #openPlugin}: route devSyncControl).
 */
@ThingService
public class PluginControlService extends IPluginControlService {

    private static void open(Context context, String route, String devId) {
        Bundle extras = new Bundle();
        extras.putString("devId", devId);
        Router.open(context, route, extras);
    }

    /** No caller in the tree starts a plug-in. */
    @Override
    public void startPlugin(@NonNull Context context, @NonNull String pluginId) {
    }

    @Override
    public void stopPlugin(@NonNull Context context, @NonNull String pluginId) {
        open(context, "devMultiLink", pluginId);
    }

    @Override
    public void openPlugin(@NonNull Context context, @NonNull String pluginId) {
        open(context, "devSyncControl", pluginId);
    }

    /** The device is in the home's cache. */
    @Override
    public boolean isPluginInstalled(@NonNull String pluginId) {
        return ThingHomeSdk.getDataInstance().getDeviceBean(pluginId) != null;
    }

    /** The device has a switch a multi-control can take (a page of devMultiLink). */
    @Override
    public boolean isPluginEnabled(@NonNull String pluginId) {
        return !PanelSmartSwitchDetailPresenter.switchesOf(ThingHomeSdk.getDataInstance().getDeviceBean(pluginId)).isEmpty();
    }

    /** Sync control takes any device of the home. */
    @Override
    public boolean isPluginRunning(@NonNull String pluginId) {
        return isPluginInstalled(pluginId);
    }
}
