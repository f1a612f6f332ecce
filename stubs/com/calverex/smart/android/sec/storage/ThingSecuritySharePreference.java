// Stand-in for the IoT platform SDK's ThingSecuritySharePreference: one named secure store (a
// private SharedPreferences file here), optionally kept per logged-in user.
package com.calverex.smart.android.sec.storage;

import android.content.Context;

import com.calverex.smart.standin.Prefs;

public class ThingSecuritySharePreference {

    private final Prefs prefs;

    public ThingSecuritySharePreference(Context context, String name, boolean perUser) {
        prefs = new Prefs("thing_secure_" + name, perUser);
    }

    public ThingSecuritySharePreference(Context context, String name) {
        this(context, name, false);
    }

    public void clear() {
        prefs.clear();
    }

    public boolean getBooleanValue(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public int getIntValue(String key, int def) {
        return prefs.getInt(key, def);
    }

    public long getLongValue(String key, long def) {
        return prefs.getLong(key, def);
    }

    public String getStringValue(String key, String def) {
        return prefs.getString(key, def);
    }

    public void putBooleanValue(String key, boolean value) {
        prefs.put(key, value);
    }

    public void putIntValue(String key, int value) {
        prefs.put(key, value);
    }

    public void putLongValue(String key, long value) {
        prefs.put(key, value);
    }

    public void putStringValue(String key, String value) {
        prefs.put(key, value);
    }
}
