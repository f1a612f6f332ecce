package com.calverex.smart.plugin.tunimapsearchmanager.bean;

/** An address a search found or a mini app picked: its place id, name, address line and point. */
public class AddressInfo {
    public String poiID;
    public String name;
    public String address;
    public LocationCoordinate2D coordinate2D;

    @Override
    public String toString() {
        return "{poiID=" + poiID + ", name=" + name + ", address=" + address + ", coordinate2D=" + coordinate2D + "}";
    }
}
