package com.calverex.smart.plugin.tunigeofencemanager.bean;

/** A geofence call of the new manager: the fence and the business it belongs to. */
public class Geofence {
    public GeofenceInfo info;
    public GeofenceBusinessInfo businessInfo;
}
