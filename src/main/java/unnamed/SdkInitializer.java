/*
 * Static entry point that stores the application context and config listener, starts InitTask on
 * an executor, starts the core, and exposes an initialized flag and a global init callback.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * SDK initialize
 */
public class SdkInitializer {

    /**
     * volatile so that a read on another thread sees the true written by initSdk.
     */
    private static volatile boolean initialized;

    public static void initSdk(Context context, String appKey, int logLevel, ConfigListener configListener) {
        if (context == null) {
            throw new NullPointerException("init error, context is null");
        }

        final Context appContext = context.getApplicationContext();
        AppGlobals.application = (Application) appContext;
        ContextHolder.init(context);
        AppGlobals.getInstance().setConfigListener(configListener);
        AsyncExecutors.EXECUTOR.execute(new InitTask(context, appKey, logLevel));
        CoreSdk.startCore();
        // Set once startCore returns; the InitTask queued above may still be running.
        initialized = true;
    }

    /**
     * Passes the configuration to {@link LogManager}.
     */
     public static void setConfig(Context context, String pid, int logLevel) {
        LogManager.getInstance().configure(context, pid, logLevel);
    }

    /**
     * Determine if initialization is done
     */
    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * set init callback.
     */
    public static void setGlobalCallback(InitCallback cb) {
        // A null callback is ignored, keeping any earlier one.
        if (cb != null) {
            AppGlobals.initCallback = cb;
        }
    }
}
