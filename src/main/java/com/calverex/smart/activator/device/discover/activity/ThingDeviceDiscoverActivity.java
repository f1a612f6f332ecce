/*
 * Bottom-anchored discovery screen that hosts the device discovery fragment in a transparent
 * window. onCreate sizes the window, pins it to the bottom, installs an inset listener that lifts
 * it above the keyboard, and requests scan permissions. onKeyDown returns true for the back key,
 * so back presses never reach the default handling.
 */
package com.calverex.smart.activator.device.discover.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import androidx.core.graphics.Insets;

import com.calverex.smart.activator.device.discover.R;
import com.calverex.smart.activator.device.discover.fragment.ThingDiscoverDeviceFragment;

import unnamed.ActivityNavigator;
import unnamed.BaseFragmentActivity;
import unnamed.DeviceUtil;
import unnamed.ContextDensityUtils;
import unnamed.HardwareModuleStateHelper;
import unnamed.StatusBarUtils;

public class ThingDeviceDiscoverActivity extends BaseFragmentActivity {
    /**
     * Launches this activity.
     */
    public static void start(Activity activity) {
        ActivityNavigator.start(activity, new Intent(activity, ThingDeviceDiscoverActivity.class), 3, false);
    }

    @Override
    protected String getPageName() {
        return getClass().getName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a tablet the window width comes from DeviceUtil.getDialogWidth and the root gets bottom padding
        // from ContextDensityUtils.a(this, 34). Otherwise the width is -1 (match parent).
        if (DeviceUtil.isTablet(this)) {
            ((RelativeLayout) findViewById(R.id.viewId7)).setPadding(0, 0, 0, ContextDensityUtils.a(this, 34.0f));
            int curWidth = DeviceUtil.getDialogWidth(this);
            // -2 is WRAP_CONTENT, so the height follows the content; ColorDrawable(0) is fully
            // transparent, so only the layout's own background shows.
            getWindow().setLayout(curWidth, -2);
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        } else {
            getWindow().setLayout(-1, -2);
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), (view, windowInsetsCompat) -> applyWindowOffset(view, windowInsetsCompat));
        // 80 is Gravity.BOTTOM, which also makes WindowManager.LayoutParams.y an offset measured
        // up from the bottom edge.
        getWindow().setGravity(80);
        StatusBarUtils.k(this, 0);
        HardwareModuleStateHelper.requestScanPermissions(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallow the back key
        if (keyCode == 4) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void addDiscoverFragment() {
        addFragment(ThingDiscoverDeviceFragment.newInstance());
    }

    @Override
    protected boolean isDefaultScreenOrientation() {
        // On API 26 the requested orientation is reset to -1 (unspecified) and false is returned;
        // every other level returns true.
        if (Build.VERSION.SDK_INT == 26) {
            setRequestedOrientation(-1);
            return false;
        }
        return true;
    }

    // Shifts the window up by the inset difference when it is positive
    private WindowInsetsCompat applyWindowOffset(View view, WindowInsetsCompat windowInsets) {
        Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.ime());
        // Only IME insets are read; for example, a keyboard with bottom 900 and top 0 gives 900,
        // so y becomes 900 and the window sits above it.
        int topOffset = insets.bottom - insets.top;
        if (topOffset > 0) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.y = topOffset;
            getWindow().setAttributes(attributes);
            // Both branches return the insets unchanged, and a non-positive difference leaves y at
            // whatever value it last had.
            return windowInsets;
        }
        return windowInsets;
    }
}
