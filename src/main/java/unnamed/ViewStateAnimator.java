/*
 * A static helper with a two-value state enum: animate ignores a null view, otherwise fades its
 * alpha to 1 after making it visible, or to 0 and sets GONE when the fade ends.
 */
package unnamed;

import android.view.View;

/** Fades a view in (shown) or out (then gone) over the given time. */
public final class ViewStateAnimator {
    public enum ViewState {
        STATE_SHOW, STATE_HIDDEN
    }

    private ViewStateAnimator() {
    }

    public static void animate(View view, ViewState state, long duration) {
        if (view == null) {
            return;
        }
        // Cancelling first stops a running fade-out, so its end action does not set GONE after a
        // later show.
        view.animate().cancel();
        if (state == ViewState.STATE_SHOW) {
            view.setVisibility(View.VISIBLE);
            view.animate().alpha(1f).setDuration(duration).setListener(null);
        } else {
            view.animate().alpha(0f).setDuration(duration).withEndAction(() -> view.setVisibility(View.GONE));
        }
    }
}
