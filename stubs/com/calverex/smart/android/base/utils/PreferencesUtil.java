// Stand-in for the IoT platform SDK's PreferencesUtil: the app's settings, in a SharedPreferences file.
package com.calverex.smart.android.base.utils;

import com.calverex.smart.standin.Prefs;

public class PreferencesUtil {

    private static final Prefs PREFS = new Prefs("thing_preferences", false);

    /** An unset key reads as "" (the gesture password page compares the stored pattern with "" unchecked). */
    public static String getString(String key) {
        return PREFS.getString(key, "");
    }

    public static String getString(String key, String def) {
        return PREFS.getString(key, def);
    }

    public static boolean getBoolean(String key) {
        return PREFS.getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean def) {
        return PREFS.getBoolean(key, def);
    }

    public static int getInt(String key) {
        return PREFS.getInt(key, 0);
    }

    public static int getInt(String key, int def) {
        return PREFS.getInt(key, def);
    }

    public static long getLong(String key) {
        return PREFS.getLong(key, 0L);
    }

    public static long getLong(String key, long def) {
        return PREFS.getLong(key, def);
    }

    public static void set(String key, String value) {
        PREFS.put(key, value);
    }

    public static void set(String key, boolean value) {
        PREFS.put(key, value);
    }

    public static void set(String key, int value) {
        PREFS.put(key, value);
    }

    public static void set(String key, long value) {
        PREFS.put(key, value);
    }

    public static void remove(String key) {
        PREFS.remove(key);
    }

    public static void clear() {
        PREFS.clear();
    }
}
