package unnamed;

import android.content.Context;

/** The app's context, for the camera code without a screen at hand. */
public class AppContext {

    public static Context getContext() {
        return ServiceLocator.getAppContext();
    }

    public static android.app.Application getApplication() {
        return ServiceLocator.getApplication();
    }

    /** The app's package name, as the SD card event list names its placeholder picture's address. */
    public static String getPackageName() {
        return getContext().getPackageName();
    }

    /** getContext, as the doorbell call handler names it. */
    public static Context getAppContext() {
        return getContext();
    }

    /** isInBackground, as the screen call page names it. */
    public static boolean isBackground() {
        return isInBackground();
    }

    /** Whether none of the app's screens is in front (the app runs in the background). */
    public static boolean isInBackground() {
        android.app.ActivityManager.RunningAppProcessInfo info = new android.app.ActivityManager.RunningAppProcessInfo();
        android.app.ActivityManager.getMyMemoryState(info);
        return info.importance != android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    public static boolean isAppBackground() {
        return isInBackground();
    }

    /** The class name of the app's screen on top, or null. */
    public static String getTopActivityName() {
        android.app.Activity top = ActivityStack.getTopActivity();
        return top == null ? null : top.getClass().getName();
    }

    /** getContext, as the playback panel names it. */
    public static Context get() {
        return getContext();
    }

    /** Whether the app is a debug build (its debuggable flag). */
    public static boolean isDebug() {
        Context context = getContext();
        return context != null && (context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
