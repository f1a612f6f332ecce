package unnamed;

import android.app.Activity;

/** Screen helpers: the status bar. */
public final class ScreenUtils4 {

    private ScreenUtils4() {
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
