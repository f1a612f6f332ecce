// Stand-in for the IoT platform cloud's double-control (device linkage) APIs: a main device and the
// devices linked to it, and for each linked device which of its switch data points follows which
// switch of the main device. A switch that changes on one device of a link moves its linked switch
// on the other (both ways). Only devices with numbered switches (codes "switch_N") can be linked.
package com.calverex.smart.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

final class StandInDeviceLinks {

    /** Per cloud (each run of the app): main device id -> linked device id -> main dp id -> linked dp id. */
    private static final Map<StandInCloud, Map<String, Map<String, Map<String, String>>>> LINKS = new WeakHashMap<>();

    private StandInDeviceLinks() {
    }

    private static Map<String, Map<String, Map<String, String>>> links() {
        return LINKS.computeIfAbsent(StandInCloud.get(), k -> new LinkedHashMap<>());
    }

    /** The main device of the link devId is part of (itself when it is a main device), or null. */
    private static String mainOf(String devId) {
        Map<String, Map<String, Map<String, String>>> all = links();
        if (all.containsKey(devId)) return devId;
        for (Map.Entry<String, Map<String, Map<String, String>>> e : all.entrySet()) {
            if (e.getValue().containsKey(devId)) return e.getKey();
        }
        return null;
    }

    private static List<String> switches(String devId) {
        List<String> ids = new ArrayList<>();
        for (SchemaBean s : StandInDevice.schema(StandInCloud.get().kindOf(devId))) {
            if (s.code != null && s.code.matches("switch_\\d+") && "bool".equals(s.schemaType)) ids.add(s.id);
        }
        return ids;
    }

    private static JSONObject entry(DeviceBean d, String parentId) {
        JSONObject o = new JSONObject();
        o.put("devId", d.devId);
        o.put("parentId", parentId);
        o.put("name", d.name);
        o.put("iconUrl", d.iconUrl);
        return o;
    }

    /** The devices linked with devId (those of its main device), each with that main device as parent. */
    static synchronized List<JSONObject> linked(String devId) {
        StandInCloud c = StandInCloud.get();
        c.device(devId);
        List<JSONObject> out = new ArrayList<>();
        String main = mainOf(devId);
        if (main == null) return out;
        for (String id : links().get(main).keySet()) {
            DeviceBean d = c.deviceOrNull(id);
            if (d != null) out.add(entry(d, main));
        }
        return out;
    }

    /** The devices of the main device's home that can still be linked to it. */
    static synchronized List<JSONObject> available(String mainDevId) {
        StandInCloud c = StandInCloud.get();
        DeviceBean main = c.device(mainDevId);
        List<JSONObject> out = new ArrayList<>();
        for (DeviceBean d : c.devices(main.homeId)) {
            if (d.devId.equals(mainDevId) || mainOf(d.devId) != null || switches(d.devId).isEmpty()) continue;
            out.add(entry(d, mainDevId));
        }
        return out;
    }

    static synchronized boolean link(String mainDevId, List<String> devIds) {
        StandInCloud c = StandInCloud.get();
        c.device(mainDevId);
        if (switches(mainDevId).isEmpty()) throw new CloudException("NOT_SUPPORT", "the device can't be linked");
        String owner = mainOf(mainDevId);
        if (owner != null && !owner.equals(mainDevId)) throw new CloudException("DEVICE_LINKED", "the device is linked to another device");
        for (String id : devIds) {
            c.device(id);
            if (id.equals(mainDevId) || mainOf(id) != null || switches(id).isEmpty()) {
                throw new CloudException("DEVICE_LINKED", "the device can't be linked");
            }
        }
        Map<String, Map<String, String>> group = links().computeIfAbsent(mainDevId, k -> new LinkedHashMap<>());
        for (String id : devIds) group.put(id, new LinkedHashMap<>());
        return true;
    }

    /** Unlinks a linked device; a main device drops all its links. */
    static synchronized boolean remove(String devId) {
        String main = mainOf(devId);
        if (main == null) return true;
        if (main.equals(devId)) {
            links().remove(main);
        } else {
            links().get(main).remove(devId);
            if (links().get(main).isEmpty()) links().remove(main);
        }
        return true;
    }

    private static Map<String, String> relationOf(String mainDevId, String subDevId) {
        Map<String, Map<String, String>> group = links().get(mainDevId);
        if (group == null || !group.containsKey(subDevId)) throw new CloudException("NOT_LINKED", "the devices are not linked");
        return group.get(subDevId);
    }

    /** The switches of both devices and which switch of the linked device follows which of the main one (linked dp -> main dp). */
    static synchronized JSONObject relation(String mainDevId, String subDevId) {
        Map<String, String> rel = relationOf(mainDevId, subDevId);
        Map<String, String> bySub = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : rel.entrySet()) bySub.put(e.getValue(), e.getKey());
        JSONObject o = new JSONObject();
        o.put("dpIds", String.join(",", switches(mainDevId)));
        o.put("subDpIds", String.join(",", switches(subDevId)));
        o.put("dpIdMap", JSON.toJSONString(bySub));
        return o;
    }

    /** Sets the relation from a JSON object of main dp id -> linked dp id. */
    static synchronized boolean updateRelation(String mainDevId, String subDevId, String dpIdMap) {
        Map<String, String> rel = relationOf(mainDevId, subDevId);
        List<String> mainDps = switches(mainDevId);
        List<String> subDps = switches(subDevId);
        Map<String, String> next = new LinkedHashMap<>();
        JSONObject map = dpIdMap == null ? new JSONObject() : JSON.parseObject(dpIdMap);
        for (String k : map.keySet()) {
            String v = map.getString(k);
            if (!mainDps.contains(k) || !subDps.contains(v)) throw new CloudException("PARAM_ILLEGAL", "no such switch: " + k + "->" + v);
            next.put(k, v);
        }
        rel.clear();
        rel.putAll(next);
        return true;
    }

    /** The switches linked to the changed ones of devId, on the other devices of its link: device id -> dps to set. */
    static synchronized Map<String, Map<String, Object>> follow(String devId, Map<String, Object> changed) {
        Map<String, Map<String, Object>> out = new LinkedHashMap<>();
        String main = mainOf(devId);
        if (main == null) return out;
        for (Map.Entry<String, Map<String, String>> link : links().get(main).entrySet()) {
            for (Map.Entry<String, String> r : link.getValue().entrySet()) {
                String from = main.equals(devId) ? r.getKey() : r.getValue();
                String toDev = main.equals(devId) ? link.getKey() : main;
                String toDp = main.equals(devId) ? r.getValue() : r.getKey();
                if (!main.equals(devId) && !link.getKey().equals(devId)) continue;
                if (changed.containsKey(from)) out.computeIfAbsent(toDev, k -> new LinkedHashMap<>()).put(toDp, changed.get(from));
            }
        }
        return out;
    }
}
