// Stand-in for the IoT platform cloud's gateway migration APIs: a gateway is a device that other
// devices hang under (their parentId); a gateway's sub-devices can move to another gateway of the
// same home, and the cloud keeps the last migration of each gateway and its stage. The gateway reports
// the end of a migration, a moment after it started, as one pass-through MQTT message (protocol 68).
package com.calverex.smart.standin;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.mqtt.MqttMessageBean;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

final class StandInMigration {

    /** Per cloud (each run of the app): gateway id -> its last migration (as source or target). */
    private static final Map<StandInCloud, Map<String, JSONObject>> MIGRATIONS = new WeakHashMap<>();

    /** How long the gateway takes to move its sub-devices. */
    private static final long FINISH_DELAY_MS = 2000;

    private StandInMigration() {
    }

    private static Map<String, JSONObject> migrations() {
        return MIGRATIONS.computeIfAbsent(StandInCloud.get(), k -> new HashMap<>());
    }

    private static boolean isGateway(String devId) {
        for (DeviceBean d : StandInCloud.get().allDevices()) {
            if (devId.equals(d.parentId)) return true;
        }
        return false;
    }

    static boolean supported(String gwId) {
        StandInCloud.get().device(gwId);
        return isGateway(gwId);
    }

    /** The other gateways of the home that can take gwId's sub-devices. */
    static List<String> targets(String gwId, long homeId) {
        List<String> out = new ArrayList<>();
        if (!supported(gwId)) return out;
        for (DeviceBean d : StandInCloud.get().devices(homeId)) {
            if (!d.devId.equals(gwId) && isGateway(d.devId)) out.add(d.devId);
        }
        return out;
    }

    static synchronized JSONObject start(String gwId, String target, long homeId) {
        if (!targets(gwId, homeId).contains(target)) {
            throw new CloudException("MIGRATION_NOT_ALLOWED", "the devices of " + gwId + " cannot move to " + target);
        }
        for (DeviceBean d : StandInCloud.get().allDevices()) {
            if (gwId.equals(d.parentId)) d.parentId = target;
        }
        JSONObject info = new JSONObject();
        info.put("sourceGwId", gwId);
        info.put("targetGwId", target);
        info.put("status", "FINISH");
        migrations().put(gwId, info);
        migrations().put(target, info);
        JSONObject data = new JSONObject();
        data.put("transferStatus", "FINISH");
        data.put("sourceGwId", gwId);
        data.put("targetGwId", target);
        data.put("targetGwName", StandInCloud.get().device(target).name);
        data.put("currentTimeMillis", System.currentTimeMillis());
        JSONObject payload = new JSONObject();
        payload.put("data", data);
        MqttMessageBean message = new MqttMessageBean();
        message.setProtocol(68);
        message.setData(payload);
        StandInCloud.get().postDelayed(() -> StandInPlugins.publish(message), FINISH_DELAY_MS);
        return info;
    }

    /** The gateway's last migration, or stage NONE when it has had none. */
    static synchronized JSONObject status(String gwId) {
        StandInCloud.get().device(gwId);
        JSONObject info = migrations().get(gwId);
        if (info != null) return info;
        info = new JSONObject();
        info.put("sourceGwId", gwId);
        info.put("status", "NONE");
        return info;
    }
}
