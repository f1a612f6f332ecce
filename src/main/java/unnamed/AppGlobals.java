package unnamed;

import android.app.Application;

/** The SDK's globals: the Application, the listener of its configuration and the init callback. */
public final class AppGlobals {
    private static final AppGlobals INSTANCE = new AppGlobals();

    public static Application application;
    /** What the stencil web view adds to its user agent; no line gives more. */
    public static String userAgentSuffix = "";
    public static InitCallback initCallback;

    private ConfigListener configListener;

    public static AppGlobals getInstance() {
        return INSTANCE;
    }

    /** The log tag of the mini app developer tools. */
    public static String tag() {
        return "MiniAppIDE";
    }

    /** The app's name, as its manifest labels it; null before the app is set. */
    public String getAppName() {
        return application == null ? null : String.valueOf(application.getApplicationInfo().loadLabel(application.getPackageManager()));
    }

    /** The app's version name; null before the app is set. */
    public String getAppVersion() {
        if (application == null) return null;
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public void setConfigListener(ConfigListener configListener) {
        this.configListener = configListener;
    }
}
