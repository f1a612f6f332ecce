// Stand-in for the platform cloud's security device rule API (thing.m.security.rule.*: the security settings'
// device rule pages, armed/rule): which conditions of a home's sensor raise an alarm. A sensor's rule template has
// a slot for each alarm condition its reported data points can give (a number above or below a value, an enum value);
// a home keeps the slots a member turned on, with their values, until the rules are reset. A device the home's
// 24-hour mode guards is always armed ("defense").
package com.calverex.smart.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.security.enums.ModeType;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class StandInDeviceRules {
    /** home id/device id to the slots turned on: template id to its value. */
    private static final Map<String, Map<String, String>> SAVED = new HashMap<>();

    private StandInDeviceRules() {
    }

    static synchronized void clear() {
        SAVED.clear();
    }

    private static StandInCloud c() {
        return StandInCloud.get();
    }

    private static DeviceBean sensor(long homeId, String devId) {
        c().home(homeId);
        for (DeviceBean d : c().devices(homeId)) {
            if (d.devId.equals(devId) && c().kindOf(devId) == StandInDevice.Kind.SENSOR) return d;
        }
        throw new CloudException(StandInCloud.NOT_FOUND, "no rules for device " + devId);
    }

    /** The home's sensors, each with whether the 24-hour mode guards it (1) or not (0). */
    static JSONArray status(long homeId) {
        c().home(homeId);
        List<String> always = StandInSecurity.guardIds(homeId, ModeType.MODE_24HOUR);
        JSONArray out = new JSONArray();
        for (DeviceBean d : c().devices(homeId)) {
            if (c().kindOf(d.devId) != StandInDevice.Kind.SENSOR) continue;
            JSONObject o = new JSONObject();
            o.put("deviceId", d.devId);
            o.put("defense", always.contains(d.devId) ? 1 : 0);
            out.add(o);
        }
        return out;
    }

    /** The device's rule template: per reported number or enum data point its condition slots, with what is saved. */
    static synchronized JSONObject rules(long homeId, String devId) {
        sensor(homeId, devId);
        Map<String, String> saved = SAVED.getOrDefault(homeId + "/" + devId, new HashMap<>());
        JSONArray dps = new JSONArray();
        for (SchemaBean s : StandInDevice.schema(StandInDevice.Kind.SENSOR)) {
            if (!"ro".equals(s.mode) || !("value".equals(s.schemaType) || "enum".equals(s.schemaType))) continue;
            JSONObject property = JSON.parseObject(s.property);
            JSONObject names = new JSONObject();
            names.put(s.code, s.name);
            JSONArray slots = new JSONArray();
            if ("value".equals(s.schemaType)) {
                int scale = property.getIntValue("scale");
                for (String expr : new String[]{"<", ">"}) {
                    names.put(expr, expr);
                    JSONObject slot = slot(s.id + "_" + slots.size(), "value", saved);
                    slot.put("range", new JSONArray(Arrays.<Object>asList("<", ">")));
                    slot.put("min", BigDecimal.valueOf(property.getLongValue("min"), scale).doubleValue());
                    slot.put("max", BigDecimal.valueOf(property.getLongValue("max"), scale).doubleValue());
                    slot.put("step", BigDecimal.valueOf(property.getLongValue("step"), scale).doubleValue());
                    slot.put("scale", scale);
                    slot.put("unit", property.getString("unit") == null ? "" : property.getString("unit"));
                    slots.add(slot);
                }
            } else {
                JSONArray range = property.getJSONArray("range");
                for (int i = 0; i < range.size(); i++) {
                    names.put(range.getString(i), range.getString(i));
                    JSONObject slot = slot(s.id + "_" + i, "enum", saved);
                    slot.put("range", range);
                    slots.add(slot);
                }
            }
            JSONObject dp = new JSONObject();
            dp.put("dpCode", s.code);
            dp.put("multiLangMap", names);
            dp.put("deviceTemplateItemList", slots);
            dps.add(dp);
        }
        JSONObject o = new JSONObject();
        o.put("reset", saved.isEmpty() ? 0 : 1);
        o.put("dpTemplateVOList", dps);
        return o;
    }

    private static JSONObject slot(String templateId, String type, Map<String, String> saved) {
        JSONObject slot = new JSONObject();
        slot.put("templateId", templateId);
        slot.put("type", type);
        slot.put("enable", saved.containsKey(templateId) ? 1 : 0);
        slot.put("value", saved.getOrDefault(templateId, ""));
        slot.put("currentVersionSupport", 1);
        return slot;
    }

    /** Keeps the slots turned on in [data] (a JSON list of templateId, enable and value). */
    static synchronized boolean save(long homeId, String devId, String data) {
        sensor(homeId, devId);
        Map<String, String> on = new HashMap<>();
        for (Object item : JSON.parseArray(data)) {
            JSONObject slot = (JSONObject) item;
            if (slot.getIntValue("enable") == 1) on.put(slot.getString("templateId"), slot.getString("value"));
        }
        if (on.isEmpty()) SAVED.remove(homeId + "/" + devId);
        else SAVED.put(homeId + "/" + devId, on);
        return true;
    }

    /** Back to the template: no slot on. */
    static synchronized boolean reset(long homeId, String devId) {
        sensor(homeId, devId);
        SAVED.remove(homeId + "/" + devId);
        return true;
    }
}
