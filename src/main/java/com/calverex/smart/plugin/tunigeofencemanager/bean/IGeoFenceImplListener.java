/*
 * Lets each geofence business handle fence calls its own way; results come back through the
 * GeoFenceManager listener, not as return values.
 */
package com.calverex.smart.plugin.tunigeofencemanager.bean;

import com.calverex.smart.plugin.tunigeofencemanager.manager.GeoFenceManager;

/** One business's geofence implementation, which GeoFenceManager hands each call to. */
public interface IGeoFenceImplListener {
    /**
     * Whether this business handles fences at all; BleLockGeoFenceImpl answers false.
     */
    boolean isSupport();

    void registerGeoFence(GeofenceInfo info, GeofenceBusinessInfo businessInfo, GeoFenceManager.GeoFenceManagerListener listener);

    void unRegisterGeoFence(String geofenceId, GeoFenceManager.GeoFenceManagerListener listener);

    void changeGeofenceStatus(Geofence geofence, GeoFenceManager.GeoFenceManagerListener listener);
}
