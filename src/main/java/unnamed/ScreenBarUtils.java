package unnamed;

import android.app.Activity;

/** Screen helpers: the status bar. */
public final class ScreenBarUtils {

    private ScreenBarUtils() {
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    /** The status bar's height in pixels (top margin of buttons drawn under it). */
    public static int f() {
        return StatusBarUtils.getStatusBarHeight();
    }

    public static int getStatusBarHeight() {
        return f();
    }

    /** The navigation bar's height in pixels (0 when the system gives none). */
    public static int getNavigationBarHeight() {
        android.content.res.Resources res = android.content.res.Resources.getSystem();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id == 0 ? 0 : res.getDimensionPixelSize(id);
    }

    public static void setNavigationBarColor(Activity activity, int color) {
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().setNavigationBarColor(color);
        }
    }

    /** Dark navigation bar icons (for a light bar) when light is true. */
    public static void setLightNavigationBar(Activity activity, boolean light) {
        if (activity == null || activity.getWindow() == null) return;
        android.view.View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        int bit = android.view.View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        decor.setSystemUiVisibility(light ? flags | bit : flags & ~bit);
    }
}
