package unnamed;

import android.util.Log;

/**
 * Hears the app go to the foreground (its first activity started) and to the background (its
 * last activity stopped).
 */
public class AppStateListener {
    private static final String TAG = "AppState";

    public void onForeground() {
        Log.i(TAG, "foreground");
    }

    public void onBackground() {
        Log.i(TAG, "background");
    }
}
