// Stand-in for the IoT platform SDK's StorageHelper: small values kept for the app, in a
// SharedPreferences file.
package com.calverex.smart.android.base.database;

import com.calverex.smart.standin.Prefs;

public class StorageHelper {

    private static final Prefs PREFS = new Prefs("thing_storage", false);

    public static boolean getBooleanValue(String key) {
        return PREFS.getBoolean(key, false);
    }

    public static boolean getBooleanValue(String key, boolean def) {
        return PREFS.getBoolean(key, def);
    }

    public static void setBooleanValue(String key, boolean value) {
        PREFS.put(key, value);
    }

    public static int getIntValue(String key, int def) {
        return PREFS.getInt(key, def);
    }

    public static void setIntValue(String key, int value) {
        PREFS.put(key, value);
    }

    public static String getStringValue(String key, String def) {
        return PREFS.getString(key, def);
    }

    public static void setStringValue(String key, String value) {
        PREFS.put(key, value);
    }
}
