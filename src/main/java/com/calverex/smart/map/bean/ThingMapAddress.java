package com.calverex.smart.map.bean;

/** The address the map model found for a place, as IMapView.showAddress receives it. */
public class ThingMapAddress {
    public final String address;
    public final String featureName;
    public final String countryCode;

    public ThingMapAddress(String address, String featureName, String countryCode) {
        this.address = address;
        this.featureName = featureName;
        this.countryCode = countryCode;
    }
}
