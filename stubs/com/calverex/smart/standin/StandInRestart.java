// Stand-in for a device's reboot protocol as the platform's cloud relays it: each device keeps its
// scheduled-restart timers (added, listed, changed) and takes restart requests. The stand-in cloud
// runs no clock, so a scheduled restart does not happen at its time.
package com.calverex.smart.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class StandInRestart {

    private static final Map<String, JSONArray> TIMERS = new HashMap<>();
    private static int nextTid = 1;

    private StandInRestart() {
    }

    static synchronized void clear() {
        TIMERS.clear();
    }

    /** Answers one request of the reboot protocol ("rebootType": query, add, update, immediate). */
    static synchronized Object handle(JSONObject p) {
        String devId = p.getString("devId");
        StandInCloud c = StandInCloud.get();
        c.requireUser();
        if (c.deviceOrNull(devId) == null) throw new CloudException(StandInCloud.NOT_FOUND, "no device " + devId);
        JSONArray timers = TIMERS.computeIfAbsent(devId, k -> new JSONArray());
        String type = p.getString("rebootType");
        JSONObject answer = new JSONObject();
        answer.put("rebootType", type);
        if ("query".equals(type)) {
            answer.put("timers", timers);
        } else if ("add".equals(type)) {
            JSONArray tids = new JSONArray();
            for (Object o : p.getJSONArray("timers")) {
                JSONObject t = (JSONObject) JSONObject.toJSON(o);
                t.put("tid", String.valueOf(nextTid++));
                timers.add(t);
                tids.add(t.getString("tid"));
            }
            answer.put("tids", tids);
        } else if ("update".equals(type)) {
            JSONObject found = null;
            for (Object o : timers) {
                if (((JSONObject) o).getString("tid").equals(p.getString("tid"))) found = (JSONObject) o;
            }
            if (found == null) throw new CloudException(StandInCloud.NOT_FOUND, "no timer " + p.getString("tid"));
            found.put("loops", p.getString("loops"));
            found.put("time", p.getString("time"));
            found.put("status", p.getBooleanValue("status"));
        } else if (!"immediate".equals(type)) {
            throw new CloudException("1000", "unknown reboot type " + type);
        }
        return answer;
    }
}
