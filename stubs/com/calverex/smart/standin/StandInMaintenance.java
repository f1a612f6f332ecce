// Stand-in for the platform cloud's maintenance service API (thing.m.security.maintenance.*: the value-added
// maintenance pages): a home's repair work orders, newest first, and the region directory the order form's
// place comes from (the provinces of a country in the cloud's city directory, and their cities and districts). An order is sent as submitted
// (state 1); refusing (2) or completing (3) it is the service's operators' work, which this cloud does not run.
package com.calverex.smart.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class StandInMaintenance {
    private static final Map<Long, List<JSONObject>> ORDERS = new HashMap<>();
    private static int nextId = 1;

    private StandInMaintenance() {
    }

    static synchronized void clear() {
        ORDERS.clear();
        nextId = 1;
    }

    private static List<JSONObject> orders(long homeId) {
        StandInCloud.get().home(homeId);
        return ORDERS.computeIfAbsent(homeId, k -> new ArrayList<>());
    }

    /** A new order for a device of the home ("other": no device), with what is wrong and whom to call. */
    static synchronized boolean submit(long homeId, JSONObject p) {
        List<JSONObject> list = orders(homeId);
        String devId = p.getString("deviceId");
        if (!"other".equals(devId)) {
            DeviceBean device = null;
            for (DeviceBean d : StandInCloud.get().devices(homeId)) if (d.devId.equals(devId)) device = d;
            if (device == null) throw new CloudException(StandInCloud.NOT_FOUND, "no device " + devId + " in home " + homeId);
        }
        for (String key : new String[]{"remark", "contactName", "contactMobile"}) {
            String v = p.getString(key);
            if (v == null || v.trim().isEmpty()) throw new CloudException("PARAM_ILLEGAL", key + " is empty");
        }
        JSONObject o = new JSONObject();
        for (String key : new String[]{"deviceId", "deviceName", "deviceIcon", "remark", "province", "detailAddress",
                "contactName", "contactMobile", "countryCode"}) {
            o.put(key, p.getString(key));
        }
        JSONArray images = p.getJSONArray("workOrderImgList");
        o.put("workOrderImgList", images == null ? new JSONArray() : images);
        o.put("workOrderId", "wo" + (nextId++));
        o.put("workOrderState", 1);
        o.put("sendTime", String.valueOf(System.currentTimeMillis()));
        list.add(0, o);
        return true;
    }

    /** A page (from 1) of the home's orders in a state (0: all). */
    static synchronized JSONArray list(long homeId, int state, int pageNo, int pageSize) {
        List<JSONObject> matching = new ArrayList<>();
        for (JSONObject o : orders(homeId)) if (state == 0 || o.getIntValue("workOrderState") == state) matching.add(o);
        JSONArray out = new JSONArray();
        int from = Math.max(0, (pageNo - 1) * pageSize);
        for (int i = from; i < matching.size() && i < from + pageSize; i++) out.add(matching.get(i));
        return out;
    }

    static synchronized JSONObject detail(long homeId, String workOrderId) {
        for (JSONObject o : orders(homeId)) if (o.getString("workOrderId").equals(workOrderId)) return o;
        throw new CloudException(StandInCloud.NOT_FOUND, "no work order " + workOrderId);
    }

    /**
     * The provinces of a country (its code) in the city directory, as areas; with sub, the sub-areas of an area
     * instead: a province's cities (coded by city id), a city's districts.
     */
    static JSONObject cities(String code, boolean sub) {
        JSONArray areas = new JSONArray();
        if (!sub) {
            Set<String> provinces = new LinkedHashSet<>();
            for (JSONObject city : StandInCities.list(code)) provinces.add(city.getString("province"));
            for (String name : provinces) areas.add(area(name, name));
        } else {
            for (JSONObject city : StandInCities.inProvince(code)) areas.add(area(city.getString("cityId"), city.getString("city")));
            for (String district : StandInCities.districts(code)) areas.add(area(code + "/" + district, district));
        }
        JSONObject o = new JSONObject();
        o.put("areaList", areas);
        return o;
    }

    private static JSONObject area(String code, String name) {
        JSONObject a = new JSONObject();
        a.put("areaCode", code);
        a.put("areaName", name);
        return a;
    }
}
