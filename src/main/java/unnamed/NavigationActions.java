package unnamed;

import android.util.Log;

/**
 * Says whether the mini-app pages (route "miniApp") can be opened, and logs the room pages' steps.
 */
public final class NavigationActions {
    private static final String TAG = "NavigationActions";

    private NavigationActions() {
    }

    public static boolean isNavigationEnabled() {
        for (String[] row : ServiceManager.registry("route")) {
            if ("miniApp".equals(row[1])) {
                return true;
            }
        }
        return false;
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
