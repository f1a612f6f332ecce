/*
 * Static facade over one shared DelegateManager: init hands it the application context, and
 * isEnabled reports the manager's state.
 */
package unnamed;

import android.content.Context;

public final class StaticDelegate {

    private static DelegateManager manager = new DelegateManager();

    public static void init(Context application) {
        manager.init(application.getApplicationContext());
    }

    public static boolean isEnabled() {
        return manager.isEnabled();
    }

}
