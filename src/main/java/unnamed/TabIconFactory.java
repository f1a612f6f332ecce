package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import androidx.core.content.ContextCompat;

/**
 * Builds tab icons that switch between a normal and a selected picture with the tab's selected
 * state. The callers of the tab getters name the same two builders in several forms.
 */
public final class TabIconFactory {

    private TabIconFactory() {
    }

    /** From two drawable resources; a resource that can't be loaded leaves its state empty. */
    public static StateListDrawable createStateDrawable(Context context, int normalRes, int selectedRes) {
        return fromDrawables(context, ContextCompat.getDrawable(context, normalRes), ContextCompat.getDrawable(context, selectedRes));
    }

    public static StateListDrawable fromDrawables(Context context, Drawable normal, Drawable selected) {
        StateListDrawable drawable = new StateListDrawable();
        if (selected != null) {
            drawable.addState(new int[]{android.R.attr.state_selected}, selected);
        }
        if (normal != null) {
            drawable.addState(new int[]{}, normal);
        }
        return drawable;
    }

    public static StateListDrawable createIconDrawable(Context context, int normalRes, int selectedRes) {
        return createStateDrawable(context, normalRes, selectedRes);
    }

    public static StateListDrawable fromResources(Context context, int normalRes, int selectedRes) {
        return createStateDrawable(context, normalRes, selectedRes);
    }

    public static StateListDrawable createStateListDrawable(Context context, int normalRes, int selectedRes) {
        return createStateDrawable(context, normalRes, selectedRes);
    }

    public static StateListDrawable createSelector(Context context, int normalRes, int selectedRes) {
        return createStateDrawable(context, normalRes, selectedRes);
    }

    public static StateListDrawable create(Context context, int normalRes, int selectedRes) {
        return createStateDrawable(context, normalRes, selectedRes);
    }
}
