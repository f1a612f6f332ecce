/*
 * Holds the Application and debug flag that init stores; getContext falls back to ServiceLocator's
 * application until init has run, and getPackageName reads through getContext.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * The app's context and debug flag, set once at start.
 */
public class ContextProvider {
    public static boolean isDebug;

    private static Application application;

    public static void init(Application app, String model, boolean debug) {
        application = app;
        isDebug = debug;
    }

    public static Context getContext() {
        return application != null ? application : ServiceLocator.getApplication();
    }

    /**
     * Returns null when neither init nor ServiceLocator supplies a context, so callers must check.
     */
    public static String getPackageName() {
        Context context = getContext();
        return context == null ? null : context.getPackageName();
    }
}
