// Stand-in for the platform cloud's firmware updates (OTA) of the stand-in devices: the cloud keeps
// the newest firmware of each stand-in product; a device whose version (DeviceBean.verSw) is older
// is offered it. A confirmed upgrade runs on the device for UPGRADE_MILLIS of the main looper's
// clock; the progress query reports how far it is, and at its end the device runs the new version.
package com.calverex.smart.standin;

import android.os.SystemClock;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.HashMap;
import java.util.Map;

public final class StandInOta {

    /** How long a device takes to install a firmware. */
    static final long UPGRADE_MILLIS = 10_000;
    /** The newest firmware of the main module the cloud holds for each stand-in product. */
    static final String LATEST = "1.1.0";
    static final String LATEST_DESC = "Improves the stability of the device's connection.";

    /** Running upgrades: device id to the uptime it started at. */
    private static final Map<String, Long> RUNNING = new HashMap<>();
    /** Devices whose last upgrade ended with the new version. */
    private static final java.util.Set<String> FINISHED = new java.util.HashSet<>();
    /** The auto-upgrade switch of each device. */
    private static final Map<String, Boolean> AUTO = new HashMap<>();

    private StandInOta() {
    }

    static synchronized void clear() {
        RUNNING.clear();
        FINISHED.clear();
        AUTO.clear();
    }

    private static DeviceBean device(String devId) {
        StandInCloud c = StandInCloud.get();
        c.requireUser();
        return c.device(devId);
    }

    /** Compares dotted versions number by number ("1.0.9" < "1.0.10"). */
    static int compare(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\.");
        String[] y = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    /** The device's firmware list: its main module with the current and the offered version. */
    static synchronized JSONArray info(String devId) {
        DeviceBean d = device(devId);
        JSONObject m = new JSONObject();
        m.put("type", 0);
        m.put("typeDesc", "Main module");
        m.put("currentVersion", d.verSw);
        m.put("version", LATEST);
        m.put("desc", LATEST_DESC);
        m.put("upgradeType", 0);
        m.put("controlType", 1);
        m.put("timeout", UPGRADE_MILLIS / 1000);
        m.put("upgradeStatus", RUNNING.containsKey(devId) ? 2 : compare(d.verSw, LATEST) < 0 ? 1 : 0);
        JSONArray list = new JSONArray();
        list.add(m);
        return list;
    }

    /** Starts the upgrade of the device's main module; an offline or up-to-date device refuses it. */
    static synchronized boolean confirm(String devId) {
        DeviceBean d = device(devId);
        if (!d.isOnline) throw new CloudException("DEVICE_OFFLINE", "The device is offline");
        if (!RUNNING.containsKey(devId)) {
            if (compare(d.verSw, LATEST) >= 0) throw new CloudException("NO_NEW_VERSION", "The firmware is up to date");
            final long start = SystemClock.uptimeMillis();
            RUNNING.put(devId, start);
            FINISHED.remove(devId);
            StandInCloud.get().postDelayed(() -> finish(devId, start), UPGRADE_MILLIS);
        }
        return true;
    }

    /** Stops a running upgrade before it ends; the device keeps its version. */
    static synchronized boolean cancel(String devId) {
        device(devId);
        return RUNNING.remove(devId) != null;
    }

    /** The device ends the upgrade it started at that time (unless it was cancelled). */
    private static synchronized void finish(String devId, long start) {
        Long running = RUNNING.get(devId);
        if (running == null || running != start || StandInCloud.get().deviceOrNull(devId) == null) return;
        RUNNING.remove(devId);
        FINISHED.add(devId);
        StandInCloud.get().setFirmwareVersion(devId, LATEST);
    }

    /** How far the upgrade is (OTAProgressBean): status 2 and the percent while it runs, 3 once it ended, 0 when none ran. */
    static synchronized JSONObject progress(String devId) {
        device(devId);
        JSONObject p = new JSONObject();
        Long start = RUNNING.get(devId);
        if (start != null) {
            p.put("status", 2);
            p.put("progress", (int) Math.min(99, (SystemClock.uptimeMillis() - start) * 100 / UPGRADE_MILLIS));
        } else {
            p.put("status", FINISHED.contains(devId) ? 3 : 0);
            p.put("progress", FINISHED.contains(devId) ? 100 : 0);
        }
        return p;
    }

    static synchronized boolean setAuto(String devId, boolean on) {
        device(devId);
        AUTO.put(devId, on);
        return on;
    }
}
