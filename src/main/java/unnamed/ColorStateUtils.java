/*
 * Builds an Android ColorStateList from an enabled and a disabled color, where 0 means "not set"
 * for either one; with neither set it returns null.
 */
package unnamed;

import android.content.res.ColorStateList;

import androidx.annotation.Nullable;

public class ColorStateUtils {

    @Nullable
    public static ColorStateList createColorStateList(int enabledColor, int disabledColor) {
        ColorStateList colorStateList;

        if (enabledColor == 0 && disabledColor == 0) {
            colorStateList = null;
        } else if (disabledColor == 0) {
            colorStateList = ColorStateList.valueOf(enabledColor);
        } else {
            int[][] states;
            int[] colors;

            if (enabledColor == 0) {
                states = new int[][]{
                        new int[]{-android.R.attr.state_enabled}
                };
                colors = new int[]{disabledColor};
            } else {
                // With both colors set, the disabled spec must come first: ColorStateList uses the
                // first spec that matches, and the empty spec at index 1 matches every state, so
                // swapping them would hide the disabled color.
                states = new int[2][];
                colors = new int[2];

                states[0] = new int[]{-android.R.attr.state_enabled};
                colors[0] = disabledColor;

                states[1] = new int[0];
                colors[1] = enabledColor;
            }

            colorStateList = new ColorStateList(states, colors);
        }

        return colorStateList;
    }
}
