/*
 * Builds a plain Dialog in code holding a text, a horizontal bar out of 100 and a cancel button,
 * and wraps its showing and closing. The dialog is not cancelable, so back presses and outside
 * touches leave it open. Within this class it closes only through onDestroy, and the cancel button
 * only calls the listener without closing it. The setters change the views at any time, whether
 * the dialog is shown or not.
 */
package com.calverex.smart.camera.uiview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The download/deletion progress dialog: a bar with its text and, when asked, a cancel button. */
public class CloudProgressView {
    public interface OnCancelListener {
        void onCancel();
    }

    private final Dialog dialog;
    private final ProgressBar bar;
    private final TextView text;
    private final Button cancel;
    private OnCancelListener cancelListener;

    public CloudProgressView(Context context) {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Progress is a percentage from 0 to 100, and ProgressBar clamps values outside that
        // range.
        bar.setMax(100);
        text = new TextView(context);
        cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        });
        box.addView(text);
        box.addView(bar);
        box.addView(cancel);
        dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.setContentView(box);
    }

    public void isShowCancel(boolean show) {
        cancel.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Hides the progress text (the bar alone shows). */
    public void hideProgressText(boolean hide) {
        text.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    public void setCancelTxt(String cancelText) {
        cancel.setText(cancelText);
    }

    public void setOnCancelListener(OnCancelListener listener) {
        cancelListener = listener;
    }

    /**
     * Sets the bar and the text at once, with no animation.
     */
    public void setProgressWithAnimation(int progress, String message) {
        bar.setProgress(progress);
        text.setText(message);
    }

    public void showDialog() {
        // Checked so that repeated calls don't show the dialog again. onDestroy checks the same
        // way, so a dialog that was never shown is not dismissed.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /** Closes the dialog. */
    public void onDestroy() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
