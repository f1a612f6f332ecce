package unnamed;

import android.view.View;

/** Shows or hides a view (GONE when hidden); a null view is left alone. */
public final class ViewVisibilityUtils {
    private ViewVisibilityUtils() {
    }

    public static void setShown(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void setHidden(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
