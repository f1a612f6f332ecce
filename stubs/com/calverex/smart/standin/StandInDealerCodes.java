// Stand-in for the platform cloud's dealer code API (thing.m.security.dealer.*, the value-added service's dealer code
// pages; no line names these calls, so the names are ours): the dealers this cloud knows, each by its four-character
// code with its dealer and channel ids (none until a test adds one with addDealer), the dealer code each user is bound
// to (a skip of binding is taken and changes nothing). thing.m.security.family.upgrade.get tells whether a home was upgraded to a
// security home: nothing upgrades a home here, so none is.
package com.calverex.smart.standin;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class StandInDealerCodes {
    /** A dealer code to the dealer's {dealerId, channelId}. */
    private static final Map<String, String[]> DEALERS = new HashMap<>();
    /** A user id to the dealer code the user is bound to. */
    private static final Map<String, String> BOUND = new HashMap<>();

    private StandInDealerCodes() {
    }

    static synchronized void clear() {
        DEALERS.clear();
        BOUND.clear();
    }

    /** A dealer this cloud knows (what a dealer's sign-up gives it). */
    public static synchronized void addDealer(String code, String dealerId, String channelId) {
        DEALERS.put(code, new String[]{dealerId, channelId});
    }

    private static String uid() {
        return StandInCloud.get().requireUser().uid;
    }

    static synchronized String code() {
        String code = BOUND.get(uid());
        return code == null ? "" : code;
    }

    /** Binds the user to the dealer of the code; answered as {result, dealerCode: the dealer's id, channelCode: its channel's}. */
    static synchronized JSONObject bind(String code) {
        String[] dealer = DEALERS.get(code);
        if (dealer == null) throw new CloudException("DEALER_CODE_INVALID", "no dealer has this code");
        BOUND.put(uid(), code);
        JSONObject mark = new JSONObject();
        mark.put("result", true);
        mark.put("dealerCode", dealer[0]);
        mark.put("channelCode", dealer[1]);
        return mark;
    }

    /** Moves a bound user to another dealer's code. */
    static synchronized JSONObject update(String code) {
        checkChange();
        return bind(code);
    }

    static synchronized boolean checkChange() {
        if (!BOUND.containsKey(uid())) throw new CloudException("DEALER_CODE_NOT_BOUND", "no dealer code is bound");
        return true;
    }

    static synchronized boolean unbind(String code) {
        if (code == null || !code.equals(BOUND.get(uid()))) throw new CloudException("DEALER_CODE_NOT_BOUND", "this dealer code is not bound");
        BOUND.remove(uid());
        return true;
    }

    static synchronized boolean skip() {
        StandInCloud.get().requireUser();
        return true;
    }

    static JSONObject upgradeState(long homeId) {
        if (StandInCloud.get().homeViewOrNull(homeId) == null) throw new CloudException(StandInCloud.NOT_FOUND, "no home " + homeId);
        JSONObject state = new JSONObject();
        state.put("hasUpgraded", false);
        return state;
    }
}
