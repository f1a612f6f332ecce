/*
 * Waits for the app to switch to the target home, then polls for the requested device and reports
 * it to the original lookup callback. HomeListCallback registers it with the family service before
 * requesting the switch. On the shift, it unregisters itself so the polling starts once per
 * registration. The polling runs on a background pool because it sleeps between attempts.
 */
package com.calverex.smart.panelcaller;

import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.commonbiz.api.family.OnFamilyChangeObserver;
import com.calverex.smart.sdk.bean.DeviceBean;

import unnamed.PanelLogger;
import unnamed.ThreadPools;

class FamilyShiftDevicePoller implements OnFamilyChangeObserver {
    final HomeListCallback homeListCallback;
    final AbsFamilyService familyService;
    final String errorMessage;

    FamilyShiftDevicePoller(HomeListCallback homeListCallback, AbsFamilyService familyService, String errorMessage) {
        this.homeListCallback = homeListCallback;
        this.familyService = familyService;
        this.errorMessage = errorMessage;
    }

    @Override
    public void onFamilyShift(long homeId, String homeName) {
        familyService.unregisterFamilyChangeObserver(this);
        // Poll until the device of the new home is loaded
        ThreadPools.background().execute(() -> {
            // The device id and the result callback both come from the HomeListCallback that
            // created this observer.
            String deviceId = homeListCallback.deviceId;
            // With 500 attempts and a 5 ms sleep after each miss, it gives up after at least about
            // 2.5 seconds. It then reports the device-not-found message passed in by
            // HomeListCallback.
            final int wait_timeout = 500;
            for (int i = 0; i < wait_timeout; i++) {
                PanelLogger.debug("RNLinkRouterApp", "try count=" + i);
                DeviceBean deviceBean2 = homeListCallback.app.findDeviceById(deviceId);
                if (deviceBean2 != null) {
                    homeListCallback.callback.onSuccess(deviceBean2);
                    return;
                } else {
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
            homeListCallback.callback.onError(errorMessage);
        });
    }
}
