package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;

/**
 * The requested orientation of the front screen (the newest open one), or of a given screen: locked
 * to its current orientation while a selection runs, and given back afterwards.
 */
public final class ScreenOrientationUtils {
    private static int orientationBeforeLock = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    private ScreenOrientationUtils() {
    }

    public static void setOrientation(int orientation) {
        Activity activity = ActivityStack.getTopActivity();
        if (activity != null) {
            activity.setRequestedOrientation(orientation);
        }
    }

    public static void lockOrientation(Activity activity) {
        if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LOCKED) {
            orientationBeforeLock = activity.getRequestedOrientation();
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
    }

    public static void unlockOrientation(Activity activity) {
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LOCKED) {
            activity.setRequestedOrientation(orientationBeforeLock);
        }
    }
}
