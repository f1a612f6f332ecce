package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

/** Tells the user, on the screen in front, that this app version can't open the device's panel. */
public final class UnsupportedVersionPrompt {
    private UnsupportedVersionPrompt() {
    }

    /** May be called from any thread; the dialog is shown on the main thread. */
    public static void show() {
        new Handler(Looper.getMainLooper()).post(() -> {
            Activity activity = ActivityStack.getTopActivity();
            if (activity != null) {
                FamilyDialogUtils.showConfirmDialog(activity,
                        activity.getString(com.calverex.smart.panelcaller.R.string.version_unsupported), null);
            }
        });
    }
}
