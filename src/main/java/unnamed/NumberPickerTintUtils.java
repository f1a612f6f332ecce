package unnamed;

import android.widget.NumberPicker;

/** Colours a number picker's values (the camera settings pages' picker dialogs). */
public final class NumberPickerTintUtils {
    private NumberPickerTintUtils() {
    }

    public static void setTintColor(NumberPicker picker, int color) {
        picker.setTextColor(color);
    }
}
