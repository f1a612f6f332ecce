// Stand-in for the IoT platform SDK's LAN gateway manager (its short names kept as the code calls
// them: bdpdqbp() the instance, bdpdqbp/pdqppqb add and remove a listener, bdpdqbp(gwId, ...) a
// send). This machine's LAN holds no gateway that speaks the SDK's LAN protocol (the AP-mode
// stand-in device answers only the AP pairing channel of ThingNetworkInterface), so the manager
// finds none: an added gateway is kept and reported off line, and a frame for a gateway that is not
// on line fails with "-1".
package com.calverex.sdk.hardware;

import android.content.Context;

import com.calverex.smart.android.hardware.bean.HgwBean;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class qddbbpb {

    private static final qddbbpb INSTANCE = new qddbbpb();

    private final List<bddqqbb> responseListeners = new CopyOnWriteArrayList<>();
    private final List<dbqqppp> gatewayListeners = new CopyOnWriteArrayList<>();
    /** The added gateways by id, with their local keys. */
    private final Map<String, String> localKeys = new ConcurrentHashMap<>();
    private final Map<String, Boolean> online = new ConcurrentHashMap<>();
    private volatile boolean started;

    private qddbbpb() {
    }

    public static qddbbpb bdpdqbp() {
        return INSTANCE;
    }

    public void startService(Context context) {
        started = true;
    }

    public void bdpdqbp(bddqqbb listener) {
        if (listener != null && !responseListeners.contains(listener)) responseListeners.add(listener);
    }

    public void bdpdqbp(dbqqppp listener) {
        if (listener != null && !gatewayListeners.contains(listener)) gatewayListeners.add(listener);
    }

    public void pdqppqb(bddqqbb listener) {
        responseListeners.remove(listener);
    }

    public void pdqppqb(dbqqppp listener) {
        gatewayListeners.remove(listener);
    }

    /** Keeps the gateway and its key; no gateway answers on this LAN, so it is reported off line. */
    public void addHgw(HgwBean hgwBean, String localKey, long networkHandle) {
        if (hgwBean == null || hgwBean.getGwId() == null) return;
        localKeys.put(hgwBean.getGwId(), localKey == null ? "" : localKey);
        online.put(hgwBean.getGwId(), false);
        for (dbqqppp listener : gatewayListeners) {
            listener.onDevUpdate(hgwBean, false);
        }
    }

    /** Sends a frame of a type to an added gateway; one that is not on line can't take it. */
    public void bdpdqbp(String gwId, int type, byte[] data, qpqbbpp callback) {
        if (!started || !Boolean.TRUE.equals(online.get(gwId))) {
            if (callback != null) callback.onError("-1", "device offline");
            return;
        }
        if (callback != null) callback.onSuccess();
    }
}
