/*
 * Holds a latitude and longitude pair.
 */
package com.calverex.smart.plugin.tunimapsearchmanager.bean;

/** A point on the map. */
public class LocationCoordinate2D {
    /**
     * Boxed Doubles, so either may be null; toString then prints null.
     */
    public Double latitude;
    public Double longitude;

    @Override
    public String toString() {
        return "{latitude=" + latitude + ", longitude=" + longitude + "}";
    }
}
