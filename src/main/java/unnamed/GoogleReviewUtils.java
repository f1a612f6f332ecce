package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * When the in-app review prompt may be offered: the store app that runs the review flow is
 * installed and the system is new enough for it. The config version is the app's version code, so
 * the prompt is offered once per app version.
 */
public final class GoogleReviewUtils {

    private static final String STORE_PACKAGE = "com.android.vending";

    private GoogleReviewUtils() {
    }

    public static boolean isReviewEnabled() {
        Context context = ServiceLocator.getContext();
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(STORE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The in-app review flow needs Android 5.0 or later. */
    public static boolean isVersionSupported(Context context) {
        return context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static int getConfigVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
