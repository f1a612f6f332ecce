package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

/**
 * Drops a second tap that comes too soon after the first, and stops actions a signed-out user may
 * not take (as ActionGuard does).
 */
public final class ThingDoubleClickGuard {
    private static final long MIN_INTERVAL_MS = 500;
    private static long lastClickTime;

    private ThingDoubleClickGuard() {
    }

    /** Whether this tap follows the previous one within the minimum interval. */
    public static synchronized boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean tooSoon = lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL_MS;
        lastClickTime = now;
        return tooSoon;
    }

    /** A repeated tap is dropped: the page stays as it is. */
    public static void handle(Activity activity) {
    }

    public static boolean isIntercepted() {
        return ActionGuard.isBlocked();
    }

    public static void showInterceptTip(Context context) {
        if (context instanceof Activity) {
            ActionGuard.showBlockedTip((Activity) context);
        }
    }
}
