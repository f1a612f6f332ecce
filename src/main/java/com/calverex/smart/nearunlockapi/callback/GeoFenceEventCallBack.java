package com.calverex.smart.nearunlockapi.callback;

/** Hears geofence events (NearUnlockService.registerGeoFenceEventCallBack); no caller names a member. */
public interface GeoFenceEventCallBack {
}
