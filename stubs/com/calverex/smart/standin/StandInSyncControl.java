// Stand-in for the IoT platform cloud's sync-control APIs: per home, groups of devices
// that keep their settings in sync. A device is in at most one group; the page of a device lists the
// home's groups (the device's own one checked) and the devices that are in no group yet.
package com.calverex.smart.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class StandInSyncControl {

    /** Per cloud (each run of the app): group id -> its devices. */
    private static final Map<StandInCloud, Map<Long, Set<String>>> GROUPS = new WeakHashMap<>();
    private static long nextId = 1;

    private StandInSyncControl() {
    }

    private static Map<Long, Set<String>> groups() {
        return GROUPS.computeIfAbsent(StandInCloud.get(), k -> new LinkedHashMap<>());
    }

    /** The group devId syncs with, or 0. */
    private static long groupOf(String devId) {
        for (Map.Entry<Long, Set<String>> e : groups().entrySet()) {
            if (e.getValue().contains(devId)) return e.getKey();
        }
        return 0;
    }

    private static JSONObject info(DeviceBean d, String devId) {
        JSONObject o = new JSONObject();
        o.put("devId", d.devId);
        o.put("name", d.name);
        o.put("currentDev", d.devId.equals(devId));
        return o;
    }

    static synchronized JSONObject get(String devId) {
        StandInCloud c = StandInCloud.get();
        DeviceBean dev = c.device(devId);
        Set<String> home = new LinkedHashSet<>();
        for (DeviceBean d : c.devices(dev.homeId)) home.add(d.devId);
        JSONArray mcGroups = new JSONArray();
        Set<String> grouped = new LinkedHashSet<>();
        for (Map.Entry<Long, Set<String>> e : groups().entrySet()) {
            if (!home.containsAll(e.getValue())) continue;
            JSONArray detail = new JSONArray();
            for (String id : e.getValue()) detail.add(info(c.device(id), devId));
            grouped.addAll(e.getValue());
            JSONObject g = new JSONObject();
            g.put("groupId", e.getKey());
            g.put("currentDev", e.getValue().contains(devId));
            g.put("groupDetail", detail);
            mcGroups.add(g);
        }
        JSONArray devices = new JSONArray();
        for (DeviceBean d : c.devices(dev.homeId)) {
            if (!d.devId.equals(devId) && !grouped.contains(d.devId)) {
                JSONObject o = info(d, devId);
                o.put("currentDev", false);
                devices.add(o);
            }
        }
        JSONObject out = new JSONObject();
        out.put("mcGroups", mcGroups);
        out.put("deviceList", devices);
        return out;
    }

    /** devId leaves its group, then joins groupId, or (groupId 0) starts a group with devIds. */
    static synchronized boolean save(String devId, long groupId, List<String> devIds) {
        StandInCloud c = StandInCloud.get();
        c.device(devId);
        for (Set<String> g : groups().values()) g.remove(devId);
        groups().values().removeIf(g -> g.size() < 2);
        if (groupId > 0) {
            Set<String> g = groups().get(groupId);
            if (g == null) throw new CloudException("GROUP_NOT_EXIST", "the sync group does not exist");
            g.add(devId);
        } else if (devIds != null && !devIds.isEmpty()) {
            Set<String> g = new LinkedHashSet<>();
            g.add(devId);
            for (String id : devIds) {
                c.device(id);
                if (groupOf(id) != 0) throw new CloudException("DEVICE_SYNCED", "the device syncs with another group");
                g.add(id);
            }
            groups().put(nextId++, g);
        }
        return true;
    }
}
