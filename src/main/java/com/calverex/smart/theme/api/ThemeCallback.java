package com.calverex.smart.theme.api;

import android.app.Activity;

/** Told when the app switches between its light and dark themes. */
public interface ThemeCallback {
    default void onUiModeChanged(boolean isNightMode) {
    }

    default void beforeViewUpdated(Activity activity, boolean isNightMode) {
    }
}
