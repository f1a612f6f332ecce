package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Shows a list row's check box in edit mode and slides its content aside to make room for it.
 */
public final class CheckAnimUtil {

    private CheckAnimUtil() {
    }

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** Slides the row's content by offset while the row is in edit mode, back to 0 otherwise. */
    public static void slideContainer(View container, boolean edit, float offset, boolean animate) {
        if (container == null) {
            return;
        }
        float target = edit ? 0f : offset;
        if (animate) {
            container.animate().translationX(target).start();
        } else {
            container.setTranslationX(target);
        }
    }

    public static void animateCheckBox(View checkBox, boolean edit, boolean animate) {
        if (checkBox == null) {
            return;
        }
        checkBox.setVisibility(edit ? View.VISIBLE : View.INVISIBLE);
        if (animate) {
            checkBox.setAlpha(0f);
            checkBox.animate().alpha(1f).start();
        }
    }
}
