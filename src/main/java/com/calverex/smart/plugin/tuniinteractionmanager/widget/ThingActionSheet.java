/*
 * Builds an action sheet through chained setters, then show() turns the stored state into a
 * bottom-anchored dialog of text rows. The setters only store values, so they take effect only if
 * called before show(). Each show() builds a fresh dialog from the state at that moment. Row
 * colours are fixed when show() runs, but the tap listener field is read when an item is clicked.
 */
package com.calverex.smart.plugin.tuniinteractionmanager.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A sheet at the bottom of the page: an optional alert text, then one row a item (each in its own colour, else the
 * item colour), then a cancel row in the theme colour (-1: the item colour). A tapped item closes the sheet and is
 * told to the tap listener; cancel or a tap outside closes it untold.
 */
public class ThingActionSheet {
    /** Told the index of the tapped item. */
    public interface OnTapListener {
        /**
         * The index is the item's position in itemList, counted from 0; the alert row and the
         * cancel row are not counted.
         */
        void onTap(int index);
    }

    private final Activity activity;
    private String alertText;
    /**
     * A null passed to setItemList becomes an empty list, so this is never null and show() loops
     * without checks.
     */
    private List<String> itemList = new ArrayList<>();
    private int itemColor = Color.BLACK;
    /**
     * Colours by item position; it may be shorter than itemList, and items past its end use
     * itemColor.
     */
    private List<Integer> itemColors = new ArrayList<>();
    /**
     * -1 marks an unset theme colour. Opaque white (0xFFFFFFFF) is also -1 as an int, so it counts
     * as unset too.
     */
    private int themeColor = -1;
    private OnTapListener onTapListener;

    public ThingActionSheet(Activity activity) {
        this.activity = activity;
    }

    public ThingActionSheet setAlertText(String alertText) {
        this.alertText = alertText;
        return this;
    }

    public ThingActionSheet setItemList(List<String> itemList) {
        this.itemList = itemList == null ? new ArrayList<>() : itemList;
        return this;
    }

    public ThingActionSheet setItemColor(int itemColor) {
        this.itemColor = itemColor;
        return this;
    }

    public ThingActionSheet setItemColors(List<Integer> itemColors) {
        this.itemColors = itemColors == null ? new ArrayList<>() : itemColors;
        return this;
    }

    public ThingActionSheet setThemeColor(int themeColor) {
        this.themeColor = themeColor;
        return this;
    }

    public ThingActionSheet setOnTapListener(OnTapListener onTapListener) {
        this.onTapListener = onTapListener;
        return this;
    }

    public void show() {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout sheet = new LinearLayout(activity);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        // A null or empty alert text adds no row; the alert row gets no click listener, so tapping
        // it does nothing.
        if (!TextUtils.isEmpty(alertText)) {
            sheet.addView(row(alertText, Color.GRAY, null));
        }
        for (int i = 0; i < itemList.size(); i++) {
            // The loop counter is not effectively final, so a final copy gives each row's lambda
            // its own index; the third row reports 2.
            final int index = i;
            // Example: with three items and one entry in itemColors, item 0 uses itemColors.get(0)
            // and items 1 and 2 use itemColor.
            int color = i < itemColors.size() ? itemColors.get(i) : itemColor;
            sheet.addView(row(itemList.get(i), color, v -> {
                // The dialog is dismissed before the listener runs, so the sheet is already closed
                // even if the listener throws.
                dialog.dismiss();
                if (onTapListener != null) {
                    onTapListener.onTap(index);
                }
            }));
        }
        // The cancel row uses the platform's cancel string and only dismisses; the tap listener is
        // never called.
        sheet.addView(row(activity.getString(android.R.string.cancel), themeColor == -1 ? itemColor : themeColor,
                v -> dialog.dismiss()));
        dialog.setContentView(sheet);
        // A tap outside the sheet also closes it without telling the listener.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // Pins the sheet to the bottom at full screen width, with its height fitting the rows.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    /**
     * Builds one centred 16sp row with 16dp padding on each side, converted to pixels by screen
     * density (32px at density 2). A null listener leaves the row without a click handler.
     */
    private TextView row(String text, int color, View.OnClickListener listener) {
        TextView row = new TextView(activity);
        row.setText(text);
        row.setTextColor(color);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, activity.getResources().getDisplayMetrics());
        row.setPadding(pad, pad, pad, pad);
        if (listener != null) {
            row.setOnClickListener(listener);
        }
        return row;
    }
}
