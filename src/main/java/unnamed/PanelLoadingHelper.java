package unnamed;

import android.app.Activity;

/** The loading shown while a panel's data is made ready: the app's loading dialog on that screen. */
public final class PanelLoadingHelper {
    private final Activity activity;

    private PanelLoadingHelper(Activity activity) {
        this.activity = activity;
    }

    public static PanelLoadingHelper with(Activity activity) {
        return new PanelLoadingHelper(activity);
    }

    public void show() {
        if (activity != null && !activity.isFinishing()) {
            GlobalLoadingDialog.show(activity);
        }
    }

    public void hide() {
        GlobalLoadingDialog.dismiss();
    }
}
