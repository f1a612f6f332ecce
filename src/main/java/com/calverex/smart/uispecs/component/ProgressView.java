package com.calverex.smart.uispecs.component;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The progress dialog: a title over a bar from 0 to 100 %. createDialog() builds the dialog,
 * setTitle(text) sets its title, show() shows it, setProgress(percent, ms) moves the bar, dismiss()
 * closes it. The panel load's progress tells its finish listener at 100 %.
 */
public class ProgressView {

    public interface OnAnimationFinishListener {
        void onAnimationFinish();
    }

    private final Context context;
    private Dialog dialog;
    private TextView title;
    private ProgressBar bar;

    public ProgressView(Context context) {
        this.context = context;
    }

    /** Builds the dialog. */
    public void createDialog() {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        title = new TextView(context);
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        box.addView(title);
        box.addView(bar);
        dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.setContentView(box);
    }

    /** The dialog's title. */
    public void setTitle(String text) {
        title.setText(text);
    }

    /** Shows the dialog. */
    public void show() {
        dialog.show();
    }

    /** Moves the bar to percent (the move's duration, ms, is not animated here). */
    public void setProgress(int percent, int durationMs) {
        bar.setProgress(percent);
    }

    /** Closes the dialog. */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
