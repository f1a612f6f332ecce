package com.calverex.smart.map.bean;

/** A point on the map, in degrees. */
public class ThingLatLonPoint {
    public double latitude;
    public double longitude;

    public ThingLatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
