package unnamed;

import android.os.SystemClock;

/** Drops a tap that comes within half a second of the previous one (the rating's route and service). */
public final class ClickGuard {
    private static final long MIN_INTERVAL_MS = 500;
    private static long lastClickTime;

    private ClickGuard() {
    }

    /** Whether this tap follows the previous one within the minimum interval; a clock that went back counts as a new start. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        long since = now - lastClickTime;
        boolean fast = lastClickTime != 0 && since >= 0 && since < MIN_INTERVAL_MS;
        lastClickTime = now;
        return fast;
    }
}
