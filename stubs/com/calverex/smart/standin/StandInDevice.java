// Stand-in for the devices the IoT platform drives (a plug, a light, a sensor, a camera): each kind
// has its data points, answers a data point command by changing its state, and reports back what
// changed, including the readings that follow from the command.
package com.calverex.smart.standin;

import com.calverex.smart.android.device.bean.SchemaBean;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.ArrayList;
import java.util.Map;

public final class StandInDevice {

    public enum Kind {
        PLUG("cz", "Smart Plug"),
        LIGHT("dj", "Smart Light"),
        SENSOR("wsdcg", "Temperature Sensor"),
        CAMERA("sp", "Smart Camera");

        public final String category;
        public final String defaultName;

        Kind(String category, String defaultName) {
            this.category = category;
            this.defaultName = defaultName;
        }

        public String productId() {
            return "standin_" + name().toLowerCase();
        }
    }

    private StandInDevice() {
    }

    /** Data point definitions of a kind: id, code, mode (rw/ro), type and its property JSON. */
    public static List<SchemaBean> schema(Kind kind) {
        List<SchemaBean> s = new ArrayList<>();
        switch (kind) {
            case PLUG:
                s.add(new SchemaBean("1", "switch_1", "Switch", "rw", "bool", "{\"type\":\"bool\"}"));
                s.add(new SchemaBean("9", "countdown_1", "Countdown", "rw", "value", "{\"type\":\"value\",\"min\":0,\"max\":86400,\"step\":1,\"scale\":0,\"unit\":\"s\"}"));
                s.add(new SchemaBean("19", "cur_power", "Power", "ro", "value", "{\"type\":\"value\",\"min\":0,\"max\":50000,\"step\":1,\"scale\":1,\"unit\":\"W\"}"));
                break;
            case LIGHT:
                s.add(new SchemaBean("20", "switch_led", "Switch", "rw", "bool", "{\"type\":\"bool\"}"));
                s.add(new SchemaBean("21", "work_mode", "Mode", "rw", "enum", "{\"type\":\"enum\",\"range\":[\"white\",\"colour\",\"scene\"]}"));
                s.add(new SchemaBean("22", "bright_value", "Brightness", "rw", "value", "{\"type\":\"value\",\"min\":10,\"max\":1000,\"step\":1,\"scale\":0}"));
                s.add(new SchemaBean("23", "temp_value", "Colour temperature", "rw", "value", "{\"type\":\"value\",\"min\":0,\"max\":1000,\"step\":1,\"scale\":0}"));
                s.add(new SchemaBean("24", "colour_data", "Colour", "rw", "string", "{\"type\":\"string\",\"maxlen\":255}"));
                break;
            case SENSOR:
                s.add(new SchemaBean("1", "temp_current", "Temperature", "ro", "value", "{\"type\":\"value\",\"min\":-200,\"max\":600,\"step\":1,\"scale\":1,\"unit\":\"\u2103\"}"));
                s.add(new SchemaBean("2", "humidity_value", "Humidity", "ro", "value", "{\"type\":\"value\",\"min\":0,\"max\":100,\"step\":1,\"scale\":0,\"unit\":\"%\"}"));
                s.add(new SchemaBean("10", "maxtemp_set", "Upper limit", "rw", "value", "{\"type\":\"value\",\"min\":-200,\"max\":600,\"step\":1,\"scale\":1}"));
                s.add(new SchemaBean("11", "mintemp_set", "Lower limit", "rw", "value", "{\"type\":\"value\",\"min\":-200,\"max\":600,\"step\":1,\"scale\":1}"));
                s.add(new SchemaBean("14", "temp_alarm", "Temperature alarm", "ro", "enum", "{\"type\":\"enum\",\"range\":[\"loweralarm\",\"upperalarm\",\"cancel\"]}"));
                break;
            case CAMERA:
                s.add(new SchemaBean("101", "basic_indicator", "Indicator", "rw", "bool", "{\"type\":\"bool\"}"));
                s.add(new SchemaBean("104", "basic_osd", "Time watermark", "rw", "bool", "{\"type\":\"bool\"}"));
                s.add(new SchemaBean("103", "basic_flip", "Flip", "rw", "bool", "{\"type\":\"bool\"}"));
                s.add(new SchemaBean("106", "motion_sensitivity", "Motion sensitivity", "rw", "enum", "{\"type\":\"enum\",\"range\":[\"0\",\"1\",\"2\"]}"));
                s.add(new SchemaBean("108", "basic_nightvision", "Night vision", "rw", "enum", "{\"type\":\"enum\",\"range\":[\"auto\",\"off\",\"on\"]}"));
                s.add(new SchemaBean("188", "basic_anti_flicker", "Anti-flicker", "rw", "enum", "{\"type\":\"enum\",\"range\":[\"0\",\"1\",\"2\"]}"));
                s.add(new SchemaBean("134", "motion_switch", "Motion alarm", "rw", "bool", "{\"type\":\"bool\"}"));
                s.add(new SchemaBean("150", "record_switch", "Recording", "rw", "bool", "{\"type\":\"bool\"}"));
                s.add(new SchemaBean("116", "ptz_stop", "PTZ stop", "rw", "bool", "{\"type\":\"bool\"}"));
                s.add(new SchemaBean("119", "ptz_control", "PTZ direction", "rw", "enum", "{\"type\":\"enum\",\"range\":[\"0\",\"1\",\"2\",\"3\",\"4\",\"5\",\"6\",\"7\"]}"));
                s.add(new SchemaBean("211", "onvif_auth_method", "ONVIF authentication", "rw", "enum", "{\"type\":\"enum\",\"range\":[\"0\",\"1\"]}"));
                s.add(new SchemaBean("212", "ipc_collision_alert", "Collision alert", "rw", "bool", "{\"type\":\"bool\"}"));
                s.add(new SchemaBean("213", "ipc_auto_lock_screen", "Auto lock screen", "rw", "enum", "{\"type\":\"enum\",\"range\":[\"0\",\"60\",\"300\",\"5400\"]}"));
                s.add(new SchemaBean("214", "screen_off_time", "Screen off time", "rw", "value", "{\"type\":\"value\",\"min\":10,\"max\":300,\"step\":10,\"scale\":0,\"unit\":\"s\"}"));
                s.add(new SchemaBean("215", "pir_alarm_interval", "PIR alarm interval", "rw", "enum", "{\"type\":\"enum\",\"range\":[\"30\",\"60\",\"180\"]}"));
                s.add(new SchemaBean("216", "recording_time", "Recording time", "rw", "enum", "{\"type\":\"enum\",\"range\":[\"1\",\"2\",\"3\"]}"));
                s.add(new SchemaBean("217", "onvif_switch", "ONVIF", "rw", "bool", "{\"type\":\"bool\"}"));
                s.add(new SchemaBean("218", "pir_switch", "PIR", "rw", "enum", "{\"type\":\"enum\",\"range\":[\"0\",\"1\",\"2\",\"3\"]}"));
                s.add(new SchemaBean("219", "motion_interval", "Motion alarm interval", "rw", "enum", "{\"type\":\"enum\",\"range\":[\"1\",\"3\",\"5\"]}"));
                s.add(new SchemaBean("220", "ipc_privacy_zone", "Privacy zone", "rw", "bool", "{\"type\":\"bool\"}"));
                s.add(new SchemaBean("221", "ipc_cv_sensitive", "Detection sensitivity", "rw", "enum", "{\"type\":\"enum\",\"range\":[\"0\",\"1\",\"2\"]}"));
                s.add(new SchemaBean("222", "ipc_parking_select", "Parking recording", "rw", "enum", "{\"type\":\"enum\",\"range\":[\"0\",\"1\"]}"));
                // the camera's own Wi-Fi hotspot (AP mode): its state and configuration as a JSON object
                s.add(new SchemaBean("223", "ipc_ap_mode", "AP mode", "rw", "string", "{\"type\":\"string\",\"maxlen\":255}"));
                // the siren (siren_switch, SirenFunc's row) and the values the siren and display adjust pages slide (those five codes are ours: no line names them)
                s.add(new SchemaBean("230", "siren_switch", "Siren", "rw", "bool", "{\"type\":\"bool\"}"));
                s.add(new SchemaBean("231", "siren_volume", "Siren volume", "rw", "value", "{\"type\":\"value\",\"min\":1,\"max\":100,\"step\":1,\"scale\":0}"));
                s.add(new SchemaBean("232", "siren_duration", "Siren time", "rw", "value", "{\"type\":\"value\",\"min\":10,\"max\":300,\"step\":10,\"scale\":0,\"unit\":\"s\"}"));
                s.add(new SchemaBean("233", "basic_brightness", "Brightness", "rw", "value", "{\"type\":\"value\",\"min\":0,\"max\":100,\"step\":1,\"scale\":0}"));
                s.add(new SchemaBean("234", "basic_contrast", "Contrast", "rw", "value", "{\"type\":\"value\",\"min\":0,\"max\":100,\"step\":1,\"scale\":0}"));
                s.add(new SchemaBean("235", "basic_saturation", "Saturation", "rw", "value", "{\"type\":\"value\",\"min\":0,\"max\":100,\"step\":1,\"scale\":0}"));
                // out of bounds (cross line) detection, OutOfBoundsFunc's point, and the detection area the area page draws (motion_area, one area as JSON: the form is ours)
                s.add(new SchemaBean("236", "out_off_bounds", "Out of bounds alarm", "rw", "bool", "{\"type\":\"bool\"}"));
                s.add(new SchemaBean("237", "motion_area", "Detection area", "rw", "string", "{\"type\":\"string\",\"maxlen\":255}"));
                // the ONVIF password: a change (onvif_change_pwd, JSON {"old","new"}: code and form ours) and whether it was ever changed
                s.add(new SchemaBean("238", "onvif_change_pwd", "ONVIF password change", "rw", "string", "{\"type\":\"string\",\"maxlen\":255}"));
                s.add(new SchemaBean("239", "onvif_pw_changed", "ONVIF password changed", "ro", "bool", "{\"type\":\"bool\"}"));
                // the battery level under which the camera alerts (the battery page's; the code is ours: no line names it)
                s.add(new SchemaBean("240", "electric_low_power_tip", "Low battery alert", "rw", "value", "{\"type\":\"value\",\"min\":10,\"max\":50,\"step\":10,\"scale\":0,\"unit\":\"%\"}"));
                // how long a doorbell's chime rings, in seconds (the chime settings page's; the code is ours: no line names it)
                s.add(new SchemaBean("241", "chime_runtime", "Chime duration", "rw", "value", "{\"type\":\"value\",\"min\":5,\"max\":30,\"step\":1,\"scale\":0,\"unit\":\"s\"}"));
                // a base station's storages (the stand-in camera stands in for one; codes and forms ours: no line names them):
                // the supported ones, a bit each, the one recorded to, its state (StorageStatusDp's code) and its space in KB
                s.add(new SchemaBean("242", "support_storage", "Supported storages", "ro", "value", "{\"type\":\"value\",\"min\":0,\"max\":255,\"step\":1,\"scale\":0}"));
                s.add(new SchemaBean("243", "select_storage", "Recording storage", "rw", "value", "{\"type\":\"value\",\"min\":0,\"max\":255,\"step\":1,\"scale\":0}"));
                s.add(new SchemaBean("244", "storage_status", "Storage state", "ro", "value", "{\"type\":\"value\",\"min\":1,\"max\":5,\"step\":1,\"scale\":0}"));
                s.add(new SchemaBean("245", "storage_capacity", "Storage space", "ro", "string", "{\"type\":\"string\",\"maxlen\":255}"));
                // face recognition on the camera (FaceFunc's ipc_face_detection: the face page's switch)
                s.add(new SchemaBean("246", "ipc_face_detection", "Face recognition", "rw", "bool", "{\"type\":\"bool\"}"));
                break;
        }
        return s;
    }

