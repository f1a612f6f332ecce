/*
 * Holds a picked place: its latitude and longitude, its country, province, city and address text,
 * and a geofence radius. Each field is only read and written through a getter and setter, with no
 * checks.
 */
package com.calverex.smart.map.bean;

/** A place picked on the map: its coordinates and the address found for them. */
public class LocationInfo {
    /**
     * A double that reads 0.0 until it is set, so an unset point reads as 0, 0.
     */
    private double lat;
    private double lng;
    /**
     * The address parts stay null until they are set.
     */
    private String country;
    private String province;
    private String city;
    private String address;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /** The radius of the home's geofence, in metres. */
    private int geoFenceRadius;

    public int getGeoFenceRadius() {
        return geoFenceRadius;
    }

    /**
     * Any int is stored as given, including zero or a negative radius.
     */
    public void setGeoFenceRadius(int geoFenceRadius) {
        this.geoFenceRadius = geoFenceRadius;
    }
}
