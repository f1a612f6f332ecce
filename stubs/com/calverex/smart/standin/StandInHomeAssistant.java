// Stand-in for the IoT platform cloud's Home Assistant link: the times at which a Home Assistant server
// was authorized on each user's account. The server's linking (an OAuth grant outside the app) is authorize(); the app
// reads the authorizations and withdraws them. The tree names no API for either, so thing.m.homeassistant.info and
// thing.m.homeassistant.deauthorize are named from the callers' methods. Cleared with StandInCloud.
package com.calverex.smart.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StandInHomeAssistant {

    /** Each user's authorization times (by uid), oldest first. */
    private static final Map<String, List<Long>> AUTHORIZED = new HashMap<>();

    private StandInHomeAssistant() {
    }

    static synchronized void clear() {
        AUTHORIZED.clear();
    }

    private static List<Long> authorizations() {
        return AUTHORIZED.computeIfAbsent(StandInCloud.get().requireUser().uid, k -> new ArrayList<>());
    }

    /** A Home Assistant server linking the logged-in user's account now. */
    public static synchronized void authorize() {
        authorizations().add(System.currentTimeMillis());
    }

    /** thing.m.homeassistant.info: the user's authorizations. */
    static synchronized JSONObject info() {
        JSONArray details = new JSONArray();
        for (long time : authorizations()) {
            JSONObject d = new JSONObject();
            d.put("authTime", time);
            details.add(d);
        }
        JSONObject info = new JSONObject();
        info.put("authorizationDetails", details);
        return info;
    }

    /** thing.m.homeassistant.deauthorize: withdraws every authorization; 1 once done. */
    static synchronized int deauthorize() {
        List<Long> list = authorizations();
        if (list.isEmpty()) throw new CloudException("NOT_AUTHORIZED", "Home Assistant is not authorized");
        list.clear();
        return 1;
    }
}
