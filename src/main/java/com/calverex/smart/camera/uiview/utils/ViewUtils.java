package com.calverex.smart.camera.uiview.utils;

import android.view.View;

/** Shows or hides a camera page's view (a null view is left alone). */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static void setViewVisible(View view) {
        if (view != null) view.setVisibility(View.VISIBLE);
    }

    public static void setViewInvisible(View view) {
        if (view != null) view.setVisibility(View.INVISIBLE);
    }

    public static void setViewGone(View view) {
        if (view != null) view.setVisibility(View.GONE);
    }
}
