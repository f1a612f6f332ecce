package unnamed;

import android.os.SystemClock;
import android.view.View;

/** A click listener that tells a second tap within 300 ms of the first apart: onDoubleClick. */
public abstract class DoubleTapClickListener implements View.OnClickListener {
    private static final long DOUBLE_TAP_MILLIS = 300;
    private long lastTap;

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (lastTap != 0 && now - lastTap <= DOUBLE_TAP_MILLIS) {
            lastTap = 0;
            onDoubleClick(v);
        } else {
            lastTap = now;
        }
    }

    public abstract void onDoubleClick(View v);
}
