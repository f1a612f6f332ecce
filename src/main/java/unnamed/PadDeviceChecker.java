package unnamed;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/** Tablet checks, and the relaunch of the app's screens after a change that needs a fresh start. */
public final class PadDeviceChecker {
    private PadDeviceChecker() {
    }

    public static boolean isPadDevice() {
        return DeviceTypeUtils.isPad();
    }

    /**
     * Opens the app's launch screen again after the delay; with clearTask every screen still open
     * is closed first.
     */
    public static void relaunch(boolean clearTask, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            Application app = ServiceLocator.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) {
                return;
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (clearTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            app.startActivity(intent);
        }, delayMillis);
    }
}
