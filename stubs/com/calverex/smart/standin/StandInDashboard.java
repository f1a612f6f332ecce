// Stand-in for the cloud's data dashboard cards (the tree names no API for them; the thing.m.dashboard.*
// names come from unnamed.DashboardRepository): each dashboard card's DP items (a device's data point,
// with a name of its own once renamed), answered with the devices' current names, states and values.
// Cleared with the cloud.
package com.calverex.smart.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class StandInDashboard {

    private static final class Item {
        final long id;
        final long cardId;
        final String devId;
        final String dpId;
        String name;

        Item(long id, long cardId, String devId, String dpId) {
            this.id = id;
            this.cardId = cardId;
            this.devId = devId;
            this.dpId = dpId;
        }
    }

    private static final List<Item> ITEMS = new ArrayList<>();
    private static long nextId = 1;

    private StandInDashboard() {
    }

    static synchronized void clear() {
        ITEMS.clear();
        nextId = 1;
    }

    /** The card's items, in the order they were added. */
    public static synchronized List<JSONObject> list(long cardId) {
        List<JSONObject> out = new ArrayList<>();
        for (Item i : ITEMS) {
            if (i.cardId == cardId) out.add(describe(i.id, i.devId, i.dpId, i.name));
        }
        return out;
    }

    /** Every data point of the home's devices, to choose from. */
    static synchronized List<JSONObject> choices(long homeId, String words) {
        List<JSONObject> out = new ArrayList<>();
        String w = words == null ? "" : words.trim().toLowerCase(Locale.ROOT);
        for (DeviceBean d : StandInCloud.get().devices(homeId)) {
            for (SchemaBean s : schemaOf(d).values()) {
                JSONObject o = describe(0, d.getDevId(), s.id, null);
                if (w.isEmpty() || (d.getName() + " " + s.name).toLowerCase(Locale.ROOT).contains(w)) out.add(o);
            }
        }
        return out;
    }

    /** The device's data point with this code (an empty list when it has none). */
    static synchronized List<JSONObject> detail(String devId, String dpCode) {
        List<JSONObject> out = new ArrayList<>();
        DeviceBean d = StandInCloud.get().deviceOrNull(devId);
        if (d == null) throw new CloudException("DEVICE_NOT_EXIST", "no device " + devId);
        for (SchemaBean s : schemaOf(d).values()) {
            if (s.code.equals(dpCode)) out.add(describe(0, devId, s.id, null));
        }
        return out;
    }

    static synchronized List<JSONObject> add(long cardId, JSONArray items) {
        for (int k = 0; k < items.size(); k++) {
            JSONObject o = items.getJSONObject(k);
            ITEMS.add(new Item(nextId++, cardId, o.getString("devId"), o.getString("dpId")));
        }
        return list(cardId);
    }

    static synchronized List<JSONObject> rename(long id, String name) {
        Item i = find(id);
        i.name = name;
        return list(i.cardId);
    }

    static synchronized List<JSONObject> delete(long id) {
        Item i = find(id);
        ITEMS.remove(i);
        return list(i.cardId);
    }

    private static Item find(long id) {
        for (Item i : ITEMS) {
            if (i.id == id) return i;
        }
        throw new CloudException("DATA_NOT_EXIST", "no dashboard item " + id);
    }

    private static Map<String, SchemaBean> schemaOf(DeviceBean d) {
        Map<String, SchemaBean> m = d.getSchemaMap();
        return m == null ? new HashMap<>() : m;
    }

    /** An item as the cloud answers it; it is not valid once its device or data point is gone. */
    private static JSONObject describe(long id, String devId, String dpId, String name) {
        JSONObject o = new JSONObject();
        o.put("id", id);
        o.put("devId", devId);
        o.put("dpId", dpId);
        DeviceBean d = StandInCloud.get().deviceOrNull(devId);
        SchemaBean s = d == null ? null : schemaOf(d).get(dpId);
        o.put("dataValidStatus", s != null);
        if (d == null) return o;
        o.put("deviceName", d.getName());
        o.put("deviceIcon", d.getIconUrl());
        o.put("devIsOnline", d.getIsOnline());
        if (s == null) return o;
        o.put("dpCode", s.code);
        o.put("displayName", name != null ? name : s.name);
        o.put("dpValue", format(s, d.getDps() == null ? null : d.getDps().get(dpId)));
        return o;
    }

    /** A value as shown: numbers by their scale with the unit, switches as on/off. */
    private static String format(SchemaBean s, Object v) {
        if (v == null) return "";
        if (v instanceof Boolean) return (Boolean) v ? "on" : "off";
        if (v instanceof Number) {
            JSONObject p = com.alibaba.fastjson.JSON.parseObject(s.property);
            BigDecimal n = new BigDecimal(v.toString()).movePointLeft(p.getIntValue("scale"));
            String unit = p.getString("unit");
            return n.toPlainString() + (unit == null ? "" : unit);
        }
        return String.valueOf(v);
    }
}
