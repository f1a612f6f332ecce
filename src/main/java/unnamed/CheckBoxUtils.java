package unnamed;

import android.widget.ImageView;

/**
 * Shows an image view as a check box in the given state.
 */
public final class CheckBoxUtils {

    private CheckBoxUtils() {
    }

    public static void bindChecked(ImageView view, boolean checked) {
        view.setSelected(checked);
        view.setImageResource(checked ? android.R.drawable.checkbox_on_background
                : android.R.drawable.checkbox_off_background);
        view.setContentDescription(String.valueOf(checked));
    }
}
