/*
 * Holds a flat copy of nine HomeBean fields so that the home list can be saved as JSON in
 * preferences and parsed back with fastjson.
 */
package com.calverex.smart.homepage.model.family;

import com.calverex.smart.home.sdk.bean.HomeBean;

public class SimpleHomeBean {

    /**
     * JSON.parseArray in AvailableFamilyListRequest creates instances through this constructor and
     * then fills them through the setters.
     */
    public SimpleHomeBean() {

    }

    /**
     * Rooms and other HomeBean fields are not copied, so homes rebuilt from the cache carry only
     * these values.
     */
    public SimpleHomeBean(HomeBean homeBean) {
        this.name = homeBean.getName();
        this.homeStatus = homeBean.getHomeStatus();
        this.homeId = homeBean.getHomeId();
        this.admin = homeBean.isAdmin();
        this.background = homeBean.getBackground();
        this.lon = homeBean.getLon();
        this.lat = homeBean.getLat();
        this.role = homeBean.getRole();
        // HomeBean's managmentStatus value is stored as managerStatus, which is the key it gets in
        // the cached JSON.
        this.managerStatus = homeBean.managmentStatus();
    }

    private String name;
    private String background;
    private long homeId;
    private double lon;
    private double lat;
    private boolean admin;
    private boolean managerStatus;
    private int role;
    private int homeStatus;

    public String getBackground() {
        return background;
    }

    public long getHomeId() {
        return homeId;
    }

    public int getHomeStatus() {
        return homeStatus;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getName() {
        return name;
    }

    public int getRole() {
        return role;
    }

    public boolean isAdmin() {
        return admin;
    }

    public boolean isManagerStatus() {
        return managerStatus;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }

    public void setHomeStatus(int homeStatus) {
        this.homeStatus = homeStatus;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setManagerStatus(boolean managerStatus) {
        this.managerStatus = managerStatus;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRole(int role) {
        this.role = role;
    }
}
