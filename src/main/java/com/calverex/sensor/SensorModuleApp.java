/*
 * Ties this sensor module to the signed-in user's current home. On a login event it registers as a
 * family-change observer and as a status listener on the current home; on logout it removes both.
 * Each family shift moves the home registration to the new home, and `boundHome` records which
 * home holds it. When a device is removed from the home, its locally stored sensor tables are
 * deleted on a background executor. `removingDevIds` makes repeat removal callbacks for the same
 * device be ignored while its deletion is still running.
 */
package com.calverex.sensor;

import android.content.Context;
import android.os.Bundle;

import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.commonbiz.api.family.OnFamilyChangeObserver;
import com.calverex.smart.home.sdk.api.IThingHome;
import com.calverex.smart.home.sdk.api.IThingHomeStatusListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ServiceLocator;
import unnamed.UrlRouter;
import unnamed.SensorDataCenterDbManager;
import unnamed.SensorLog;
import unnamed.ThreadPools;

public class SensorModuleApp extends UrlRouter implements IThingHomeStatusListener, OnFamilyChangeObserver{

    /**
     * Ids whose table deletion is scheduled but not yet finished. It is written by
     * `onDeviceRemoved` and by the executor task, so it uses a copy-on-write list that tolerates
     * access from both sides.
     */
    private final List<String> removingDevIds          = new CopyOnWriteArrayList<>();

    /**
     * The home this object is currently registered on as a status listener, or null. It is kept so
     * the registration can be dropped when the family service later returns a different home.
     */
    private IThingHome boundHome;

    /**
     * Rebinds the status listener to whatever home the family service reports now. A previously
     * bound home that differs is unregistered first. Unregistering before registering on the new
     * home keeps a repeat call for the same home from adding the listener twice.
     */
    private void registerDeviceListener() {
        SensorLog.log("SensorModuleApp--registerDevListener");
        AbsFamilyService familyService = (AbsFamilyService) ServiceLocator.getService(AbsFamilyService.class.getName());
        IThingHome thingHome = null;
        if (familyService != null) {
            thingHome = familyService.getThingHome();
        }
        if (boundHome != null && boundHome != thingHome) {
            boundHome.unRegisterHomeStatusListener(this);
        }
        boundHome = thingHome;
        if (thingHome != null) {
            thingHome.unRegisterHomeStatusListener(this);
            thingHome.registerHomeStatusListener(this);
        }
    }

    /**
     * Runs on login: it observes family switches first, then binds to the current home so both
     * kinds of change are seen.
     */
    private void registerFamilyShiftListener() {
        SensorLog.log("SensorModuleApp--registerFamilyShiftListener");
        AbsFamilyService familyService = (AbsFamilyService) ServiceLocator.getService(AbsFamilyService.class.getName());
        if (familyService != null) {
            familyService.registerFamilyChangeObserver(this);
        }
        registerDeviceListener();
    }

    /**
     * Unregisters from the current home and also from `boundHome` when they differ, since the
     * family may have shifted after binding. It then clears `boundHome` so the next register
     * starts fresh.
     */
    private void unregisterDeviceListener() {
        SensorLog.log("SensorModuleApp--unRegisterDeviceListener");
        AbsFamilyService familyService = (AbsFamilyService) ServiceLocator.getService(AbsFamilyService.class.getName());
        IThingHome thingHome = null;
        if (familyService != null) {
            familyService.unregisterFamilyChangeObserver(this);
            thingHome = familyService.getThingHome();
        }
        if (thingHome != null) {
            thingHome.unRegisterHomeStatusListener(this);
        }
        if (boundHome != null && boundHome != thingHome) {
            boundHome.unRegisterHomeStatusListener(this);
        }
        boundHome = null;
    }

    /**
     * Logout counterpart of `registerFamilyShiftListener`.
     */
    private void unregisterFamilyShiftListener() {
        SensorLog.log("SensorModuleApp--unregisterFamilyShiftListener");
        AbsFamilyService familyService = (AbsFamilyService) ServiceLocator.getService(AbsFamilyService.class.getName());
        if (familyService != null) {
            familyService.unregisterFamilyChangeObserver(this);
        }
        unregisterDeviceListener();
    }

    @Override
    public void invokeEvent(String eventName, Bundle bundle) {
        super.invokeEvent(eventName, bundle);
        if ("global_user_event".equals(eventName)) {
            if (bundle.getBoolean("login")) {
                registerFamilyShiftListener();
            } else {
                unregisterFamilyShiftListener();
            }
        }
    }

    @Override
    public void route(Context context, String url, Bundle bigData, int requestCode) {

    }

    @Override
    public void onDeviceAdded(String devId) {

    }

    @Override
    public void onDeviceRemoved(final String devId) {
        SensorLog.log("SensorModuleApp--onDeviceRemoved devId=" + devId);
        if (removingDevIds.contains(devId)) {
            SensorLog.log("SensorModuleApp--onDeviceRemoved twice devId=" + devId);
            return;
        }
        removingDevIds.add(devId);
        ThreadPools.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Opens the device's data-center database, drops all its tables and closes it, all
                // off the calling thread.
                SensorDataCenterDbManager dbManager = new SensorDataCenterDbManager(ServiceLocator.getAppContext(), devId, true);
                dbManager.deleteAllTables();
                dbManager.closeAll();
                // The id is cleared only after the delete and close finish, so duplicate callbacks
                // during the work stay ignored.
                removingDevIds.remove(devId);
            }
        });
    }

    @Override
    public void onGroupAdded(long groupId) {

    }

    @Override
    public void onGroupRemoved(long groupId) {

    }

    @Override
    public void onMeshAdded(String meshId) {

    }

    @Override
    public void onFamilyShift(long familyId, String familyName) {
        // After a family switch the home may have changed, so the status listener is moved to it.
        SensorLog.log("SensorModuleApp--onFamilyShift " + familyId + " " + familyName);
        registerDeviceListener();
    }
}
