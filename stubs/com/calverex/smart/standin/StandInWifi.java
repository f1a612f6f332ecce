// Stand-in for the Wi-Fi side of the platform's Wi-Fi devices: the network each device is on, its
// signal, and the backup networks it keeps (each saved with a hash of its name and password, never
// the password itself). A device joins the network it is told to; its signal is the reading of its
// radio where it stands, which does not change here.
package com.calverex.smart.standin;

import com.calverex.smart.sdk.api.wifibackup.api.bean.BackupWifiBean;
import com.calverex.smart.sdk.api.wifibackup.api.bean.CurrentWifiInfoBean;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StandInWifi {

    /** Network type of a device on Wi-Fi (the others are wired and cellular). */
    public static final int NETWORK_WIFI = 0;

    /** The radio reading of a stand-in device, in dBm. */
    private static final int SIGNAL = -48;

    private static final class State {
        String ssid = "";
        final Map<String, BackupWifiBean> backups = new LinkedHashMap<>();
    }

    private static final Map<String, State> STATES = new HashMap<>();
    private static String pairingSsid = "";

    private StandInWifi() {
    }

    static synchronized void clear() {
        STATES.clear();
        pairingSsid = "";
    }

    /** The network a Wi-Fi pairing run hands to the devices it binds. */
    static synchronized void pairingNetwork(String ssid) {
        pairingSsid = ssid == null ? "" : ssid;
    }

    private static State state(String devId) {
        StandInCloud c = StandInCloud.get();
        c.requireUser();
        c.device(devId);
        State s = STATES.get(devId);
        if (s == null) {
            s = new State();
            s.ssid = pairingSsid;
            STATES.put(devId, s);
        }
        return s;
    }

    public static String hash(String ssid, String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256")
                    .digest((ssid + "\n" + (password == null ? "" : password)).getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 8; i++) b.append(String.format("%02x", d[i]));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized CurrentWifiInfoBean current(String devId) {
        State s = state(devId);
        CurrentWifiInfoBean b = new CurrentWifiInfoBean();
        b.network = NETWORK_WIFI;
        b.ssid = s.ssid;
        b.signal = SIGNAL;
        return b;
    }

    public static synchronized List<BackupWifiBean> backups(String devId) {
        List<BackupWifiBean> list = new ArrayList<>();
        for (BackupWifiBean b : state(devId).backups.values()) list.add(copy(b));
        return list;
    }

    /**
     * Replaces the backup list. An entry with a password gets its hash from it; an entry with only
     * a hash must be one the device already keeps.
     */
    public static synchronized List<BackupWifiBean> saveBackups(String devId, List<BackupWifiBean> list, Map<String, String> passwords) {
        State s = state(devId);
        Map<String, BackupWifiBean> next = new LinkedHashMap<>();
        for (BackupWifiBean b : list) {
            String pwd = passwords == null ? null : passwords.get(b.ssid);
            String h = pwd != null ? hash(b.ssid, pwd) : b.hash;
            if (h == null || (pwd == null && !s.backups.containsKey(h))) {
                throw new CloudException("PARAM_ILLEGAL", "unknown backup network " + b.ssid);
            }
            BackupWifiBean n = new BackupWifiBean();
            n.ssid = b.ssid;
            n.hash = h;
            next.put(h, n);
        }
        s.backups.clear();
        s.backups.putAll(next);
        return backups(devId);
    }

    /** The device joins the named network. */
    public static synchronized CurrentWifiInfoBean join(String devId, String ssid, String password) {
        if (ssid == null || ssid.isEmpty()) throw new CloudException("PARAM_ILLEGAL", "no network name");
        state(devId).ssid = ssid;
        return current(devId);
    }

    /** The device joins one of its backup networks, named by its hash. */
    public static synchronized CurrentWifiInfoBean joinBackup(String devId, String hash) {
        State s = state(devId);
        BackupWifiBean b = s.backups.get(hash);
        if (b == null) throw new CloudException(StandInCloud.NOT_FOUND, "no backup network " + hash);
        s.ssid = b.ssid;
        return current(devId);
    }

    private static BackupWifiBean copy(BackupWifiBean b) {
        BackupWifiBean n = new BackupWifiBean();
        n.ssid = b.ssid;
        n.hash = b.hash;
        return n;
    }
}
