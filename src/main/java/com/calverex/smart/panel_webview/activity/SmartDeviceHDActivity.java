/*
 * Tablet version of the device panel activity. It uses its own layout, turns off the default
 * opening animation, sizes the content frame to the screen and places it top-centred, and applies
 * a custom transition on back. On Android 8.0 it leaves the screen orientation unspecified.
 */
package com.calverex.smart.panel_webview.activity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.RequiresApi;

import com.calverex.smart.panel_webview.R;

import unnamed.ActivityNavigator;
import unnamed.ScreenUtils;

public class SmartDeviceHDActivity extends SmartDeviceActivity {

    @Override
    protected boolean isUseCustomTheme() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.hdActivityLayout;
    }

    @Override
    @RequiresApi
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        closeDefaultAni();

        // If there is no content frame, the size change is skipped.
        FrameLayout contentView = (FrameLayout) findViewById(android.R.id.content);
        if (contentView == null) {
            return;
        }
        int[] screenSize = ScreenUtils.getScreenSize(this);
        // Assumes the content view uses FrameLayout layout params; screenSize supplies the width
        // at index 0 and the height at index 1.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        layoutParams.width = screenSize[0];
        layoutParams.height = screenSize[1];
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        contentView.setLayoutParams(layoutParams);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, so it overrides the transition of the finish that the
        // back press triggers.
        ActivityNavigator.overrideTransition(this, 4);
    }

    @Override
    protected boolean isDefaultScreenOrientation() {
        // On Android 8.0 leave the orientation unspecified
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        // Reports a non-default orientation on every SDK level, not only on 8.0.
        return false;
    }

    @Override
    public void initSystemBarColor() {

    }

}
