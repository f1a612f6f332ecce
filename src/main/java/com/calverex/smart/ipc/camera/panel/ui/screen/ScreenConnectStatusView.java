/*
 * A vertical, centred overlay built in code, with a spinner stacked above a white message.
 * setState alone drives the visibility of both children and the text.
 */
package com.calverex.smart.ipc.camera.panel.ui.screen;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The device's link state over the screen call's picture (setState): 1 under way (a spinner and its
 * message), 2 playing (hidden), 3 failed (its message).
 */
public class ScreenConnectStatusView extends LinearLayout {
    private final ProgressBar progress;
    private final TextView message;

    public ScreenConnectStatusView(Context context) {
        this(context, null);
    }

    public ScreenConnectStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progress = new ProgressBar(context);
        message = new TextView(context);
        message.setTextColor(Color.WHITE);
        message.setGravity(Gravity.CENTER);
        addView(progress);
        addView(message);
    }

    public void setState(int state, String text) {
        // Only 2 hides the whole view. Every other value, including unlisted ones such as 0 or 4,
        // leaves it shown.
        setVisibility(state == 2 ? View.GONE : View.VISIBLE);
        // The spinner needs exactly 1, so 3 or any other shown state gives the message alone. The
        // text is still set while the view is hidden.
        progress.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        message.setText(text);
    }
}
