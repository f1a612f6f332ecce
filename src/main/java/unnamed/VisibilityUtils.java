package unnamed;

import android.view.View;

/** Shows or hides a view; a null view is left alone. */
public final class VisibilityUtils {
    private VisibilityUtils() {
    }

    public static void setViewVisible(View view) {
        if (view != null) view.setVisibility(View.VISIBLE);
    }

    public static void setViewGone(View view) {
        if (view != null) view.setVisibility(View.GONE);
    }
}
