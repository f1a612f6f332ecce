// Stand-in for the IoT platform SDK's key-value stores (PreferencesUtil, StorageHelper, the secure
// and MMKV stores): SharedPreferences files of the application, one per store; the user store is
// kept per logged-in user.
package com.calverex.smart.standin;

import android.content.Context;
import android.content.SharedPreferences;

import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.sdk.ThingBaseSdk;

public final class Prefs {

    private final String name;
    private final boolean perUser;

    public Prefs(String name, boolean perUser) {
        this.name = name;
        this.perUser = perUser;
    }

    public SharedPreferences sp() {
        Context c = ThingBaseSdk.getApplication();
        String file = name;
        if (perUser) {
            User u = StandInCloud.get().currentUser();
            file = name + "_" + (u == null ? "nobody" : u.uid);
        }
        return c.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public String getString(String key, String def) {
        return sp().getString(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public int getInt(String key, int def) {
        return sp().getInt(key, def);
    }

    public long getLong(String key, long def) {
        return sp().getLong(key, def);
    }

    public float getFloat(String key, float def) {
        return sp().getFloat(key, def);
    }

    /**
     * Any value other than a Boolean, Integer, Long or Float, such as a Double or a Set, is stored
     * as its String.valueOf text, so it can be read back only with getString.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor e = sp().edit();
        if (value == null) e.remove(key);
        else if (value instanceof Boolean) e.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) e.putInt(key, (Integer) value);
        else if (value instanceof Long) e.putLong(key, (Long) value);
        else if (value instanceof Float) e.putFloat(key, (Float) value);
        else e.putString(key, String.valueOf(value));
        e.apply();
    }

    public void remove(String key) {
        sp().edit().remove(key).apply();
    }

    public void clear() {
        sp().edit().clear().apply();
    }

    public boolean contains(String key) {
        return sp().contains(key);
    }
}
