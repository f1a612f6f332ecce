/*
 * Builds a popup listing one tappable text row per reply, in the list's order, and shows it
 * anchored to a view.
 */
package com.calverex.smart.ipc.camera.doorbellpanel.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calverex.smart.ipc.panel.api.doorbell.bean.AudioBean;

import java.util.List;

/** The doorbell's quick replies above the reply button: a tap on one hands it to the listener. */
public class DoorbellVoiceReplyPopWindow extends PopupWindow {
    public interface OnReplyListener {
        void onReply(AudioBean bean);
    }

    public DoorbellVoiceReplyPopWindow(Context context, List<AudioBean> data, OnReplyListener listener) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xFF2B2B2B);
        // 12 dp turned into pixels, e.g. 36 px on a screen with density 3.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (AudioBean bean : data) {
            TextView row = new TextView(context);
            row.setText(bean.getName());
            row.setTextColor(0xFFFFFFFF);
            row.setPadding(pad, pad, pad, pad);
            // The listener gets the row's bean; the popup stays open, so the caller closes it,
            // e.g. with dismissPopup.
            row.setOnClickListener(v -> listener.onReply(bean));
            list.addView(row);
        }
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, the popup closes on a touch outside it or the back key.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void show(View anchor) {
        // Placed at the bottom centre of the anchor's window, lifted by the anchor's height.
        showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, anchor.getHeight());
    }

    public void dismissPopup() {
        dismiss();
    }
}
