package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/** Moves a view between parents: a view may have one parent only. */
public class ViewAttachUtil {

    public static void removeFromParent(View view) {
        ViewParent parent = view == null ? null : view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /** Adds the view to the container, taking it from any other parent first. */
    public static void addToParent(ViewGroup container, View view) {
        if (container == null || view == null || view.getParent() == container) {
            return;
        }
        removeFromParent(view);
        container.addView(view);
    }
}
