/*
 * Shows a full-width sheet dialog pinned to the bottom of the screen. The sheet lists string
 * values, each followed by a unit string, and marks the chosen row with a check drawable. Callers
 * set the items, the selected value and the listener, then must call build() before show(),
 * dismiss(), setCancelable() or setCanceledOnTouchOutside(); until build() runs the dialog field
 * is null and those calls throw. Tapping a row strips the unit, re-marks every row, passes the
 * bare value to the listener and dismisses. The cancel view only dismisses.
 */
package com.calverex.smart.ipc.panelmore.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calverex.smart.camera.utils.RXClickUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the click callback itself so build() can bind the cancel view to this object.
 */
public class AovFpsDialog implements RXClickUtils.IRxCallback {
    private Dialog dialog;
    private final Display display;
    private OnSheetItemClickListener itemClickListener;
    private List<String> items;
    /**
     * Rows are stored in insertion order, which is the reverse of their on-screen order; the click
     * handler and setSelectedValue() both walk this list.
     */
    private final List<TextView> itemViews = new ArrayList();
    private final Context context;
    /**
     * The value is compared case-insensitively with the raw items in build(), so it must be set
     * before build() to mark a row when the sheet is created.
     */
    private String selectedValue = "5";

    public interface OnSheetItemClickListener {
        void onItemClick(String value);
    }

    public AovFpsDialog(Context context) {
        this.context = context;
        this.display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    /**
     * Inserts a divider at child index 1 and the row at index 2, so each call lands above the rows
     * added earlier. The container therefore needs at least one existing child, or addView throws.
     * Trace for items [a, b], built in reverse: b gives [c0, dB, b]; then a gives [c0, dA, a, dB,
     * b].
     */
    private void addItemView(LinearLayout sheetItemLl, String str, boolean isSelected) {
        View viewSplitLine = new View(context);
        int dp2 = (int) context.getResources().getDimension(com.calverex.dimencompat.R.dimen.b);
        viewSplitLine.setBackgroundColor(Color.parseColor("#0D000000"));
        // -1 is MATCH_PARENT, so the divider spans the full width at a height of one dimension
        // resource.
        viewSplitLine.setLayoutParams(new LinearLayout.LayoutParams(-1, dp2));
        sheetItemLl.addView(viewSplitLine, 1);

        TextView tvItem = new TextView(context);
        tvItem.setText(str);
        if (isSelected) {
            tvItem.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.calverex.smart.ipc.camera.ui.R.drawable.camera_aov_frame_item_selected, 0);
        } else {
            tvItem.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.calverex.smart.ipc.camera.ui.R.drawable.camera_aov_frame_item_unselected, 0);
        }
        LinearLayout.LayoutParams lpItem = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvItem.setLayoutParams(lpItem);
        tvItem.setPadding((int) context.getResources().getDimension(com.calverex.dimencompat.R.dimen.H),
                (int) context.getResources().getDimension(com.calverex.dimencompat.R.dimen.m),
                (int) context.getResources().getDimension(com.calverex.dimencompat.R.dimen.u),
                (int) context.getResources().getDimension(com.calverex.dimencompat.R.dimen.m));
        tvItem.setTextColor(Color.parseColor("#E5000000"));
        float density = context.getResources().getDisplayMetrics().density;
        // getDimension already returns pixels, so the size is applied with COMPLEX_UNIT_PX to
        // avoid scaling it twice.
        tvItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(com.calverex.dimencompat.R.dimen.V));
        tvItem.setGravity(Gravity.CENTER);
        RXClickUtils.bindClick(tvItem, new RXClickUtils.IRxCallback() {
            @Override
            public void rxOnClick(View view) {
                // "1" is what gets reported if the tapped view is not found in itemViews.
                String selectedItem = "1";
                for (TextView tv : itemViews) {
                    if (tv == view) {
                        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.calverex.smart.ipc.camera.ui.R.drawable.camera_aov_frame_item_selected, 0);
                        String itemText = tv.getText().toString();

                        // Removes the " " + unit suffix that build() appended, so "10 unit"
                        // reports "10"; text without the suffix is reported whole.
                        int index = itemText.indexOf(" " + context.getString(com.calverex.smart.ipc.camera.ui.R.string.w6));
                        if (index != -1) {
                            selectedItem = itemText.substring(0, index);
                        } else {
                            selectedItem = itemText;
                        }
                    } else {
                        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.calverex.smart.ipc.camera.ui.R.drawable.camera_aov_frame_item_unselected, 0);
                    }
                }

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(selectedItem);
                }
                // Dismisses only after the listener has run, so the listener sees the sheet still
                // showing.
                dialog.dismiss();
            }
        });
        sheetItemLl.addView(tvItem, 2);

        itemViews.add(tvItem);
    }

    public AovFpsDialog build() {
        View layout = LayoutInflater.from(context).inflate(com.calverex.smart.ipc.camera.ui.R.layout.g0, null);
        // Setting the minimum width to the display width makes the sheet span the screen.
        layout.setMinimumWidth(display.getWidth());

        LinearLayout sheetItemLl = layout.findViewById(com.calverex.smart.ipc.camera.ui.R.id.X5);

        // Iterates in reverse because addItemView puts each row above the earlier ones, which
        // leaves the final order matching the list. items must be set before this call; a null
        // list throws here.
        for (int i = items.size() - 1; i >= 0; i--) {
            String item = items.get(i);
            // Matches the bare item, not the displayed text with the unit.
            boolean isSelected = item.equalsIgnoreCase(selectedValue);
            addItemView(sheetItemLl, item + " " + context.getString(com.calverex.smart.ipc.camera.ui.R.string.w6), isSelected);
        }

        View tvCancel = layout.findViewById(com.calverex.smart.ipc.camera.ui.R.id.q2);
        // The cancel view dismisses through rxOnClick below.
        RXClickUtils.bindClick(tvCancel, this);

        dialog = new Dialog(context, com.calverex.smart.ipc.camera.ui.R.style.a);
        dialog.setContentView(layout);

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // LEFT|BOTTOM gravity with x and y set to 0 pins the window to the bottom-left corner.
            dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0;
            lp.y = 0;
            dialogWindow.setAttributes(lp);
        }

        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public AovFpsDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public AovFpsDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    public AovFpsDialog setItems(List<String> itemStrings) {
        this.items = itemStrings;
        return this;
    }

    public AovFpsDialog setOnItemClickListener(OnSheetItemClickListener listener) {
        this.itemClickListener = listener;
        return this;
    }

    /**
     * Before build() this only stores the value. After build() it re-marks the rows using the same
     * suffix stripping as a click, without calling the listener.
     */
    public void setSelectedValue(String value) {
        this.selectedValue = value;
        //如果对话框已创建，立即更新视图
        if (dialog != null) {
            for (TextView tv : itemViews) {
                String itemText = tv.getText().toString();
                // 提取纯数字部分
                int index = itemText.indexOf(" " + context.getString(com.calverex.smart.ipc.camera.ui.R.string.w6));
                String numericValue = index != -1 ? itemText.substring(0, index) : itemText;

                if (numericValue.equalsIgnoreCase(value)) {
                    tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.calverex.smart.ipc.camera.ui.R.drawable.camera_aov_frame_item_selected, 0);
                } else {
                    tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.calverex.smart.ipc.camera.ui.R.drawable.camera_aov_frame_item_unselected, 0);
                }
            }
        }
    }

    public void show() {
        dialog.show();
    }


    /**
     * Handles the cancel view's click.
     */
    @Override
    public void rxOnClick(View v) {
        dialog.dismiss();
    }
}
