package unnamed;

import android.app.Activity;

import com.calverex.smart.android.common.utils.L;

/**
 * The app's open screens under the name some callers use: {@link ActivityStack}, which the
 * start-up kit's lifecycle tracker fills.
 */
public final class ActivityStackHelper {
    private static final String TAG = "ActivityHelper";

    private ActivityStackHelper() {
    }

    /** Closes every open screen. */
    public static void finishAll() {
        ActivityStack.finishAll();
    }

    public static void finishAllActivities() {
        ActivityStack.finishAll();
    }

    /** On logout no screen of the signed-in user stays open. */
    public static void clearOnLogout() {
        ActivityStack.finishAll();
    }

    /** The screen opened last that is still open, or null. */
    public static Activity getForegroundActivity() {
        return ActivityStack.getForeActivity();
    }

    public static void logActivityName(String name) {
        L.i(TAG, "page: " + name);
    }
}
