/*
 * Implements the camera preference interface over one private SharedPreferences file named
 * ipc_sharePreference. Reads go straight to the preferences object. Every write, including clear,
 * goes through a single editor made at construction and is committed at once, so each put blocks
 * until it is stored.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.calverex.smart.android.camera.sdk.api.ICameraSp;

@SuppressLint({"ThingSharedPreferencesUse", "SystemSharedPreferencesUse"})
public final class CameraSharedPreferences implements ICameraSp {
    // Created once and reused by every write; committing after each change keeps edits from piling
    // up in it.
    public final SharedPreferences.Editor editor;
    public final SharedPreferences prefs;

    public CameraSharedPreferences(Context context) {
        // Mode 0 is MODE_PRIVATE, so only this app can read the file.
        prefs = context.getSharedPreferences("ipc_sharePreference", 0);
        editor = prefs.edit();
    }

    @Override
    public final void clear() {
        editor.clear();
        editor.commit();
    }

    @Override
    public final boolean getBoolean(String str, boolean z) {
        return prefs.getBoolean(str, z);
    }

    @Override
    public final int getInt(String str, int i) {
        return prefs.getInt(str, i);
    }

    @Override
    public final long getLong(String str, long j) {
        return prefs.getLong(str, j);
    }

    @Override
    public final String getString(String str, String str2) {
        return prefs.getString(str, str2);
    }

    @Override
    public final void putBoolean(String str, boolean z) {
        editor.putBoolean(str, z);
        editor.commit();
    }

    @Override
    public final void putInt(String str, int i) {
        editor.putInt(str, i);
        editor.commit();
    }

    @Override
    public final void putLong(String str, long j) {
        editor.putLong(str, j);
        editor.commit();
    }

    @Override
    public final void putString(String str, String str2) {
        editor.putString(str, str2);
        editor.commit();
    }

}
