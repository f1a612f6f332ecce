package com.calverex.smart.plugin.tunigeofencemanager.bean;

/** The business a geofence serves ("scene", "bleLockScene"); GeoFenceImplFactory picks by it. */
public class GeofenceBusinessInfo {
    public String businessType;
}
