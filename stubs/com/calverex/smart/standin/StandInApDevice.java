// Stand-in for a Wi-Fi device in AP mode (its own hotspot) on the phone's LAN, as the SDK's LAN
// protocol (ThingNetworkInterface) reaches it. The first Wi-Fi stand-in device in range (plug, light,
// sensor) is in AP mode: it reports itself to a UDP listener on port 6667 (protocol 3.5, security
// level 0, the capability bits of a Wi-Fi list, a state query and a device log) and takes one TLS
// channel on port 6668 (or 7001, the PIN port). Its address is a setting, the system property
// "standin.lan.host", by default this machine's loopback address. Given the home Wi-Fi and a pairing
// token, it joins the Wi-Fi and binds itself to the token's home in the stand-in cloud, reporting each
// stage ("netcfg_stat_rpt"); an unknown token or an empty Wi-Fi name is reported as a failed stage.
// It answers the Wi-Fi list (the networks the phone's Wi-Fi scan sees), state, log and device
// queries; a reset clears what it was given.
package com.calverex.smart.standin;

import android.app.Application;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.hardware.enums.FrameTypeEnum;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class StandInApDevice {

    /** The TLS port of a device in AP mode, and the port of a PIN-keyed channel. */
    public static final int TLS_PORT = 6668;
    public static final int PIN_PORT = 7001;

    /** Capability bits: Wi-Fi list and resume (3), state query (4), device log (5). */
    static final int COMBOS = (1 << 3) | (1 << 4) | (1 << 5);

    private static final List<StandInDevice.Kind> WIFI_KINDS =
            Arrays.asList(StandInDevice.Kind.PLUG, StandInDevice.Kind.LIGHT, StandInDevice.Kind.SENSOR);

    private static StandInApDevice current;
    private static StandInCloud cloudOfCurrent;

    private final StandInDevice.Kind kind;
    private final String uuid;
    private final List<String> log = new ArrayList<>();
    private String ssid;
    private int stage;
    private int status;

    private StandInApDevice(StandInDevice.Kind kind) {
        this.kind = kind;
        this.uuid = "ap" + Integer.toHexString(kind.productId().hashCode());
    }

    /** The address the device answers at: the setting, else this machine. */
    public static String address() {
        String host = System.getProperty("standin.lan.host");
        return host == null || host.isEmpty() ? InetAddress.getLoopbackAddress().getHostAddress() : host;
    }

    /** The device in AP mode now, or null when no unbound Wi-Fi device is in range. */
    public static synchronized StandInApDevice inApMode() {
        StandInDevice.Kind kind = null;
        for (StandInDevice.Kind k : StandInCloud.get().devicesInRange()) if (WIFI_KINDS.contains(k)) {
            kind = k;
            break;
        }
        if (kind == null) return null;
        if (current == null || current.kind != kind || cloudOfCurrent != StandInCloud.get()) {
            current = new StandInApDevice(kind);
            cloudOfCurrent = StandInCloud.get();
        }
        return current;
    }

    /** The device that answers a TLS channel at this address and port, or null. */
    public static StandInApDevice at(String ip, int port) {
        if (ip == null || !ip.equals(address()) || (port != TLS_PORT && port != PIN_PORT)) return null;
        return inApMode();
    }

    /** What the device reports over UDP. */
    public synchronized String report() {
        JSONObject o = new JSONObject();
        o.put("ip", address());
        o.put("gwId", uuid);
        o.put("uuid", uuid);
        o.put("productKey", kind.productId());
        o.put("version", "3.5");
        o.put("apConfigType", 1);
        o.put("sl", 0);
        o.put("CombosFlag", COMBOS);
        return o.toJSONString();
    }

    /**
     * Takes one frame the phone sent (its type, then its body) and gives the replies, each a JSON
     * text with "reqType" and "data".
     */
    public synchronized List<String> receive(byte[] plain) {
        List<String> replies = new ArrayList<>();
        if (plain == null || plain.length < 4) return replies;
        ByteBuffer b = ByteBuffer.wrap(plain);
        int type = b.getInt();
        String body = new String(plain, 4, plain.length - 4, StandardCharsets.UTF_8);
        if (type == FrameTypeEnum.LAN_REQUEST_ACTIVE_TYPE.getType()) {
            note("reset");
            ssid = null;
            stage = 0;
            status = 0;
        } else if (type == FrameTypeEnum.LAN_QUERY_WIFI_LIST.getType()) {
            JSONObject request = JSON.parseObject(body);
            String reqType = request == null ? null : request.getString("reqType");
            note("request " + reqType);
            if ("get_wifi_list".equals(reqType)) {
                JSONObject data = request.getJSONObject("data");
                replies.add(reply("wifi_list_rpt", wifiList(data == null ? 0 : data.getIntValue("cnt"))));
            } else if ("query_netcfg_stat".equals(reqType)) {
                replies.add(reply("netcfg_stat_rpt", state(1)));
            } else if ("dev_log_collect".equals(reqType)) {
                JSONObject data = new JSONObject();
                data.put("log_data", String.join("\n", log));
                replies.add(reply("dev_log_rpt", data));
            } else if ("query_dev".equals(reqType)) {
                replies.add(reply("query_dev_rpt", JSON.parseObject(report())));
            }
        } else {
            configure(JSON.parseObject(body), replies);
        }
        return replies;
    }

    private void configure(JSONObject config, List<String> replies) {
        if (config == null) return;
        String token = config.getString("token");
        ssid = config.getString("ssid");
        note("config ssid=" + ssid);
        stage = 0;
        status = 0;
        replies.add(reply("netcfg_stat_rpt", state(0)));
        if (ssid == null || ssid.isEmpty()) {
            stage = 1;
            status = 1;
            note("no network to join");
            replies.add(reply("netcfg_stat_rpt", state(0)));
            return;
        }
        stage = 1;
        StandInWifi.pairingNetwork(ssid);
        replies.add(reply("netcfg_stat_rpt", state(0)));
        long homeId;
        try {
            homeId = StandInCloud.get().homeOfToken(token);
        } catch (CloudException e) {
            stage = 2;
            status = 1;
            note("activation refused: " + e.getMessage());
            replies.add(reply("netcfg_stat_rpt", state(0)));
            return;
        }
        DeviceBean d = StandInCloud.get().bindDevice(homeId, kind);
        note("bound as " + d.devId);
        stage = 2;
        replies.add(reply("netcfg_stat_rpt", state(0)));
        current = null;
    }

    private JSONObject state(int type) {
        JSONObject o = new JSONObject();
        o.put("stage", stage);
        o.put("status", status);
        o.put("type", type);
        return o;
    }

    private JSONObject wifiList(int cnt) {
        JSONArray list = new JSONArray();
        Application app = (Application) StandInCloud.currentApplication();
        WifiManager wifi = app == null ? null : (WifiManager) app.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> results = wifi == null ? null : wifi.getScanResults();
        if (results != null) for (ScanResult r : results) {
            if (cnt > 0 && list.size() >= cnt) break;
            JSONObject o = new JSONObject();
            o.put("ssid", r.SSID);
            o.put("rssi", r.level);
            list.add(o);
        }
        JSONObject data = new JSONObject();
        data.put("wifi_list", list);
        return data;
    }

    private static String reply(String reqType, Object data) {
        JSONObject o = new JSONObject();
        o.put("reqType", reqType);
        o.put("data", data);
        return o.toJSONString();
    }

    private void note(String line) {
        log.add(line);
    }
}
