package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Runs a page's delayed steps on the main thread, each under a number that cancels it (a new one replaces it). */
public class DelayedTaskScheduler {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void postDelayed(int what, Runnable task, long delayMillis) {
        cancel(what);
        handler.postAtTime(task, Integer.valueOf(what), android.os.SystemClock.uptimeMillis() + delayMillis);
    }

    public void cancel(int what) {
        handler.removeCallbacksAndMessages(Integer.valueOf(what));
    }

    public void clear() {
        handler.removeCallbacksAndMessages(null);
    }
}
