// Stand-in for the cloud's light scenes (the lighting SDK's scene store): each home's light scenes by code, with their
// name, icons, room (that of the first device the scene acts on), order and actions; a room's scenes are put in order
// and a scene is deleted; a scene runs on the cloud by sending each action's data points to its device
// (data point codes are taken by the device's schema) or group. Cleared with StandInCloud.
package com.calverex.smart.standin;

import com.alibaba.fastjson.JSON;
import com.calverex.light.android.scene.bean.ThingLightSceneActionBean;
import com.calverex.light.android.scene.bean.ThingLightSceneBean;
import com.calverex.smart.android.device.bean.SchemaBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StandInLightScenes {

    /** Home id to its scenes (code to the scene's JSON), in the order they were made. */
    private static final Map<Long, Map<String, String>> SCENES = new HashMap<>();

    private StandInLightScenes() {
    }

    static synchronized void clear() {
        SCENES.clear();
    }

    private static Map<String, String> scenes(long homeId) {
        StandInCloud.get().home(homeId);
        return SCENES.computeIfAbsent(homeId, k -> new LinkedHashMap<>());
    }

    public static synchronized ThingLightSceneBean create(long homeId, String name, int condition, String icon,
                                                          String clickIcon, List<ThingLightSceneActionBean> actions,
                                                          int layoutPos) {
        Map<String, String> home = scenes(homeId);
        ThingLightSceneBean scene = new ThingLightSceneBean();
        long id = StandInCloud.get().nextId();
        scene.setId(String.valueOf(id));
        scene.setCode("light_scene_" + id);
        scene.setName(name);
        scene.setIcon(icon);
        scene.setClickIcon(clickIcon);
        scene.setSort(layoutPos);
        scene.setMatchType(condition);
        scene.setActions(actions == null ? new ArrayList<>() : actions);
        for (ThingLightSceneActionBean a : scene.getActions()) {
            com.calverex.smart.home.sdk.bean.RoomBean room = a.getEntityId() == null ? null
                    : StandInCloud.get().roomOfDevice(a.getEntityId());
            if (room != null) {
                scene.setParentRegionId(room.getRoomId());
                break;
            }
        }
        home.put(scene.getCode(), JSON.toJSONString(scene));
        return detail(homeId, scene.getCode());
    }

    /** Replaces a scene's content; its id and code stay. */
    public static synchronized ThingLightSceneBean edit(long homeId, ThingLightSceneBean scene) {
        ThingLightSceneBean old = detail(homeId, scene.getCode());
        ThingLightSceneBean copy = JSON.parseObject(JSON.toJSONString(scene), ThingLightSceneBean.class);
        copy.setId(old.getId());
        scenes(homeId).put(old.getCode(), JSON.toJSONString(copy));
        return detail(homeId, old.getCode());
    }

    public static synchronized ThingLightSceneBean detail(long homeId, String code) {
        String json = scenes(homeId).get(code);
        if (json == null) throw new CloudException(StandInCloud.NOT_FOUND, "no light scene " + code);
        return JSON.parseObject(json, ThingLightSceneBean.class);
    }

    /** The home's scenes, by their order. */
    public static synchronized List<ThingLightSceneBean> list(long homeId) {
        List<ThingLightSceneBean> out = new ArrayList<>();
        for (String json : scenes(homeId).values()) out.add(JSON.parseObject(json, ThingLightSceneBean.class));
        out.sort((a, b) -> Integer.compare(a.getSort(), b.getSort()));
        return out;
    }

    /** Puts a room's scenes in the given order (each scene's order is its place in the list). */
    public static synchronized void sort(long homeId, long roomId, List<String> codes) {
        List<ThingLightSceneBean> room = new ArrayList<>();
        for (String code : codes) {
            ThingLightSceneBean scene = detail(homeId, code);
            if (scene.getParentRegionId() != roomId) {
                throw new CloudException(StandInCloud.NOT_FOUND, "light scene " + code + " is not in room " + roomId);
            }
            room.add(scene);
        }
        for (int i = 0; i < room.size(); i++) {
            room.get(i).setSort(i);
            scenes(homeId).put(room.get(i).getCode(), JSON.toJSONString(room.get(i)));
        }
    }

    public static synchronized void delete(long homeId, String code) {
        detail(homeId, code);
        scenes(homeId).remove(code);
    }

    /** Sends each action of the scene to its device or group; a delay sends nothing. */
    public static void execute(long homeId, String code) {
        List<ThingLightSceneActionBean> actions = detail(homeId, code).getActions();
        if (actions == null) return;
        StandInCloud cloud = StandInCloud.get();
        for (ThingLightSceneActionBean a : actions) {
            Map<String, Object> dps = a.getExecutorProperty();
            if ("delay".equals(a.getActionExecutor()) || dps == null || a.getEntityId() == null) continue;
            if ("deviceGroupDpIssue".equals(a.getActionExecutor())) {
                cloud.publishGroupDps(Long.parseLong(a.getEntityId()), dps);
            } else {
                cloud.publishDps(a.getEntityId(), byId(cloud.kindOf(a.getEntityId()), dps));
            }
        }
    }

    private static Map<String, Object> byId(StandInDevice.Kind kind, Map<String, Object> dps) {
        if (kind == null) return dps;
        Map<String, String> ids = new HashMap<>();
        for (SchemaBean s : StandInDevice.schema(kind)) ids.put(s.code, s.id);
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : dps.entrySet()) out.put(ids.getOrDefault(e.getKey(), e.getKey()), e.getValue());
        return out;
    }
}
