// Stand-in for the cloud's space panel list (the tree names no API: thing.m.space.panel.list comes
// from SpaceRequestParams.getSpacePaneAsync), built from what the cloud holds for each asked room of
// the home: a panel whose abilities are its devices' data points (a switch: BoolButton; a mode:
// EnumView; a reading: ValueDisplay or EnumDisplay; a camera: its video), placed by the template's
// areas "standard", "envir" and "video", and the room's scenes (as the room's scene list gives them).
// A room with no device has a panel with no ability.
package com.calverex.smart.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class StandInSpace {

    private StandInSpace() {
    }

    /** The panels of the home's rooms roomIds, in that order; a room of another home is refused. */
    public static JSONArray panels(long homeId, List<String> roomIds) {
        StandInCloud c = StandInCloud.get();
        HomeBean home = c.home(homeId);
        JSONArray out = new JSONArray();
        if (roomIds == null) return out;
        for (String id : roomIds) {
            long roomId = Long.parseLong(id.trim());
            RoomBean room = c.room(roomId);
            if (c.homeOfRoom(roomId) != home) throw new CloudException("PARAM_ILLEGAL", "room " + roomId + " is not in home " + homeId);
            JSONObject panel = new JSONObject();
            panel.put("spacePanelInfo", info(room));
            panel.put("spacePanelRuleInfo", rules(c, homeId, room));
            out.add(panel);
        }
        return out;
    }

    private static JSONObject info(RoomBean room) {
        JSONArray abilities = new JSONArray();
        JSONArray standard = new JSONArray();
        JSONArray envir = new JSONArray();
        JSONArray video = new JSONArray();
        for (DeviceBean d : room.deviceList) {
            if ("sp".equals(d.category)) {
                JSONObject camera = ability(d, null, null, d.name);
                abilities.add(camera);
                place(video, camera);
                continue;
            }
            List<SchemaBean> dps = new ArrayList<>(d.schemaMap.values());
            dps.sort(Comparator.comparingInt(b -> Integer.parseInt(b.id)));
            boolean named = false;
            for (SchemaBean b : dps) {
                JSONObject property = b.property == null ? new JSONObject() : JSON.parseObject(b.property);
                boolean rw = !"ro".equals(b.mode);
                JSONObject a;
                if (rw && "bool".equals(b.schemaType)) {
                    // the device's first switch carries its name, any other one the data point's too
                    a = ability(d, b, "BoolButton", named ? d.name + " " + b.name : d.name);
                    named = true;
                    JSONObject spec = new JSONObject();
                    spec.put("type", "bool");
                    a.put("dataTypeSpec", spec);
                    place(standard, a);
                } else if (rw && "enum".equals(b.schemaType)) {
                    a = ability(d, b, "EnumView", d.name + " " + b.name);
                    place(standard, a);
                } else if (!rw && "value".equals(b.schemaType)) {
                    a = ability(d, b, "ValueDisplay", d.name + " " + b.name);
                    JSONObject spec = new JSONObject();
                    spec.put("type", "value");
                    spec.put("scale", property.getIntValue("scale"));
                    spec.put("unit", property.getString("unit"));
                    a.put("dataTypeSpec", spec);
                    place(envir, a);
                } else if (!rw && "enum".equals(b.schemaType)) {
                    a = ability(d, b, "EnumDisplay", d.name + " " + b.name);
                    place(envir, a);
                } else {
                    continue;
                }
                if ("enum".equals(b.schemaType)) {
                    JSONArray values = new JSONArray();
                    JSONArray range = property.getJSONArray("range");
                    if (range != null) {
                        for (Object v : range) {
                            JSONObject value = new JSONObject();
                            value.put("key", String.valueOf(v));
                            value.put("text", String.valueOf(v));
                            values.add(value);
                        }
                    }
                    a.getJSONObject("viewData").put("subList", values);
                }
                abilities.add(a);
            }
        }
        JSONArray areas = new JSONArray();
        areas.add(area("standard", standard, 0));
        areas.add(area("envir", envir, 1));
        areas.add(area("video", video, 2));
        JSONObject template = new JSONObject();
        template.put("areas", areas);

        JSONObject info = new JSONObject();
        info.put("roomId", room.roomId);
        info.put("spaceName", room.name);
        info.put("spaceId", String.valueOf(room.roomId));
        info.put("order", room.displayOrder);
        info.put("abilities", abilities);
        info.put("template", template);
        return info;
    }

    private static JSONObject ability(DeviceBean d, SchemaBean b, String viewCode, String text) {
        JSONObject a = new JSONObject();
        a.put("instanceId", b == null ? d.devId : d.devId + "_" + b.id);
        a.put("devId", d.devId);
        a.put("group", false);
        if (b != null) {
            a.put("dpId", Integer.parseInt(b.id));
            a.put("abilityCode", b.code);
            a.put("abilityName", b.name);
            a.put("abilityValue", d.dps.get(b.id));
        }
        JSONObject view = new JSONObject();
        view.put("viewCode", viewCode);
        view.put("text", text);
        a.put("viewData", view);
        return a;
    }

    private static void place(JSONArray area, JSONObject ability) {
        JSONObject at = new JSONObject();
        at.put("instantId", ability.getString("instanceId"));
        area.add(at);
    }

    private static JSONObject area(String code, JSONArray abilities, int order) {
        JSONObject a = new JSONObject();
        a.put("areaCode", code);
        a.put("order", order);
        a.put("abilities", abilities);
        return a;
    }

    /** The room's scenes: those saved for it, else the home's scenes acting on its devices or groups. */
    private static JSONArray rules(StandInCloud c, long homeId, RoomBean room) {
        Set<String> ids = new HashSet<>();
        for (DeviceBean d : room.deviceList) ids.add(d.devId);
        for (GroupBean g : room.groupList) ids.add(String.valueOf(g.id));
        List<JSONObject> saved = c.roomScenes(room.roomId);
        JSONArray out = new JSONArray();
        for (JSONObject s : saved != null ? saved : c.scenesActingOn(homeId, ids)) {
            JSONObject r = new JSONObject();
            r.put("ruleId", s.getString("id"));
            r.put("name", s.getString("name"));
            r.put("icon", s.getString("coverIcon"));
            r.put("color", s.getString("displayColor"));
            r.put("enabled", s.getBooleanValue("enabled"));
            out.add(r);
        }
        return out;
    }
}
