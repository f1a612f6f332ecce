/*
 * Handles the home list fetched when the requested home is not the current one. It looks up the
 * target home, reports device-not-found if it is absent, and otherwise starts a switch to that
 * home. It then hands the device lookup to a FamilyShiftDevicePoller, which reports through the
 * original callback.
 */
package com.calverex.smart.panelcaller;

import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.List;

import unnamed.ServiceLocator;
import unnamed.ServiceManager;

class HomeListCallback extends RNLinkRouterApp.BaseVoidCallback<List<HomeBean>> {
    final RNLinkRouterApp app;
    final long homeId;
    final RNLinkRouterApp.VoidCallback callback;
    final String deviceId;

    HomeListCallback(RNLinkRouterApp app, long homeId, RNLinkRouterApp.VoidCallback<DeviceBean> callback, String deviceId) {
        app.super();
        this.app = app;
        this.homeId = homeId;
        this.callback = callback;
        this.deviceId = deviceId;
    }

    @Override
    public void onSuccess(List<HomeBean> homeBeans) {
        String errorMessage = ServiceLocator.getAppContext().getString(R.string.device_not_found);
        // Home ids are compared as strings, so a homeId of 42 matches the HomeBean whose
        // getHomeId() gives "42".
        HomeBean destinationHome = app.findHomeById(homeBeans, String.valueOf(homeId));
        if (destinationHome == null) {
            // An unknown home reports the same device-not-found text as a missing device.
            callback.onError(errorMessage);
        } else {
            AbsFamilyService absFamilyService = (AbsFamilyService) ServiceManager.getInstance().getService(AbsFamilyService.class.getName());
            // The observer is registered before updateHomeName is called, so a shift notification
            // raised during that call still reaches it.
            absFamilyService.registerFamilyChangeObserver(new FamilyShiftDevicePoller(this, absFamilyService, errorMessage));
            absFamilyService.updateHomeName(destinationHome.getHomeId(), destinationHome.getName());
        }
    }
}
