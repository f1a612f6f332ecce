// Stand-in for the platform cloud's scene recommendations: each home's recommended scene templates
// (none until a test adds one with addTemplate), each a tap-to-run scene or an automation, maybe tied
// to devices of the home (its actions turn each of them on), which the home may add as scenes of its own. The tree names no recommendation API, so
// thing.m.linkage.recommend.list and thing.m.linkage.recommend.add are ours.
package com.calverex.smart.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StandInRecommendations {

    /** home id to its templates, in the order they were added. */
    private static final Map<Long, List<JSONObject>> TEMPLATES = new HashMap<>();

    private StandInRecommendations() {
    }

    static synchronized void clear() {
        TEMPLATES.clear();
    }

    /**
     * Recommends a template to the home: a tap-to-run scene, else an automation, tied to these devices: an action for
     * each that turns on its first switch (the first writable boolean data point of its kind).
     */
    public static synchronized void addTemplate(long homeId, String recommendId, String name, boolean automation, String... devIds) {
        JSONObject t = new JSONObject();
        t.put("recommendId", recommendId);
        t.put("name", name);
        t.put("recommendSource", "cloud");
        // An automation's template runs on a schedule: one timer condition (entity type 6), every day at 18:00.
        JSONArray conditions = new JSONArray();
        if (automation) conditions.add(new JSONObject().fluentPut("entityType", 6).fluentPut("entityName", "timer")
                .fluentPut("expr", new JSONArray().fluentAdd(new JSONObject().fluentPut("loops", "1111111").fluentPut("time", "18:00"))));
        t.put("conditions", conditions);
        t.put("devIds", new JSONArray(new ArrayList<>(Arrays.asList(devIds))));
        JSONArray actions = new JSONArray();
        for (String devId : devIds) {
            DeviceBean d = StandInCloud.get().deviceOrNull(devId);
            StandInDevice.Kind kind = StandInCloud.get().kindOf(devId);
            if (d == null || kind == null) continue;
            for (SchemaBean dp : StandInDevice.schema(kind)) {
                if (!"bool".equals(dp.schemaType) || !"rw".equals(dp.mode)) continue;
                actions.add(new JSONObject().fluentPut("entityId", devId).fluentPut("entityName", d.name)
                        .fluentPut("productId", d.productId).fluentPut("actionExecutor", "dpIssue")
                        .fluentPut("executorProperty", new JSONObject().fluentPut(dp.id, true)));
                break;
            }
        }
        t.put("actions", actions);
        TEMPLATES.computeIfAbsent(homeId, k -> new ArrayList<>()).add(t);
    }

    /** The home's templates (API thing.m.linkage.recommend.list). */
    static synchronized JSONArray list(long homeId) {
        StandInCloud.get().requireUser();
        JSONArray out = new JSONArray();
        for (JSONObject t : TEMPLATES.getOrDefault(homeId, new ArrayList<>())) out.add(t.clone());
        return out;
    }

    /**
     * Adds a template to the home as a scene of its own, with the template's name, conditions and actions (API
     * thing.m.linkage.recommend.add, ours): the new scene's rule id. No stand-in template is paid.
     */
    static synchronized JSONObject add(long homeId, String templateId) {
        for (JSONObject t : TEMPLATES.getOrDefault(homeId, new ArrayList<>())) {
            if (!t.getString("recommendId").equals(templateId)) continue;
            JSONObject scene = new JSONObject().fluentPut("name", t.getString("name")).fluentPut("conditions", t.getJSONArray("conditions").clone())
                    .fluentPut("actions", t.getJSONArray("actions").clone());
            return new JSONObject().fluentPut("ruleId", StandInCloud.get().saveScene(homeId, scene).getString("id"));
        }
        throw new CloudException(StandInCloud.NOT_FOUND, "no recommended template " + templateId);
    }

    /** For each of the devices, the home's templates tied to it (devices with none left out). */
    public static synchronized Map<String, List<JSONObject>> forDevices(long homeId, List<String> devIds) {
        Map<String, List<JSONObject>> out = new LinkedHashMap<>();
        for (String devId : devIds) {
            for (JSONObject t : TEMPLATES.getOrDefault(homeId, new ArrayList<>())) {
                if (t.getJSONArray("devIds").contains(devId)) out.computeIfAbsent(devId, k -> new ArrayList<>()).add(t);
            }
        }
        return out;
    }
}
