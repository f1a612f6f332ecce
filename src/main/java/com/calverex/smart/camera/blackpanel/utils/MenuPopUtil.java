/*
 * Builds a dark drop-down menu of text rows in code, shows it below an anchor view, and sends each
 * tap to one method of the caller's callback. showPopWindow creates a new popup on each call and
 * adds rows in a fixed order, with two rows present only when their flags are set. addRow appends
 * a row that closes that popup before running its action, so the callback always runs after the
 * menu is gone.
 */
package com.calverex.smart.camera.blackpanel.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.smarthome.R;

/**
 * The black panel's "more" menu, dropped under the toolbar: messages, multi-view (where the
 * panel offers it), privacy mode (where the camera can sleep), settings, album and playback. A
 * row closes the menu and tells its callback.
 */
public class MenuPopUtil {
    /**
     * Each method matches one row; multiviewCall and privacyCall can only fire when showPopWindow
     * was given the matching flag.
     */
    public interface MenuItemCallback {
        void messageCall();

        void multiviewCall();

        void privacyCall();

        void setCall();

        void photoCall();

        void reviewCall();
    }

    public void showPopWindow(Activity activity, View anchor, boolean isSupportSleep, boolean isSupportCirclePanel, MenuItemCallback callback) {
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xFF2B2B2B);
        // Focusable (last argument true), so the popup takes input focus while shown; wrap sizes
        // make the menu as wide as its widest row.
        PopupWindow popup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(0xFF2B2B2B));
        addRow(list, popup, R.string.camera_bp_menu_message, callback::messageCall);
        if (isSupportCirclePanel) {
            addRow(list, popup, R.string.camera_bp_menu_multiview, callback::multiviewCall);
        }
        if (isSupportSleep) {
            addRow(list, popup, R.string.camera_bp_menu_privacy, callback::privacyCall);
        }
        addRow(list, popup, R.string.camera_bp_menu_setting, callback::setCall);
        addRow(list, popup, R.string.camera_bp_menu_album, callback::photoCall);
        addRow(list, popup, R.string.camera_bp_menu_playback, callback::reviewCall);
        // Zero offsets with END gravity line the menu's end edge up with the anchor's end,
        // directly below it.
        popup.showAsDropDown(anchor, 0, 0, Gravity.END);
    }

    private static void addRow(LinearLayout list, PopupWindow popup, int text, Runnable action) {
        TextView row = new TextView(list.getContext());
        row.setText(text);
        row.setTextColor(0xFFFFFFFF);
        row.setPadding(40, 28, 40, 28);
        // Dismissing first means the callback can open another window or page without the menu
        // still on screen.
        row.setOnClickListener(v -> {
            popup.dismiss();
            action.run();
        });
        list.addView(row);
    }
}
