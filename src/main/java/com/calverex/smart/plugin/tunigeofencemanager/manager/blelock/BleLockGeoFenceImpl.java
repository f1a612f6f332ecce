package com.calverex.smart.plugin.tunigeofencemanager.manager.blelock;

import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError;
import com.calverex.smart.plugin.tunigeofencemanager.bean.Geofence;
import com.calverex.smart.plugin.tunigeofencemanager.bean.GeofenceBusinessInfo;
import com.calverex.smart.plugin.tunigeofencemanager.bean.GeofenceInfo;
import com.calverex.smart.plugin.tunigeofencemanager.bean.IGeoFenceImplListener;
import com.calverex.smart.plugin.tunigeofencemanager.manager.GeoFenceManager;

/**
 * The BLE lock business's geofences ("bleLockScene"). No line of the tree tells what a lock does
 * with a fence (near-unlock's service has no implementation), so this business is not supported:
 * each call answers MAPKIT_GEOFENCE_NO_SUPPORT.
 */
public class BleLockGeoFenceImpl implements IGeoFenceImplListener {
    private static final BleLockGeoFenceImpl INSTANCE = new BleLockGeoFenceImpl();

    public static BleLockGeoFenceImpl getInstance() {
        return INSTANCE;
    }

    private BleLockGeoFenceImpl() {
    }

    @Override
    public boolean isSupport() {
        return false;
    }

    @Override
    public void registerGeoFence(GeofenceInfo info, GeofenceBusinessInfo businessInfo, GeoFenceManager.GeoFenceManagerListener listener) {
        listener.onFail(TUNIPluginError.MAPKIT_GEOFENCE_NO_SUPPORT);
    }

    @Override
    public void unRegisterGeoFence(String geofenceId, GeoFenceManager.GeoFenceManagerListener listener) {
        listener.onFail(TUNIPluginError.MAPKIT_GEOFENCE_NO_SUPPORT);
    }

    @Override
    public void changeGeofenceStatus(Geofence geofence, GeoFenceManager.GeoFenceManagerListener listener) {
        listener.onFail(TUNIPluginError.MAPKIT_GEOFENCE_NO_SUPPORT);
    }
}
