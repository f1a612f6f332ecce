package unnamed;

import android.os.SystemClock;
import android.view.View;

import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeItemClickListener;

/**
 * Passes taps on the family list's rows to the page, dropping a second tap that comes within half a
 * second of the first, so one family is not opened twice.
 */
public class FamilyItemClickListener implements SwipeItemClickListener {
    private static final long MIN_INTERVAL_MS = 500;

    private final SwipeItemClickListener target;
    private long lastClickTime;

    public FamilyItemClickListener(SwipeItemClickListener target) {
        this.target = target;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        target.onItemClick(itemView, position);
    }
}
