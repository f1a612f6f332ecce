/*
 * Fixes scroll timing: both startScroll forms pass Scroller the stored scrollDuration, which is
 * 250 ms until setScrollDuration changes it.
 */
package unnamed;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/** A Scroller whose scrolls all take the same set duration, whatever the distance. */
public class SpeedScroller extends Scroller {

    private int scrollDuration = 250;

    public SpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setScrollDuration(int duration) {
        this.scrollDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The caller's duration is dropped here too, so a 100 px scroll and a 2000 px scroll both
        // last scrollDuration.
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }
}
