/*
 * ICameraSp key-value store backed by ThingSecuritySharePreference. The constructor opens the
 * store under the given name. Each getter and putter forwards to the matching typed method of that
 * one store and passes the caller's default value through unchanged.
 */
package unnamed;

import android.content.Context;

import com.calverex.smart.android.camera.sdk.api.ICameraSp;
import com.calverex.smart.android.sec.storage.ThingSecuritySharePreference;

public class SecureCameraSp implements ICameraSp {
    /**
     * Created once in the constructor and shared by every read, write and clear on this instance.
     */
    private ThingSecuritySharePreference storage;

    public SecureCameraSp(Context context, String name) {
        // The third argument is true for every instance; its effect lies inside
        // ThingSecuritySharePreference.
        storage = new ThingSecuritySharePreference(context, name, true);
    }

    @Override
    public void clear() {
        storage.clear();
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return storage.getBooleanValue(key, defaultValue);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return storage.getIntValue(key, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return storage.getLongValue(key, defaultValue);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return storage.getStringValue(key, defaultValue);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        storage.putBooleanValue(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        storage.putIntValue(key, value);
    }

    @Override
    public void putLong(String key, long value) {
        storage.putLongValue(key, value);
    }

    @Override
    public void putString(String key, String value) {
        storage.putStringValue(key, value);
    }
}
