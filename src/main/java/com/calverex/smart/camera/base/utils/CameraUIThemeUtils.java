package com.calverex.smart.camera.base.utils;

/** The camera pages' theme: the id a panel sets before it opens (1 dark, 2 light), which the pages it opens take on. */
public final class CameraUIThemeUtils {
    private static int currentThemeId = 1;

    private CameraUIThemeUtils() {
    }

    public static void setCurrentThemeId(int themeId) {
        currentThemeId = themeId;
    }

    public static int getCurrentThemeId() {
        return currentThemeId;
    }

    /** The style of the current theme: camera_light_theme for 2, camera_dark_theme otherwise. */
    public static int getCurrentThemeResId() {
        return currentThemeId == 2 ? com.example.smarthome.R.style.camera_light_theme : com.example.smarthome.R.style.camera_dark_theme;
    }
}
