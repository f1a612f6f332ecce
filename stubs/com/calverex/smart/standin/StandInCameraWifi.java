// Stand-in for a camera's answers on the platform's MQTT pass-through channel (protocol 801, the
// channel unnamed.MqttRetainChannelManager sends on) about its Wi-Fi: the network it is on, the
// networks it finds (those in range of the phone, as the phone's Wi-Fi scan sees them), and a switch
// to another network: one in range is joined (StandInWifi), one out of range is not, and the camera
// stays on its network. A request is {"reqType": "wifiInfo" | "wifiList" | "wifiSwitch" (with "ssid"
// and "password")}; its answer comes as one 801 message {"devId", "reqType", "data"}.
package com.calverex.smart.standin;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.mqtt.MqttMessageBean;
import com.calverex.smart.sdk.api.wifibackup.api.bean.CurrentWifiInfoBean;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.List;
import java.util.Map;

final class StandInCameraWifi {

    static final int PROTOCOL = 801;

    private StandInCameraWifi() {
    }

    static boolean takes(String devId, int protocol) {
        return protocol == PROTOCOL && StandInCloud.get().deviceOrNull(devId) != null
                && StandInCloud.get().kindOf(devId) == StandInDevice.Kind.CAMERA;
    }

    /** A reading in dBm as the camera reports it, in percent. */
    private static int percent(int dbm) {
        return Math.max(0, Math.min(100, 2 * (dbm + 100)));
    }

    private static JSONArray inRange() {
        JSONArray list = new JSONArray();
        android.app.Application app = StandInCloud.currentApplication();
        WifiManager wifi = app == null ? null : (WifiManager) app.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> results = wifi == null ? null : wifi.getScanResults();
        if (results != null) for (ScanResult r : results) {
            JSONObject o = new JSONObject();
            o.put("ssid", r.SSID);
            o.put("signal", percent(r.level));
            list.add(o);
        }
        return list;
    }

    /** Answers one request; an offline camera takes none. */
    static void answer(String devId, Map<String, Object> request) {
        DeviceBean d = StandInCloud.get().device(devId);
        if (!d.getIsOnline()) throw new CloudException("DEVICE_OFFLINE", "the device is offline");
        String reqType = String.valueOf(request.get("reqType"));
        JSONObject data = new JSONObject();
        if ("wifiInfo".equals(reqType)) {
            CurrentWifiInfoBean c = StandInWifi.current(devId);
            data.put("ssid", c.ssid);
            data.put("signal", percent(c.signal));
            data.put("network", c.network);
        } else if ("wifiList".equals(reqType)) {
            data.put("wifi_list", inRange());
        } else if ("wifiSwitch".equals(reqType)) {
            String ssid = String.valueOf(request.get("ssid"));
            boolean reached = false;
            for (Object o : inRange()) reached |= ssid.equals(((JSONObject) o).getString("ssid"));
            if (reached) StandInWifi.join(devId, ssid, (String) request.get("password"));
            data.put("result", reached ? 0 : 1);
        } else {
            throw new CloudException("PROTOCOL_NOT_SUPPORTED", "the camera does not take " + reqType);
        }
        JSONObject payload = new JSONObject();
        payload.put("devId", devId);
        payload.put("reqType", reqType);
        payload.put("data", data);
        MqttMessageBean message = new MqttMessageBean();
        message.setProtocol(PROTOCOL);
        message.setData(payload);
        StandInCloud.get().post(() -> StandInPlugins.publish(message));
    }
}
