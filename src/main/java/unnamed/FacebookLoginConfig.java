package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The Facebook sign-in's set-up: the app's Facebook application id, read from the manifest's
 * meta-data "com.facebook.sdk.ApplicationId" (null when the app declares none). Once a sign-in has
 * taken it (IThingFacebookLogin.configure), the set-up counts as done for the process.
 */
public final class FacebookLoginConfig {
    private static volatile boolean configured;

    private final String applicationId;

    private FacebookLoginConfig(String applicationId) {
        this.applicationId = applicationId;
    }

    public static boolean isConfigured() {
        return configured;
    }

    static void setConfigured() {
        configured = true;
    }

    public static FacebookLoginConfig getConfig() {
        Context context = ServiceLocator.getAppContext();
        String id = null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                id = info.metaData.getString("com.facebook.sdk.ApplicationId");
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return new FacebookLoginConfig(id);
    }
}
