// Stand-in for the platform cloud's security push settings API (thing.m.security.push.*, the security
// settings' notification pages): per home, whether each channel (push, email, sms, voicecall) is on,
// each channel's chosen push configuration ("default" or "customizeConfig"), the custom
// configuration's switches (sound, vibration, do not disturb, by message type) and the do-not-disturb
// period. A new home starts with every channel off, the default configuration chosen, the switches on
// and no period.
package com.calverex.smart.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

final class StandInPushSettings {
    static final String CUSTOM = "customizeConfig";
    private static final String[] CHANNELS = {"push", "email", "sms", "voicecall"};
    private static final String[] SWITCHES = {"Sound", "Vibration", "Do not disturb"};
    private static final Map<String, Setting> SETTINGS = new HashMap<>();
    private static final Map<Long, int[]> CATEGORIES = new HashMap<>();

    private static final class Setting {
        String chosen = "default";
        final int[] switches = {1, 1, 1};
        JSONObject disturb;
    }

    private StandInPushSettings() {
    }

    static synchronized void clear() {
        SETTINGS.clear();
        CATEGORIES.clear();
    }

    private static void checkHome(long homeId) {
        if (StandInCloud.get().homeOrNull(homeId) == null) throw new CloudException("HOME_NOT_EXIST", "home " + homeId + " not found");
    }

    private static int channel(String bizId) {
        for (int i = 0; i < CHANNELS.length; i++) if (CHANNELS[i].equals(bizId)) return i;
        throw new CloudException("PARAM_ILLEGAL", "unknown channel " + bizId);
    }

    private static Setting setting(long homeId, String bizId) {
        checkHome(homeId);
        channel(bizId);
        return SETTINGS.computeIfAbsent(homeId + "/" + bizId, k -> new Setting());
    }

    private static int[] category(long homeId) {
        checkHome(homeId);
        return CATEGORIES.computeIfAbsent(homeId, k -> new int[CHANNELS.length]);
    }

    /** Each channel's switch (1 on, 0 off). */
    static synchronized JSONObject categoryOf(long homeId) {
        int[] c = category(homeId);
        JSONObject o = new JSONObject();
        for (int i = 0; i < CHANNELS.length; i++) o.put(CHANNELS[i], c[i]);
        return o;
    }

    static synchronized boolean setChannel(long homeId, String bizId, int value) {
        category(homeId)[channel(bizId)] = value == 1 ? 1 : 0;
        return true;
    }

    /** The channel's configurations (bizKey empty) or the one named by bizKey. */
    static synchronized JSONArray configs(long homeId, String bizId, String bizKey) {
        Setting s = setting(homeId, bizId);
        JSONArray out = new JSONArray();
        if (bizKey == null || bizKey.isEmpty() || "default".equals(bizKey)) out.add(config(s, "default", new JSONArray()));
        if (bizKey == null || bizKey.isEmpty() || CUSTOM.equals(bizKey)) {
            JSONArray switches = new JSONArray();
            for (int i = 0; i < SWITCHES.length; i++) {
                JSONObject sw = new JSONObject();
                sw.put("name", SWITCHES[i]);
                sw.put("type", i + 1);
                sw.put("sortOrder", i);
                sw.put("value", s.switches[i]);
                if (i == SWITCHES.length - 1) {
                    JSONArray periods = new JSONArray();
                    if (s.disturb != null) periods.add(s.disturb);
                    sw.put("disturbList", periods);
                }
                switches.add(sw);
            }
            out.add(config(s, CUSTOM, switches));
        }
        return out;
    }

    private static JSONObject config(Setting s, String key, JSONArray switches) {
        JSONObject o = new JSONObject();
        o.put("bizKey", key);
        o.put("name", CUSTOM.equals(key) ? "Custom" : "Default");
        o.put("isDefault", key.equals(s.chosen));
        o.put("switchList", switches);
        return o;
    }

    static synchronized boolean choose(long homeId, String bizId, String bizKey) {
        if (!"default".equals(bizKey) && !CUSTOM.equals(bizKey)) throw new CloudException("PARAM_ILLEGAL", "unknown configuration " + bizKey);
        setting(homeId, bizId).chosen = bizKey;
        return true;
    }

    static synchronized boolean setSwitch(long homeId, String bizId, int type, int value) {
        Setting s = setting(homeId, bizId);
        if (type < 1 || type > SWITCHES.length) throw new CloudException("PARAM_ILLEGAL", "unknown message type " + type);
        s.switches[type - 1] = value == 1 ? 1 : 0;
        return true;
    }

    /** Sets the do-not-disturb period ("HH:mm" each); answers its id. */
    static synchronized String setPeriod(long homeId, String bizId, String start, String end) {
        if (!start.matches("\\d{2}:\\d{2}") || !end.matches("\\d{2}:\\d{2}")) throw new CloudException("PARAM_ILLEGAL", "bad time");
        Setting s = setting(homeId, bizId);
        JSONObject d = new JSONObject();
        d.put("id", 1L);
        d.put("bizId", bizId);
        d.put("startTime", start);
        d.put("endTime", end);
        s.disturb = d;
        return "1";
    }
}
