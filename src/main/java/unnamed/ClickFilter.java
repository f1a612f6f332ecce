package unnamed;

import android.os.SystemClock;

/** Lets one click through per interval (500 ms, as ViewClickUtils), so a double tap acts once. */
public class ClickFilter {
    private static final long INTERVAL = 500;
    private long last;

    public boolean isClickAllowed() {
        long now = SystemClock.elapsedRealtime();
        if (last != 0 && now - last < INTERVAL) {
            return false;
        }
        last = now;
        return true;
    }
}
