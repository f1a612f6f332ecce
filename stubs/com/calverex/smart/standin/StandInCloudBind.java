// Stand-in for the platform cloud's camera bind services (the video cloud and AI bind pages, unnamed.CloudBindViewModel;
// no line names these calls, so thing.m.ipc.cloud.bind.* and the service keys are ours): each kind of service (1 video
// cloud, 2 AI) offers one service, "video_cloud_storage" and "thing_camera_ai_face_recognition" (the key the AI page
// looks for), and keeps the home's cameras bound to it by uuid. No plan is sold here, so none is bought: a home's plan
// is the free one (configFlag 0, level 0, code "free"), a service takes no camera and a bind is refused.
package com.calverex.smart.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StandInCloudBind {
    private static final String[][] SERVICES = {{"video_cloud_storage", "Cloud storage"}, {"thing_camera_ai_face_recognition", "Face recognition"}};
    /** A home and a camera's uuid to the service key it is bound to. */
    private static final Map<String, String> BOUND = new HashMap<>();

    private StandInCloudBind() {
    }

    static synchronized void clear() {
        BOUND.clear();
    }

    private static String[] service(int kind) {
        if (kind != 1 && kind != 2) throw new CloudException(StandInCloud.NOT_FOUND, "no cloud service of kind " + kind);
        return SERVICES[kind - 1];
    }

    private static void requireHome(long homeId) {
        if (StandInCloud.get().homeViewOrNull(homeId) == null) throw new CloudException(StandInCloud.NOT_FOUND, "no home " + homeId);
    }

    /** The home's plan of the kind, its service with the cameras it takes (none: nothing is bought) and the cameras bound. */
    static synchronized JSONObject service(long homeId, int kind) {
        requireHome(homeId);
        String[] service = service(kind);
        JSONObject o = new JSONObject(true);
        o.put("configFlag", 0);
        o.put("commodityLevel", 0);
        o.put("code", "free");
        JSONObject max = new JSONObject(true);
        max.put(service[0], 0);
        o.put("maxDeviceCountMap", max);
        JSONObject lang = new JSONObject(true);
        lang.put(service[0], service[1]);
        o.put("langMap", lang);
        JSONArray devices = new JSONArray();
        for (Map.Entry<String, String> e : BOUND.entrySet()) {
            if (e.getKey().startsWith(homeId + "/") && e.getValue().equals(service[0])) {
                JSONObject d = new JSONObject();
                d.put("devId", e.getKey().substring(e.getKey().indexOf('/') + 1));
                d.put("type", e.getValue());
                devices.add(d);
            }
        }
        o.put("deviceList", devices);
        return o;
    }

    /** Each camera's bind state: bound or not, always by the owner (ownerType 0). */
    static synchronized JSONArray states(long homeId, List<String> uuids) {
        requireHome(homeId);
        JSONArray out = new JSONArray();
        for (String uuid : uuids == null ? List.<String>of() : uuids) {
            JSONObject s = new JSONObject();
            s.put("uuid", uuid);
            s.put("ownerType", 0);
            s.put("isBind", BOUND.containsKey(homeId + "/" + uuid));
            out.add(s);
        }
        return out;
    }

    /** Binds a camera of the home to the service (flag 1) or takes it off (flag 0). */
    static synchronized JSONObject bind(long homeId, String key, String uuid, int flag) {
        requireHome(homeId);
        boolean camera = false;
        for (DeviceBean d : StandInCloud.get().devices(homeId)) {
            camera |= uuid != null && uuid.equals(d.uuid) && d.productBean != null && "sp".equals(d.productBean.category);
        }
        if (!camera) throw new CloudException(StandInCloud.NOT_FOUND, "no camera " + uuid + " in this home");
        if (!SERVICES[0][0].equals(key) && !SERVICES[1][0].equals(key)) throw new CloudException(StandInCloud.NOT_FOUND, "no cloud service " + key);
        if (flag == 1) {
            throw new CloudException("CLOUD_SERVICE_NOT_BOUGHT", "no plan of this service is bought");
        }
        BOUND.remove(homeId + "/" + uuid);
        JSONObject o = new JSONObject();
        o.put("devId", uuid);
        o.put("type", key);
        return o;
    }
}
