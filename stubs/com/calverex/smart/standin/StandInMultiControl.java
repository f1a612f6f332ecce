// Stand-in for the IoT platform cloud's multi-control APIs (part device): per home, groups of device
// switches (a device and one of its switch data points each) that act as one: while a group is on,
// a switch that changes moves every other switch of its group. A switch is in at most one group; a
// group keeps at most MAX_BIND switches and ends when fewer than two are left. The tree names no API
// for it: thing.m.device.multi.control.{group,switches,devices,save} are new names.
package com.calverex.smart.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

final class StandInMultiControl {

    static final int MAX_BIND = 10;

    private static final class Group {
        String name;
        boolean enabled;
        /** "devId/dpId" of each switch, in the order added. */
        final List<String> members = new ArrayList<>();
    }

    /** Per cloud (each run of the app): group id -> group. */
    private static final Map<StandInCloud, Map<Long, Group>> GROUPS = new WeakHashMap<>();
    private static long nextId = 1;

    private StandInMultiControl() {
    }

    private static Map<Long, Group> groups() {
        return GROUPS.computeIfAbsent(StandInCloud.get(), k -> new LinkedHashMap<>());
    }

    private static long groupOf(String key) {
        for (Map.Entry<Long, Group> e : groups().entrySet()) {
            if (e.getValue().members.contains(key)) return e.getKey();
        }
        return 0;
    }

    /** The switch data points of a device: bool data points whose code starts with "switch", id -> name. */
    private static Map<String, String> switches(String devId) {
        Map<String, String> out = new LinkedHashMap<>();
        for (SchemaBean s : StandInDevice.schema(StandInCloud.get().kindOf(devId))) {
            if (s.code != null && s.code.startsWith("switch") && "bool".equals(s.schemaType) && !"ro".equals(s.mode)) {
                out.put(s.id, s.name);
            }
        }
        return out;
    }

    private static JSONObject detail(String key) {
        String[] k = key.split("/", 2);
        DeviceBean d = StandInCloud.get().device(k[0]);
        JSONObject o = new JSONObject();
        o.put("devId", d.devId);
        o.put("dpId", k[1]);
        o.put("devName", d.name);
        o.put("dpName", switches(d.devId).get(k[1]));
        o.put("iconUrl", d.iconUrl);
        o.put("online", d.isOnline);
        return o;
    }

    /** The group of one switch; a switch in no group gets a group of itself alone (groupId 0, off). */
    static synchronized JSONObject group(String devId, String dpId) {
        DeviceBean d = StandInCloud.get().device(devId);
        if (!switches(devId).containsKey(dpId)) throw new CloudException("NOT_SUPPORT", "no such switch: " + dpId);
        String key = devId + "/" + dpId;
        long id = groupOf(key);
        Group g = groups().get(id);
        JSONObject o = new JSONObject();
        o.put("groupId", id);
        o.put("groupName", g == null ? d.name + " " + switches(devId).get(dpId) : g.name);
        o.put("enabled", g != null && g.enabled);
        o.put("maxBind", MAX_BIND);
        JSONArray list = new JSONArray();
        if (g == null) list.add(detail(key));
        else for (String m : g.members) list.add(detail(m));
        o.put("groupDetail", list);
        return o;
    }

    /** The switches of a device, each with the group it is in (0: none). */
    static synchronized List<JSONObject> switchList(String devId) {
        List<JSONObject> out = new ArrayList<>();
        for (Map.Entry<String, String> s : switches(devId).entrySet()) {
            JSONObject o = new JSONObject();
            o.put("dpId", s.getKey());
            o.put("name", s.getValue());
            o.put("groupId", groupOf(devId + "/" + s.getKey()));
            out.add(o);
        }
        return out;
    }

    /** The other devices of the device's home that have a switch. */
    static synchronized List<JSONObject> devices(String devId) {
        StandInCloud c = StandInCloud.get();
        List<JSONObject> out = new ArrayList<>();
        for (DeviceBean d : c.devices(c.device(devId).homeId)) {
            if (d.devId.equals(devId) || switches(d.devId).isEmpty()) continue;
            JSONObject o = new JSONObject();
            o.put("devId", d.devId);
            o.put("name", d.name);
            o.put("iconUrl", d.iconUrl);
            o.put("roomId", d.roomId);
            o.put("online", d.isOnline);
            out.add(o);
        }
        return out;
    }

    /**
     * Saves the group of devId's switch dpId: its name, whether it is on and its switches (a JSON array
     * of {devId, dpId}; the page's own switch is always kept). A switch taken from another group leaves
     * it; a group of fewer than two switches ends.
     */
    static synchronized boolean save(String devId, String dpId, String name, boolean enabled, String members) {
        if (!switches(devId).containsKey(dpId)) throw new CloudException("NOT_SUPPORT", "no such switch: " + dpId);
        String own = devId + "/" + dpId;
        List<String> keys = new ArrayList<>();
        keys.add(own);
        JSONArray list = members == null ? new JSONArray() : JSON.parseArray(members);
        for (int i = 0; i < list.size(); i++) {
            JSONObject m = list.getJSONObject(i);
            String id = m.getString("devId");
            String dp = m.getString("dpId");
            StandInCloud.get().device(id);
            if (!switches(id).containsKey(dp)) throw new CloudException("PARAM_ILLEGAL", "no such switch: " + id + "/" + dp);
            if (!keys.contains(id + "/" + dp)) keys.add(id + "/" + dp);
        }
        if (keys.size() > MAX_BIND) throw new CloudException("OVER_LIMIT", "a multi-control takes at most " + MAX_BIND + " switches");
        long id = groupOf(own);
        Group g = groups().remove(id);
        if (g == null) {
            g = new Group();
            id = nextId++;
        }
        for (String k : keys) {
            long other = groupOf(k);
            if (other == 0) continue;
            Group o = groups().get(other);
            o.members.remove(k);
            if (o.members.size() < 2) groups().remove(other);
        }
        if (keys.size() < 2) return true;
        g.name = name;
        g.enabled = enabled;
        g.members.clear();
        g.members.addAll(keys);
        groups().put(id, g);
        return true;
    }

    /** The switches that follow the changed ones of devId in its groups that are on: device id -> dps to set. */
    static synchronized Map<String, Map<String, Object>> follow(String devId, Map<String, Object> changed) {
        Map<String, Map<String, Object>> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : changed.entrySet()) {
            Group g = groups().get(groupOf(devId + "/" + e.getKey()));
            if (g == null || !g.enabled) continue;
            for (String m : g.members) {
                String[] k = m.split("/", 2);
                if (!k[0].equals(devId)) out.computeIfAbsent(k[0], x -> new LinkedHashMap<>()).put(k[1], e.getValue());
            }
        }
        return out;
    }
}
