package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * Shows or hides a view (GONE when hidden) and sets or clears a text's end drawable; a null view
 * is left alone.
 */
public final class ViewVisibility {
    private ViewVisibility() {
    }

    public static void show(View view) {
        ViewVisibilityUtils.setShown(view);
    }

    public static void hide(View view) {
        ViewVisibilityUtils.setHidden(view);
    }

    public static void setEndDrawable(TextView view, int drawableRes) {
        if (view != null) {
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableRes, 0);
        }
    }

    public static void clearDrawables(TextView view) {
        if (view != null) {
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
    }
}
