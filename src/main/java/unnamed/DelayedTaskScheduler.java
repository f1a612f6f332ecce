package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/** Runs a page's delayed steps on the main thread, each under a number that cancels it (a new one replaces it). */
public class DelayedTaskScheduler {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Integer, Object> tokens = new HashMap<>();

    private synchronized Object token(int what) {
        Object token = tokens.get(what);
        if (token == null) {
            token = new Object();
            tokens.put(what, token);
        }
        return token;
    }

    public void postDelayed(int what, Runnable task, long delayMillis) {
        cancel(what);
        handler.postAtTime(task, token(what), android.os.SystemClock.uptimeMillis() + delayMillis);
    }

    public void cancel(int what) {
        handler.removeCallbacksAndMessages(token(what));
    }

    public void clear() {
        handler.removeCallbacksAndMessages(null);
    }
}
