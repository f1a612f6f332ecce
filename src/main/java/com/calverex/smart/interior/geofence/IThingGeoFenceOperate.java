/*
 * Adds a geofence from a type and a location and removes one by its id, with a status listener
 * passed to each call.
 */
package com.calverex.smart.interior.geofence;

import com.calverex.smart.sdk.api.OnThingGeoFenceStatusListener;
import com.calverex.smart.sdk.bean.LocationInfo;

/**
 * Registers and removes geofences.
 */
public interface IThingGeoFenceOperate {

    int getGeoFenceCount();

    void addGeoFence(int type, LocationInfo info, OnThingGeoFenceStatusListener listener);

    void removeGeoFence(String geofenceId, OnThingGeoFenceStatusListener listener);
}
