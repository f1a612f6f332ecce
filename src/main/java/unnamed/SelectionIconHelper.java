package unnamed;

import android.widget.ImageView;

/**
 * Shows an image view as the radio mark of a one-of-many choice.
 */
public final class SelectionIconHelper {

    private SelectionIconHelper() {
    }

    public static void setSelected(ImageView view, boolean selected) {
        view.setSelected(selected);
        view.setImageResource(selected ? android.R.drawable.radiobutton_on_background
                : android.R.drawable.radiobutton_off_background);
    }
}
