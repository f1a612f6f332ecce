package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/** A tip over the video (on mobile data, low battery): shown for a few seconds, then hidden. */
public class MobileNetworkTipLayout extends AppCompatTextView {
    private static final long SHOW_MS = 3000;
    private final Runnable hide = () -> setVisibility(View.GONE);

    public MobileNetworkTipLayout(Context context) {
        this(context, null);
    }

    public MobileNetworkTipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }

    public void show() {
        removeCallbacks(hide);
        setVisibility(View.VISIBLE);
        postDelayed(hide, SHOW_MS);
    }
}
