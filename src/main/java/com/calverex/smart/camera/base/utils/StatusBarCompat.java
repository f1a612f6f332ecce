package com.calverex.smart.camera.base.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.calverex.smart.camera.uiview.utils.DensityUtil;

/** The camera pages' status bar colour and title width. */
public final class StatusBarCompat {
    private StatusBarCompat() {
    }

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    /** Sets the title view's width, in dp. */
    public static void setTitleLayoutWidth(View view, int widthDp) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        params.width = DensityUtil.dip2px(widthDp);
        view.setLayoutParams(params);
    }
}
