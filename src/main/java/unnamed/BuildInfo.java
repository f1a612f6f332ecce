/*
 * Reads the app's own package info through the application context and formats it as
 * versionName(versionCode), e.g. "3.2.0(320)".
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The app's build as the SDK is told it: versionName(versionCode).
 */
public class BuildInfo {
    public static String getBuildInfo() {
        Context context = ServiceLocator.getAppContext();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName + "(" + info.getLongVersionCode() + ")";
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives an empty string instead of an error.
            return "";
        }
    }
}
