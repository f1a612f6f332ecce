// Stand-in for the IoT platform cloud's social platform bindings: which WeChat ("wx") or LINE ("line")
// account each user's account is bound to. Binding happens through the platform's sign-in, which this machine does not
// offer, so none is ever made here; the app lists the bindings and unbinds one. The tree names no API for
// either, so thing.m.user.third.bind.list and thing.m.user.third.unbind are named from the callers' methods. Cleared with
// StandInCloud.
package com.calverex.smart.standin;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StandInSocialBindings {

    /** Each user's bindings (by uid): platform to the platform account's nickname. */
    private static final Map<String, Map<String, String>> BOUND = new HashMap<>();

    private StandInSocialBindings() {
    }

    static synchronized void clear() {
        BOUND.clear();
    }

    private static Map<String, String> bindings() {
        return BOUND.computeIfAbsent(StandInCloud.get().requireUser().uid, k -> new HashMap<>());
    }

    /** thing.m.user.third.bind.list: each asked platform (comma-joined), bound (status 1) or not (0). */
    static synchronized List<JSONObject> list(String platforms) {
        List<JSONObject> list = new ArrayList<>();
        if (platforms == null) return list;
        for (String platform : platforms.split(",")) {
            if (platform.isEmpty()) continue;
            JSONObject info = new JSONObject();
            info.put("platform", platform);
            info.put("status", bindings().containsKey(platform) ? 1 : 0);
            info.put("nickName", bindings().getOrDefault(platform, ""));
            list.add(info);
        }
        return list;
    }

    /** thing.m.user.third.unbind: unbinds the account from the platform. */
    static synchronized boolean unbind(String platform) {
        if (bindings().remove(platform) == null) {
            throw new CloudException("PARAM_ERROR", "the account is not bound to " + platform);
        }
        return true;
    }
}
