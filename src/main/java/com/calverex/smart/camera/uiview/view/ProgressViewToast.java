/*
 * Builds a toast whose own view is a dark vertical box with a horizontal progress bar (range 0 to
 * 100) above a white, centred message. The bar and message are held as fields, so later calls
 * change the same view the toast shows; setProgressWithAnimation updates both, and show displays
 * the toast.
 */
package com.calverex.smart.camera.uiview.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

/** A toast with a progress bar over its message: the bar runs up to the given progress. */
public class ProgressViewToast {
    private final Toast toast;
    private final ProgressBar progressBar;
    private final TextView message;

    public ProgressViewToast(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xCC000000);
        // 16 dp turned into pixels, so at a density of 2 the padding is 32 px on each side.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        message = new TextView(context);
        message.setTextColor(0xFFFFFFFF);
        message.setGravity(Gravity.CENTER);
        layout.addView(progressBar);
        layout.addView(message);
        toast = new Toast(context.getApplicationContext());
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
    }

    public void setProgressWithAnimation(int progress, String text) {
        message.setText(text);
        // The bar's progress property is animated from its current value, not from zero, so 40
        // then 70 runs 40 to 70 over 300 ms, while the message changes at once.
        ObjectAnimator.ofInt(progressBar, "progress", progressBar.getProgress(), progress).setDuration(300).start();
    }

    public void show() {
        toast.show();
    }
}