    /** The state a device of this kind starts in. */
    public static Map<String, Object> initialDps(Kind kind) {
        Map<String, Object> d = new LinkedHashMap<>();
        switch (kind) {
            case PLUG:
                d.put("1", false);
                d.put("9", 0);
                d.put("19", 0);
                break;
            case LIGHT:
                d.put("20", false);
                d.put("21", "white");
                d.put("22", 1000);
                d.put("23", 500);
                d.put("24", "000003e803e8");
                break;
            case SENSOR:
                d.put("1", 215);
                d.put("2", 45);
                d.put("10", 390);
                d.put("11", 0);
                d.put("14", "cancel");
                break;
            case CAMERA:
                d.put("101", true);
                d.put("103", false);
                d.put("104", true);
                d.put("106", "1");
                d.put("108", "auto");
                d.put("188", "0");
                d.put("134", false);
                d.put("150", true);
                d.put("116", false);
                d.put("119", "0");
                d.put("211", "0");
                d.put("212", false);
                d.put("213", "0");
                d.put("214", 60);
                d.put("215", "60");
                d.put("216", "1");
                d.put("217", false);
                d.put("218", "0");
                d.put("219", "1");
                d.put("220", false);
                d.put("221", "1");
                d.put("222", "0");
                d.put("223", "{\"is_ap\":0,\"ap_enable\":0,\"ap_ssid\":\"SmartCamera-AP\"}");
                d.put("230", false);
                d.put("231", 50);
                d.put("232", 60);
                d.put("233", 50);
                d.put("234", 50);
                d.put("235", 50);
                d.put("236", false);
                d.put("237", "");
                d.put("238", "");
                d.put("239", false);
                d.put("240", 20);
                d.put("241", 10);
                d.put("242", 3);
                d.put("243", 1);
                d.put("244", 1);
                d.put("245", "1048576|524288|524288");
                d.put("246", false);
                break;
        }
        return d;
    }

