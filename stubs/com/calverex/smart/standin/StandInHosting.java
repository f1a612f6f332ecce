// Stand-in for the platform cloud's home hosting API (thing.m.security.hosting.*, thing.m.security.mc.setting.value.get:
// the value-added service settings page): per home, whether hosting is switched on. This cloud sells no hosting
// package, so a home's hosting service may host no camera or sensor and the service keeps no setting values. A home's
// location for the service (thing.m.security.location.info.*: its address and the member's remark) is kept as sent.
// Whether a home's monitoring centre service is on (thing.m.security.mc.service.state.get/switch, names of ours: state
// 2 when on, 0 when off, as the professional monitoring skill page reads it) is kept as switched.
package com.calverex.smart.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

final class StandInHosting {
    private static final Map<Long, Boolean> ENABLED = new HashMap<>();
    private static final Map<Long, JSONObject> LOCATIONS = new HashMap<>();
    private static final Map<Long, Boolean> MONITORING = new HashMap<>();

    private StandInHosting() {
    }

    static synchronized void clear() {
        ENABLED.clear();
        LOCATIONS.clear();
        MONITORING.clear();
    }

    private static long home(long homeId) {
        if (StandInCloud.get().homeViewOrNull(homeId) == null) throw new CloudException(StandInCloud.NOT_FOUND, "no home " + homeId);
        return homeId;
    }

    static synchronized boolean state(long homeId) {
        return Boolean.TRUE.equals(ENABLED.get(home(homeId)));
    }

    static synchronized boolean setState(long homeId, boolean enabled) {
        ENABLED.put(home(homeId), enabled);
        return true;
    }

    static JSONObject service(long homeId) {
        home(homeId);
        JSONObject o = new JSONObject();
        o.put("cameraCount", 0);
        o.put("cameraUsed", 0);
        o.put("sensorCount", 0);
        o.put("sensorUsed", 0);
        return o;
    }

    /** The home's location as last sent (none yet: no field set). */
    static synchronized JSONObject location(long homeId) {
        JSONObject o = LOCATIONS.get(home(homeId));
        return o == null ? new JSONObject() : o;
    }

    static synchronized boolean saveLocation(long homeId, String location) {
        LOCATIONS.put(home(homeId), JSON.parseObject(location));
        return true;
    }

    static JSONObject settingValues(long homeId) {
        home(homeId);
        JSONObject o = new JSONObject();
        o.put("step", new JSONArray());
        return o;
    }

    static synchronized JSONObject monitorState(long homeId) {
        JSONObject o = new JSONObject();
        o.put("state", Boolean.TRUE.equals(MONITORING.get(home(homeId))) ? 2 : 0);
        return o;
    }

    static synchronized boolean switchMonitor(long homeId, boolean on) {
        MONITORING.put(home(homeId), on);
        return true;
    }
}
