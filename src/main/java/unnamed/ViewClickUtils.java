/*
 * Wraps a view's click listener so that taps closer together than an interval are dropped. Every
 * other listener setter funnels into the three-argument setOnClickListener, either choosing the
 * 500 ms default or passing its interval on. Each call makes a new wrapper with its own last-tap
 * time, so throttling is per view, and setting a listener again starts it afresh. show and hide
 * only switch visibility.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listeners that ignore repeated taps: a tap within the interval (500 ms unless given) of the
 * last one handled on that view is dropped.
 */
public final class ViewClickUtils {

    private static final long DEFAULT_INTERVAL = 500;

    private ViewClickUtils() {
    }

    /**
     * A null view is ignored, and a null listener clears the view's listener instead of wrapping
     * nothing. An interval of zero or less lets every tap through.
     */
    public static void setOnClickListener(View view, long interval, View.OnClickListener listener) {
        if (view == null) return;
        if (listener == null) {
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            // Time of the last tap passed on; 0 means none yet, so the first tap always goes
            // through.
            private long last;

            @Override
            public void onClick(View v) {
                // elapsedRealtime counts from boot and does not jump when the wall clock is
                // changed.
                long now = SystemClock.elapsedRealtime();
                // With 500 ms, taps at 1000, 1300 and 1600 pass, drop (300 < 500) and pass (600
                // since 1000). A dropped tap does not move last, so steady tapping still gets one
                // tap through per interval.
                if (last != 0 && now - last < interval) return;
                last = now;
                listener.onClick(v);
            }
        });
    }

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        setOnClickListener(view, DEFAULT_INTERVAL, listener);
    }

    public static void setClickListener(View view, View.OnClickListener listener) {
        setOnClickListener(view, DEFAULT_INTERVAL, listener);
    }

    public static void setOnClick(View view, View.OnClickListener listener) {
        setOnClickListener(view, DEFAULT_INTERVAL, listener);
    }

    public static void setOnClick(View view, long interval, View.OnClickListener listener) {
        setOnClickListener(view, interval, listener);
    }

    public static void setClick(View view, View.OnClickListener listener) {
        setOnClickListener(view, DEFAULT_INTERVAL, listener);
    }

    public static void setThrottledClickListener(View view, View.OnClickListener listener) {
        setOnClickListener(view, DEFAULT_INTERVAL, listener);
    }

    public static void setThrottledClickListener(View view, long interval, View.OnClickListener listener) {
        setOnClickListener(view, interval, listener);
    }

    public static void setThrottledClick(View view, View.OnClickListener listener) {
        setOnClickListener(view, DEFAULT_INTERVAL, listener);
    }

    public static void setThrottledClick(View view, long interval, View.OnClickListener listener) {
        setOnClickListener(view, interval, listener);
    }

    public static void setOnSingleClickListener(View view, View.OnClickListener listener) {
        setOnClickListener(view, DEFAULT_INTERVAL, listener);
    }

    public static void setOnDebounceClick(View view, View.OnClickListener listener) {
        setOnClickListener(view, DEFAULT_INTERVAL, listener);
    }

    public static void setOnDebounceClick(View view, long interval, View.OnClickListener listener) {
        setOnClickListener(view, interval, listener);
    }

    public static void setSafeClickListener(View view, View.OnClickListener listener) {
        setOnClickListener(view, DEFAULT_INTERVAL, listener);
    }

    public static void setIntervalClickListener(View view, long interval, View.OnClickListener listener) {
        setOnClickListener(view, interval, listener);
    }

    public static void show(View view) {
        if (view != null) view.setVisibility(View.VISIBLE);
    }

    /**
     * GONE also frees the view's layout space, unlike INVISIBLE.
     */
    public static void hide(View view) {
        if (view != null) view.setVisibility(View.GONE);
    }
}
