package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/** Whether the Alexa app (com.amazon.dee.app) is on the phone to take an app-to-app link. */
public final class AppLinkChecker {
    private AppLinkChecker() {
    }

    public static boolean canOpen(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.amazon.dee.app", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
