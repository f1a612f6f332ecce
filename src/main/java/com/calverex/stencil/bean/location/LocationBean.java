package com.calverex.stencil.bean.location;

/** A location fix; 0 stands for a coordinate not known. */
public class LocationBean {
    private double lon;
    private double lat;

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }
}
