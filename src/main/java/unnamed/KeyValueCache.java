/*
 * Keeps every value as text in the encrypted database, turning numbers and booleans to strings on
 * write and parsing them back on read. Reading an absent key starts from "", which then parses as
 * 0, 0L or false.
 */
package unnamed;

import com.calverex.smart.encrypteddb.EncryptedDatabase;

/**
 * The app's small settings store, kept encrypted in {@link EncryptedDatabase}. A missing key
 * reads as "", 0 or false.
 */
public final class KeyValueCache {

    private KeyValueCache() {
    }

    public static void put(String key, String value) {
        EncryptedDatabase.get().put(key, value);
    }

    public static void putString(String key, String value) {
        put(key, value);
    }

    public static void putInt(String key, int value) {
        put(key, String.valueOf(value));
    }

    public static void putLong(String key, long value) {
        put(key, String.valueOf(value));
    }

    public static void putBoolean(String key, boolean value) {
        put(key, String.valueOf(value));
    }

    public static String getString(String key) {
        String value = EncryptedDatabase.get().get(key);
        return value != null ? value : "";
    }

    /**
     * Missing or non-numeric text gives 0. A value stored by putLong beyond int range, such as
     * 3000000000, also fails to parse and reads as 0.
     */
    public static int getInt(String key) {
        try {
            return Integer.parseInt(getString(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static long getLong(String key) {
        try {
            return Long.parseLong(getString(key));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static boolean getBoolean(String key) {
        // Only "true", in any letter case, reads as true, and every other stored text reads as
        // false.
        return Boolean.parseBoolean(getString(key));
    }
}
