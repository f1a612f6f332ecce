package com.calverex.smart.plugin.tunimapsearchmanager.bean;

/** An address search: the keyword, the map engine (MapType's number, or none), the region searched around, the city and country. */
public class AddressRequestParams {
    public String keyword;
    public Integer type;
    public Region region;
    public String city;
    public String countryCode;

    /** The region a search looks around: its centre. */
    public static class Region {
        public LocationCoordinate2D center;
    }

    @Override
    public String toString() {
        return "{keyword=" + keyword + ", type=" + type + ", city=" + city + ", countryCode=" + countryCode + "}";
    }
}
