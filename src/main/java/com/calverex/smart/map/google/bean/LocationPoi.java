package com.calverex.smart.map.google.bean;

/**
 * One place of the geocoding search's answer (API thing.app.giscenter.geocoding.search): its
 * position as "longitude,latitude", its short name and its full name.
 */
public class LocationPoi {
    private String location;
    private String shortPlaceName;
    private String placeName;

    public String getLocation() {
        return location;
    }

    public String getShortPlaceName() {
        return shortPlaceName;
    }

    public String getPlaceName() {
        return placeName;
    }
}
