// Stand-in for the IoT platform SDK bean LocationInfo: a geofence's place.
package com.calverex.smart.sdk.bean;

public class LocationInfo implements java.io.Serializable {
    public String geoFenceId;
    public String address;
    public int geoFenceRadius;
    public double lat;
    public double lng;

    public String getGeoFenceId() { return geoFenceId; }
    public void setGeoFenceId(String v) { geoFenceId = v; }
    public String getAddress() { return address; }
    public void setAddress(String v) { address = v; }
    public int getGeoFenceRadius() { return geoFenceRadius; }
    public void setGeoFenceRadius(int v) { geoFenceRadius = v; }
    public double getLat() { return lat; }
    public void setLat(double v) { lat = v; }
    public double getLng() { return lng; }
    public void setLng(double v) { lng = v; }
}