    /**
     * Applies a command to a device's state and returns every data point that changed, the readings
     * that follow from it included. A read-only or unknown data point, or a value of the wrong type,
     * is refused.
     */
    public static Map<String, Object> apply(Kind kind, Map<String, Object> state, Map<String, Object> command) {
        Map<String, SchemaBean> byId = new LinkedHashMap<>();
        for (SchemaBean b : schema(kind)) byId.put(b.id, b);
        Map<String, Object> changed = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : command.entrySet()) {
            SchemaBean b = byId.get(e.getKey());
            if (b == null) throw new CloudException("DP_NOT_EXIST", "no data point " + e.getKey());
            if ("ro".equals(b.mode)) throw new CloudException("DP_READ_ONLY", "data point " + b.code + " is read-only");
            Object v = coerce(b, e.getValue());
            state.put(b.id, v);
            changed.put(b.id, v);
        }
        switch (kind) {
            case PLUG:
                if (changed.containsKey("1")) {
                    Object power = Boolean.TRUE.equals(state.get("1")) ? 1200 : 0;
                    state.put("19", power);
                    changed.put("19", power);
                }
                break;
            case SENSOR:
                if (changed.containsKey("10") || changed.containsKey("11")) {
                    int t = ((Number) state.get("1")).intValue();
                    String alarm = t > ((Number) state.get("10")).intValue() ? "upperalarm"
                            : t < ((Number) state.get("11")).intValue() ? "loweralarm" : "cancel";
                    if (!alarm.equals(state.get("14"))) {
                        state.put("14", alarm);
                        changed.put("14", alarm);
                    }
                }
                break;
            case CAMERA:
                // a new ONVIF password is kept (the current one is not checked: no line gives the factory password)
                if (changed.containsKey("238")) {
                    String password = com.alibaba.fastjson.JSON.parseObject((String) changed.get("238")).getString("new");
                    if (password == null || password.isEmpty()) throw new CloudException("DP_TYPE_ERROR", "no new ONVIF password");
                    state.put("239", true);
                    changed.put("239", true);
                }
                break;
            default:
                break;
        }
        return changed;
    }

    private static Object coerce(SchemaBean b, Object v) {
        switch (b.schemaType) {
            case "bool":
                if (v instanceof Boolean) return v;
                if ("true".equals(String.valueOf(v)) || "false".equals(String.valueOf(v))) return Boolean.valueOf(String.valueOf(v));
                break;
            case "value":
                if (v instanceof Number) return ((Number) v).intValue();
                try {
                    return Integer.parseInt(String.valueOf(v));
                } catch (NumberFormatException ignored) {
                }
                break;
            default:
                if (v instanceof String) return v;
        }
        throw new CloudException("DP_TYPE_ERROR", "bad value " + v + " for " + b.code);
    }

    /** The alarm text a change reports, or null when it raises none. */
    public static String alarmOf(Kind kind, Map<String, Object> changed) {
        if (kind == Kind.SENSOR && changed.containsKey("14") && !"cancel".equals(changed.get("14"))) {
            return "upperalarm".equals(changed.get("14")) ? "Temperature above the upper limit" : "Temperature below the lower limit";
        }
        return null;
    }
}
