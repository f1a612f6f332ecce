/*
 * Static helpers that forward PopupWindow drop-down, overlap-anchor and window-layout-type calls
 * to the platform, keeping each platform call inside a nested holder class. The @DoNotInline marks
 * stop optimizers from inlining those calls into callers, so the newer-API references stay
 * confined to the nested classes.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

public final class PopupWindowHelper {
    @RequiresApi
    static class AnchorLayoutImpl {
        @DoNotInline
        static void setOverlapAnchor(PopupWindow popupWindow, boolean overlapAnchor) {
            popupWindow.setOverlapAnchor(overlapAnchor);
        }

        @DoNotInline
        static boolean getOverlapAnchor(PopupWindow popupWindow) {
            return popupWindow.getOverlapAnchor();
        }

        @DoNotInline
        static void setWindowLayoutType(PopupWindow popupWindow, int layoutType) {
            popupWindow.setWindowLayoutType(layoutType);
        }

        @DoNotInline
        static int getWindowLayoutType(PopupWindow popupWindow) {
            return popupWindow.getWindowLayoutType();
        }
    }
    @RequiresApi
    static class DropDownImpl {
        @DoNotInline
        static void showAsDropDown(PopupWindow popupWindow, View anchor, int xoff, int yoff,
                                   int gravity) {
            // Passes gravity through to the platform overload that takes it alongside the offsets.
            popupWindow.showAsDropDown(anchor, xoff, yoff, gravity);
        }
    }

    public static void showAsDropDown(@NonNull PopupWindow popupWindow,
                                      @NonNull View anchor, int xoff, int yoff, int gravity) {
        DropDownImpl.showAsDropDown(popupWindow, anchor, xoff, yoff, gravity);
    }

    /**
     * The overlap-anchor and layout-type setters share one holder class with their getters.
     */
    public static void setOverlapAnchor(@NonNull PopupWindow popupWindow, boolean overlapAnchor) {
        AnchorLayoutImpl.setOverlapAnchor(popupWindow, overlapAnchor);
    }

    public static void setWindowLayoutType(@NonNull PopupWindow popupWindow, int layoutType) {
        AnchorLayoutImpl.setWindowLayoutType(popupWindow, layoutType);
    }
}
