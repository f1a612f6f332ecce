/*
 * Builds and shows a dropdown for choosing a 4, 9 or 16 channel layout. getChannelOptions turns a
 * comma-separated capability string into an option list, and showChannelPopup uses that list to
 * hide unsupported entries and to highlight the current count. The instance keeps one PopupWindow
 * across calls, so dismissPopup acts on whichever popup was shown last. The chosen count is handed
 * back through ChannelItemCallback only after the popup has been dismissed.
 */
package com.calverex.smart.ipc.camera.multi.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;


import java.util.ArrayList;
import java.util.List;

public class CameraMultiChannelUtil {
    private PopupWindow popupWindow;

    public interface ChannelItemCallback {
        void onChannelSelected(int num);
    }

    /**
     * Each item is trimmed before the comparison, so the input "4, 9" matches "9". A null or empty
     * array gives false.
     */
    public static boolean arrayContains(String[] array, String num) {
        if (array == null || array.length == 0) {
            return false;
        }
        for (String item : array) {
            if (TextUtils.equals(item.trim(), num)) {
                return true;
            }
        }
        return false;
    }

    public void dismissPopup() {
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * When canChange is false, all three counts are returned and maxOutputNum is ignored.
     * Otherwise the result keeps the fixed order 4, 9, 16 whatever the input order, so "16,4"
     * gives ["4","16"]. A duplicated count in the input is added only once, because each count is
     * checked a single time.
     */
    public static List<String> getChannelOptions(String maxOutputNum, boolean canChange) {
        List<String> channels = new ArrayList<>();

        if (!canChange) {
            channels.add("4");
            channels.add("9");
            channels.add("16");
        } else {
            if (!TextUtils.isEmpty(maxOutputNum)) {
                // Spaces after the commas are left in place here; arrayContains trims each item.
                String[] splits = maxOutputNum.split(",");
                if (arrayContains(splits, "4")) {
                    channels.add("4");
                }
                if (arrayContains(splits, "9")) {
                    channels.add("9");
                }
                if (arrayContains(splits, "16")) {
                    channels.add("16");
                }
            }

            // A null, empty or unmatched string such as "8" still leaves one option, "4", so the
            // popup never ends up empty.
            if (channels.size() == 0) {
                channels.add("4");
            }
        }

        return channels;
    }

    /**
     * A null list counts as containing nothing, so every popup entry is hidden.
     */
    public static boolean listContains(List<String> list, String num) {
        if (list == null) {
            return false;
        }
        return list.contains(num);
    }

    /**
     * A fresh layout is inflated on every call. Each label is the count followed by a shared
     * suffix string.
     */
    public void showChannelPopup(final Context context, final View anchor, int currentNum, List<String> num, final ChannelItemCallback channelItemCallback) {
        LayoutInflater siblingState = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View popupLayout = siblingState.inflate(com.calverex.smart.ipc.camera.ui.R.layout.R0, null);
        TextView popup_four = popupLayout.findViewById(com.calverex.smart.ipc.camera.ui.R.id.J1);
        popup_four.setText("4" + context.getString(com.calverex.smart.ipc.camera.ui.R.string.V4));
        TextView popup_nine = popupLayout.findViewById(com.calverex.smart.ipc.camera.ui.R.id.K1);
        popup_nine.setText("9" + context.getString(com.calverex.smart.ipc.camera.ui.R.string.V4));
        TextView popup_sixteen = popupLayout.findViewById(com.calverex.smart.ipc.camera.ui.R.id.I1);
        popup_sixteen.setText("16" + context.getString(com.calverex.smart.ipc.camera.ui.R.string.V4));

        // Any currentNum other than 4 or 9, including 0, highlights the 16 entry.
        if (currentNum == 4) {
            popup_four.setTextColor(Color.parseColor("#4B5EEF"));
            popup_nine.setTextColor(Color.parseColor("#A3A3A3"));
            popup_sixteen.setTextColor(Color.parseColor("#A3A3A3"));
        } else if (currentNum == 9) {
            popup_four.setTextColor(Color.parseColor("#A3A3A3"));
            popup_nine.setTextColor(Color.parseColor("#4B5EEF"));
            popup_sixteen.setTextColor(Color.parseColor("#A3A3A3"));
        } else {
            popup_four.setTextColor(Color.parseColor("#A3A3A3"));
            popup_nine.setTextColor(Color.parseColor("#A3A3A3"));
            popup_sixteen.setTextColor(Color.parseColor("#4B5EEF"));
        }

        popup_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dismiss runs before the callback, so the callback is free to open the popup
                // again.
                popupWindow.dismiss();
                channelItemCallback.onChannelSelected(4);
            }
        });
        popup_nine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                channelItemCallback.onChannelSelected(9);
            }
        });
        popup_sixteen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                channelItemCallback.onChannelSelected(16);
            }
        });

        // GONE removes the hidden entries from the measurement, so they do not widen the popup.
        popup_four.setVisibility(listContains(num, "4") ? View.VISIBLE : View.GONE);
        popup_nine.setVisibility(listContains(num, "9") ? View.VISIBLE : View.GONE);
        popup_sixteen.setVisibility(listContains(num, "16") ? View.VISIBLE : View.GONE);

        // The window is created only on the first call; later calls reuse it and give it the newly
        // inflated, measured content view.
        if (null == popupWindow) {
            popupWindow = new PopupWindow(popupLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The content is measured by hand because the offset below needs its width before the
            // window is laid out. A WRAP_CONTENT width becomes UNSPECIFIED.
            popupLayout.measure(toMeasureSpec(popupWindow.getWidth()), toMeasureSpec(popupWindow.getHeight()));
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
        } else {
            popupWindow.setContentView(popupLayout);
            popupLayout.measure(toMeasureSpec(popupWindow.getWidth()), toMeasureSpec(popupWindow.getHeight()));
        }
        // Shifts the popup so that its right edge lines up with the anchor's right edge. For
        // example, a 300 px anchor with 200 px of content gives an x offset of 100.
        int bias = anchor.getWidth() - popupWindow.getContentView().getMeasuredWidth();
        popupWindow.showAsDropDown(anchor, bias, 0);
    }

    /**
     * Turns a window size into a measure spec: WRAP_CONTENT becomes UNSPECIFIED, and any other
     * size becomes EXACTLY with that size.
     */
    private static int toMeasureSpec(int size) {
        int mode = View.MeasureSpec.EXACTLY;
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mode = View.MeasureSpec.UNSPECIFIED;
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(size), mode);
    }
}
