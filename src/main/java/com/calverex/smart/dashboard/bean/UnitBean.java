package com.calverex.smart.dashboard.bean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The units the cloud offers for one weather field: unit key to its display name, in the order
 * given (the unit chooser lists the names and stores the chosen key).
 */
public class UnitBean {

    private Map<String, String> map = new LinkedHashMap<>();

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }
}
