package unnamed;

import android.app.Activity;

/** Leaves a page the way its back button does: it finishes with the given exit transition. */
public final class ActivityBackHelper {
    private ActivityBackHelper() {
    }

    public static void back(Activity activity, int type) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ActivityNavigator.finish(activity, type);
    }
}
