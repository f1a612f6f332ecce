/*
 * Stand-in for ImmersionBar (com.gyf.immersionbar), a status-bar library no registry serves: the
 * called members only, on the platform's window calls. with(activity) starts a setting, init()
 * applies it to the activity's window.
 */
package com.gyf.immersionbar;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import unnamed.BarFlags;

public final class ImmersionBar {
    private final Activity activity;
    private Integer statusBarColorRes;
    private BarFlags barFlags;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColorRes = colorRes;
        return this;
    }

    public ImmersionBar hideBar(BarFlags flags) {
        barFlags = flags;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        if (statusBarColorRes != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, statusBarColorRes));
        }
        if (barFlags == BarFlags.FLAG_HIDE_BAR) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else if (barFlags == BarFlags.FLAG_SHOW_BAR) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }
}
