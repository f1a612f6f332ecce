package unnamed;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Shows a page full screen (status bar hidden) or not.
 */
public final class FullScreenUtils {

    private FullScreenUtils() {
    }

    public static void setFullScreen(Activity activity, boolean fullScreen) {
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
