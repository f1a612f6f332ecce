// Stand-in for the IoT platform SDK's MMKVManager: one named fast key-value store (a private
// SharedPreferences file here).
package com.calverex.smart.android.base.mmkv.manager;

import android.content.Context;

import com.calverex.smart.standin.Prefs;

public class MMKVManager {

    private final Prefs prefs;

    /**
     * Unlike the SDK's MMKV-backed store of this name, this stub does not use the context and
     * keeps the values under "thing_mmkv_" plus the given name.
     */
    public MMKVManager(Context context, String name) {
        prefs = new Prefs("thing_mmkv_" + name, false);
    }

    public void clear() {
        prefs.clear();
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public float getFloat(String key, float def) {
        return prefs.getFloat(key, def);
    }

    public long getLong(String key, long def) {
        return prefs.getLong(key, def);
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public void putBoolean(String key, boolean value) {
        prefs.put(key, value);
    }

    public void putFloat(String key, float value) {
        prefs.put(key, value);
    }

    public void putLong(String key, long value) {
        prefs.put(key, value);
    }

    public void putString(String key, String value) {
        prefs.put(key, value);
    }
}
