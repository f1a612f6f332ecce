package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

/** Reports how long a panel took to start: to the stat service and the log. */
public final class LaunchTracker {
    private static final LaunchTracker INSTANCE = new LaunchTracker();

    private LaunchTracker() {
    }

    public static LaunchTracker getInstance() {
        return INSTANCE;
    }

    public void report(Activity activity, Map<String, Object> params, String... costs) {
        for (String cost : costs) {
            PanelLogger.info(PanelLogger.TAG, cost);
        }
        if (StatServiceHolder.getStatService() != null) {
            StatServiceHolder.getStatService().N1("panel_launch", params);
        }
    }

    /** A page that reports its launch is made: the tracker keeps nothing to set up. */
    public void init(Context context) {
    }

    /** The panel's page closed: nothing is kept for it. */
    public void destroy(Activity activity) {
    }
}
