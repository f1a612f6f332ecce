// Stand-in for the platform cloud's security password API (thing.m.security.password.*, the value-added
// service settings' security code pages): per home and password type (2: the home's security code), the
// code a member set. The query tells only whether one is set ("1", or "" for none); checking compares.
package com.calverex.smart.standin;

import java.util.HashMap;
import java.util.Map;

final class StandInSecurityCodes {
    private static final Map<String, String> CODES = new HashMap<>();

    private StandInSecurityCodes() {
    }

    static synchronized void clear() {
        CODES.clear();
    }

    private static String key(long homeId, int type) {
        if (StandInCloud.get().homeViewOrNull(homeId) == null) throw new CloudException(StandInCloud.NOT_FOUND, "no home " + homeId);
        return homeId + ":" + type;
    }

    static synchronized String query(long homeId, int type) {
        return CODES.containsKey(key(homeId, type)) ? "1" : "";
    }

    static synchronized boolean set(long homeId, int type, String code) {
        if (code == null || !code.matches("\\d{4}")) throw new CloudException("PARAM_ILLEGAL", "a security code has four digits");
        CODES.put(key(homeId, type), code);
        return true;
    }

    static synchronized boolean verify(long homeId, int type, String code) {
        String set = CODES.get(key(homeId, type));
        if (set == null) throw new CloudException("PASSWORD_NOT_SET", "no security code is set");
        return set.equals(code);
    }
}
