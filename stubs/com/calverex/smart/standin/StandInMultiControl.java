// Stand-in for the IoT platform cloud's multi-control (the association-control plugin's calls that
// PluginServices hands on): per home, groups of device switches (a device and one of
// its switch data points each) that act as one: while a group is on, a switch that changes moves
// every other switch of its group. A switch is in at most one group; a group keeps at most MAX_BIND
// switches and ends when fewer than two are left.
package com.calverex.smart.standin;

import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.plugin.tuniassociationcontrolmanager.bean.MultiControlDeviceDpsInfo;
import com.calverex.smart.plugin.tuniassociationcontrolmanager.bean.MultiControlGroup;
import com.calverex.smart.plugin.tuniassociationcontrolmanager.bean.MultiControlGroupInfo;
import com.calverex.smart.plugin.tuniassociationcontrolmanager.bean.UpdateMultiControlDPInfo;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class StandInMultiControl {

    static final int MAX_BIND = 10;

    private static final class Group {
        long id;
        String name;
        boolean enable;
        /** "devId/dpId" of each switch, in the order added. */
        final List<String> members = new ArrayList<>();
    }

    /** Per cloud (each run of the app): home id -> its groups. */
    private static final Map<StandInCloud, Map<Long, List<Group>>> GROUPS = new WeakHashMap<>();
    private static long nextId = 1;

    private StandInMultiControl() {
    }

    private static List<Group> groups(long homeId) {
        return GROUPS.computeIfAbsent(StandInCloud.get(), k -> new LinkedHashMap<>()).computeIfAbsent(homeId, k -> new ArrayList<>());
    }

    private static long homeOf(String devId) {
        return StandInCloud.get().device(devId).homeId;
    }

    private static Group groupOf(long homeId, String key) {
        for (Group g : groups(homeId)) if (g.members.contains(key)) return g;
        return null;
    }

    /** Whether dpId is a switch of the device: a bool data point, not read-only, whose code starts with "switch". */
    private static boolean isSwitch(String devId, int dpId) {
        for (SchemaBean s : StandInDevice.schema(StandInCloud.get().kindOf(devId))) {
            if (s.id.equals(String.valueOf(dpId))) {
                return s.code != null && s.code.startsWith("switch") && "bool".equals(s.schemaType) && !"ro".equals(s.mode);
            }
        }
        return false;
    }

    private static void checkSwitch(String devId, int dpId) {
        if (!isSwitch(devId, dpId)) throw new CloudException("PARAM_ILLEGAL", "no such switch: " + devId + "/" + dpId);
    }

    private static MultiControlGroup bean(Group g) {
        MultiControlGroup b = new MultiControlGroup();
        b.id = g.id;
        b.name = g.name;
        b.enable = g.enable;
        for (String m : g.members) {
            String[] k = m.split("/", 2);
            UpdateMultiControlDPInfo dp = new UpdateMultiControlDPInfo();
            dp.deviceId = k[0];
            dp.dpId = Integer.parseInt(k[1]);
            b.deviceDps.add(dp);
        }
        return b;
    }

    /** The group of one switch (none: group null). */
    public static synchronized MultiControlGroupInfo group(String devId, int dpId) {
        checkSwitch(devId, dpId);
        Group g = groupOf(homeOf(devId), devId + "/" + dpId);
        MultiControlGroupInfo info = new MultiControlGroupInfo();
        info.group = g == null ? null : bean(g);
        info.maxBind = MAX_BIND;
        return info;
    }

    /** The switches of devId that can join the group of the target switch in home spaceId, and which of them are in a group. */
    public static synchronized MultiControlDeviceDpsInfo availableDps(String devId, long spaceId, String targetDevId, int targetDpId) {
        checkSwitch(targetDevId, targetDpId);
        if (homeOf(devId) != spaceId || homeOf(targetDevId) != spaceId) throw new CloudException("PARAM_ILLEGAL", "not in home " + spaceId);
        MultiControlDeviceDpsInfo info = new MultiControlDeviceDpsInfo();
        info.deviceId = devId;
        for (SchemaBean s : StandInDevice.schema(StandInCloud.get().kindOf(devId))) {
            int dp = Integer.parseInt(s.id);
            if (!isSwitch(devId, dp)) continue;
            info.dpIds.add(dp);
            if (groupOf(spaceId, devId + "/" + dp) != null) info.groupedDpIds.add(dp);
        }
        return info;
    }

    /**
     * Saves group groupId of home spaceId (0: a new group, off until it is turned on) with its name and
     * switches. A switch taken from another group leaves it; a group of fewer than two switches ends
     * (the answer's id is then 0).
     */
    public static synchronized MultiControlGroup update(long spaceId, long groupId, String name, List<UpdateMultiControlDPInfo> dps) {
        List<String> keys = new ArrayList<>();
        if (dps != null) for (UpdateMultiControlDPInfo dp : dps) {
            if (homeOf(dp.deviceId) != spaceId) throw new CloudException("PARAM_ILLEGAL", "not in home " + spaceId);
            checkSwitch(dp.deviceId, dp.dpId);
            if (!keys.contains(dp.deviceId + "/" + dp.dpId)) keys.add(dp.deviceId + "/" + dp.dpId);
        }
        if (keys.size() > MAX_BIND) throw new CloudException("OVER_LIMIT", "a multi-control takes at most " + MAX_BIND + " switches");
        List<Group> groups = groups(spaceId);
        Group g = null;
        for (Group o : groups) if (o.id == groupId) g = o;
        if (g == null && groupId != 0) throw new CloudException("NOT_FOUND", "no multi-control " + groupId);
        if (g == null) {
            g = new Group();
            g.id = nextId++;
        }
        groups.remove(g);
        for (String k : keys) {
            Group o = groupOf(spaceId, k);
            if (o == null) continue;
            o.members.remove(k);
            if (o.members.size() < 2) groups.remove(o);
        }
        g.name = name;
        g.members.clear();
        g.members.addAll(keys);
        if (keys.size() < 2) g.id = 0;
        else groups.add(g);
        return bean(g);
    }

    /** Turns a group on or off. */
    public static synchronized boolean setEnabled(long groupId, boolean enable) {
        for (List<Group> groups : GROUPS.computeIfAbsent(StandInCloud.get(), k -> new LinkedHashMap<>()).values()) {
            for (Group g : groups) {
                if (g.id == groupId) {
                    g.enable = enable;
                    return true;
                }
            }
        }
        throw new CloudException("NOT_FOUND", "no multi-control " + groupId);
    }

    /** The switches that follow the changed ones of devId in its groups that are on: device id -> dps to set. */
    static synchronized Map<String, Map<String, Object>> follow(String devId, Map<String, Object> changed) {
        Map<String, Map<String, Object>> out = new LinkedHashMap<>();
        DeviceBean d = StandInCloud.get().deviceOrNull(devId);
        if (d == null) return out;
        for (Map.Entry<String, Object> e : changed.entrySet()) {
            Group g = groupOf(d.homeId, devId + "/" + e.getKey());
            if (g == null || !g.enable) continue;
            for (String m : g.members) {
                String[] k = m.split("/", 2);
                if (!k[0].equals(devId)) out.computeIfAbsent(k[0], x -> new LinkedHashMap<>()).put(k[1], e.getValue());
            }
        }
        return out;
    }
}
