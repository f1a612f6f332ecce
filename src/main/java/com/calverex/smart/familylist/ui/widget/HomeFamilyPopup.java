/*
 * Wraps a PopupWindow that shows the given content view, with the width the subclass's width()
 * returns and a height that wraps the content. Each call to show builds a new window and keeps it,
 * so isShowing and dismiss act on the latest one. Before the first show, isShowing returns false
 * and dismiss does nothing. The caller's Runnable runs whenever that window is dismissed.
 */
package com.calverex.smart.familylist.ui.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * The window the family list opens in, below its anchor; phones and pads size it differently.
 */
public abstract class HomeFamilyPopup {
    protected final Activity activity;
    private PopupWindow window;

    protected HomeFamilyPopup(Activity activity) {
        this.activity = activity;
    }

    /** The window's width in pixels, or ViewGroup.LayoutParams.MATCH_PARENT. */
    protected abstract int width();

    public void show(View content, View anchor, Runnable onDismiss) {
        // A view can have only one parent, so content still attached from an earlier show is
        // detached before it goes into the new window.
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        window = new PopupWindow(content, width(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background, set together with outside touches, so the window does not
        // paint its own backdrop around the content.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOutsideTouchable(true);
        window.setOnDismissListener(onDismiss::run);
        // With no anchor, the window is placed at the top of the activity's decor view instead of
        // dropping below a view.
        if (anchor != null) {
            window.showAsDropDown(anchor);
        } else {
            window.showAtLocation(activity.getWindow().getDecorView(), android.view.Gravity.TOP, 0, 0);
        }
    }

    public boolean isShowing() {
        return window != null && window.isShowing();
    }

    public void dismiss() {
        if (window != null) {
            window.dismiss();
        }
    }
}
