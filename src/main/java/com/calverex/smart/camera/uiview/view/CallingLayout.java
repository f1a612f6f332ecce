/*
 * Calling indicator: each constructor inflates the same layout into this LinearLayout, and
 * startCalling and stopCalling switch the whole view between VISIBLE and GONE, so GONE also frees
 * its space in the parent.
 */
package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.calverex.smart.ipc.camera.ui.R;

public class CallingLayout extends LinearLayout {
    public CallingLayout(Context context) {
        super(context);
        initView(context);
    }

    public CallingLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CallingLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot true makes this view the parent of the inflated content, so callers never
        // add that content themselves.
        LayoutInflater.from(context).inflate(R.layout.i, this, true);
    }

    public void startCalling(Context context) {
        this.setVisibility(View.VISIBLE);
    }

    public void stopCalling() {
        this.setVisibility(View.GONE);
    }
}
