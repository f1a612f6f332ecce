package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.WindowInsets;

/** The system bars' height over a page drawn edge to edge: the status bar's (top) and navigation bar's (bottom). */
public final class ScreenInsetUtils {
    private ScreenInsetUtils() {
    }

    public static int topInsetOf(Activity activity) {
        WindowInsets insets = insets(activity);
        return insets == null ? 0 : insets.getInsets(WindowInsets.Type.systemBars()).top;
    }

    public static int bottomInsetOf(Activity activity) {
        WindowInsets insets = insets(activity);
        return insets == null ? 0 : insets.getInsets(WindowInsets.Type.systemBars()).bottom;
    }

    private static WindowInsets insets(Activity activity) {
        View decor = activity.getWindow() == null ? null : activity.getWindow().getDecorView();
        return decor == null ? null : decor.getRootWindowInsets();
    }
}
