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

    /** Follows the current page's action (or goes to the destination) [id] with [args]; an id the graph lacks is logged and ignored. */
    public static void navigate(androidx.navigation.NavController controller, int id, android.os.Bundle args) {
        androidx.navigation.NavDestination current = controller.getCurrentDestination();
        if ((current != null && current.getAction(id) != null) || controller.getGraph().findNode(id) != null) {
            controller.navigate(id, args);
        } else {
            Log.w(TAG, "no destination or action " + id);
        }
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
