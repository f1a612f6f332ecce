package com.calverex.smart.nearunlockapi.bean;

/** The geofence a near-unlock lock watches (NearUnlockService.startGeoFence); no caller reads a field. */
public class GeoFenceBean {
}
