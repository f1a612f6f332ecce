package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

import com.calverex.smart.theme.ThingTheme;

/**
 * The status and navigation bars of a screen: their colour, light or dark icons, and the sizes the
 * screen lays out around.
 */
public final class SystemBarUtils {

    private SystemBarUtils() {
    }

    /** Colours the status bar like the page background (B1), with icons that read on it. */
    public static void initSystemBarColor(Activity activity) {
        int color = ThingTheme.INSTANCE.getB1();
        setStatusBarColor(activity, color);
        setLightMode(activity, ThingTheme.INSTANCE.isLightColor(color));
    }

    /** Dark icons on both bars when {@code light}, for a light background. */
    public static void setLightMode(Activity activity, boolean light) {
        Window window = activity.getWindow();
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, window.getDecorView());
        controller.setAppearanceLightStatusBars(light);
        controller.setAppearanceLightNavigationBars(light);
    }

    public static void setSystemBarLight(Activity activity, boolean light) {
        setLightMode(activity, light);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    /** Colours both bars. */
    public static void setSystemBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.setStatusBarColor(color);
        window.setNavigationBarColor(color);
    }

    /** The height of the status bar in pixels. */
    public static int getSystemBarHeight() {
        return StatusBarHeightProvider.getStatusBarHeight();
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
