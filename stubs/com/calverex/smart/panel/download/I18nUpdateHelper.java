// Stand-in for the RN panel host's translation update: nothing is fetched, the asked version is recorded.
package com.calverex.smart.panel.download;

import android.content.Context;
import android.content.SharedPreferences;

import unnamed.ServiceLocator;

/**
 * Keeps a panel's translations current: a key (a language or product) needs an update when the
 * version and time it was last updated to differ from the asked ones. The stand-in panel host
 * shows the app's own texts, so an update has nothing to fetch: it records the version.
 */
public class I18nUpdateHelper {
    private static final String PREFS = "panel_i18n";

    private static SharedPreferences prefs() {
        return ServiceLocator.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String stamp(String version, long time) {
        return version + "@" + time;
    }

    private boolean released;

    public boolean needUpdate(String key, String version, long time) {
        return !stamp(version, time).equals(prefs().getString(key, null));
    }

    public void update(String key, String version, long time, I18nUpdateModel.I18nUpdateListener listener) {
        prefs().edit().putString(key, stamp(version, time)).apply();
        if (listener != null && !released) {
            listener.onSuccess();
        }
    }

    /** The stand-in host shows the app's own texts: nothing reads whether the panel's are in use. */
    public void markLoaded(boolean loaded) {
    }

    /** The panel closed: a running update tells no one. */
    public void release() {
        released = true;
    }
}
