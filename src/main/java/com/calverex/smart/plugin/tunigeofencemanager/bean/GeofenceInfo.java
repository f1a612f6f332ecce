package com.calverex.smart.plugin.tunigeofencemanager.bean;

/** A geofence as a mini app asks for it: its id, title, centre, radius in metres and type. */
public class GeofenceInfo {
    public String geofenceId;
    public String geoTitle;
    public int radius;
    public double longitude;
    public double latitude;
    public int type;
}
