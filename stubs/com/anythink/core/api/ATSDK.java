// Stand-in for the AnyThink ad SDK (not to be had here): its entry point. It serves no ads: it
// has no consent dialog to show (the dismiss comes at once, without consent), and it keeps the
// app id, key and settings it is given. Only the members the app calls.
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

public final class ATSDK {

    private static final String TAG = "ATSDK";

    private static String appId;
    private static String appKey;
    private static String localStrategyAssetPath;
    private static boolean networkLogDebug;

    private ATSDK() {
    }

    public static void showGDPRConsentDialog(Context context, ATGDPRConsentDismissListener listener) {
        if (listener != null) {
            listener.onDismiss(new ATGDPRConsentDismissListener.ConsentDismissInfo(false));
        }
    }

    public static void init(Context context, String id, String key) {
        appId = id;
        appKey = key;
    }

    public static boolean isInited() {
        return appId != null;
    }

    public static void setLocalStrategyAssetPath(Context context, String path) {
        localStrategyAssetPath = path;
    }

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    /** Logs what the SDK was set up with; there are no ad networks to check. */
    public static void integrationChecking(Context context) {
        Log.i(TAG, "appId=" + appId + " strategy=" + localStrategyAssetPath + " logDebug=" + networkLogDebug + ": no ad networks");
    }
}
