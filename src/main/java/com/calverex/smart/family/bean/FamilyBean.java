/*
 * Plain mutable record that the family screens fill and read through its setters and getters, with
 * no checks or derived values. It nests a list of TRoomBean rooms, each holding DeviceInRoomBean
 * entries. Every nested type is Serializable, so the whole tree can be serialized as long as the
 * list implementation can be too.
 */
package com.calverex.smart.family.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A family as the family screens show it: its id and name, where it is, its rooms, whether the
 * user has accepted it (status 1 is a pending invitation) and whether the user may manage it.
 */
public class FamilyBean implements Serializable, Cloneable {
    private long homeId;
    private String familyName;
    private int familyStatus;
    private int homeMode;
    /**
     * lon and lat default to 0.0 when never set, so from these fields alone an unset location
     * looks the same as the point 0,0.
     */
    private double lon;
    private double lat;
    private String address;
    private String locationCity;
    /**
     * This is null until setRooms is called. getRooms hands back the stored list itself, so adding
     * to or removing from it changes this bean.
     */
    private List<TRoomBean> rooms;
    private boolean familyManagerPower;

    public long getHomeId() {
        return homeId;
    }

    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public int getFamilyStatus() {
        return familyStatus;
    }

    public void setFamilyStatus(int familyStatus) {
        this.familyStatus = familyStatus;
    }

    public int getHomeMode() {
        return homeMode;
    }

    public void setHomeMode(int homeMode) {
        this.homeMode = homeMode;
    }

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLocationCity() {
        return locationCity;
    }

    public void setLocationCity(String locationCity) {
        this.locationCity = locationCity;
    }

    public List<TRoomBean> getRooms() {
        return rooms;
    }

    public void setRooms(List<TRoomBean> rooms) {
        this.rooms = rooms;
    }

    public boolean isFamilyManagerPower() {
        return familyManagerPower;
    }

    public void setFamilyManagerPower(boolean familyManagerPower) {
        this.familyManagerPower = familyManagerPower;
    }

    /**
     * Object.clone makes a shallow copy. The copy and the original share the same rooms list and
     * TRoomBean objects, so renaming a room through one shows through the other. Primitive fields
     * are copied by value.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
