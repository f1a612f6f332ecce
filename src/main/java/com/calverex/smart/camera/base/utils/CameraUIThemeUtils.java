package com.calverex.smart.camera.base.utils;

/** The camera pages' theme: the id a panel sets before it opens (1 dark, 2 light), which the pages it opens take on. */
public final class CameraUIThemeUtils {
    private static int currentThemeId = 1;

    private CameraUIThemeUtils() {
    }

    private static final CameraUIThemeUtils INSTANCE = new CameraUIThemeUtils();
    private final java.util.ArrayDeque<Integer> themes = new java.util.ArrayDeque<>();

    /** The theme stack: a page pushes its theme while it is open and pops it when it goes. */
    public static CameraUIThemeUtils getInstance() {
        return INSTANCE;
    }

    public void pushTheme(int themeId) {
        themes.push(currentThemeId);
        currentThemeId = themeId;
    }

    public void popTopTheme() {
        if (!themes.isEmpty()) currentThemeId = themes.pop();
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
