package unnamed;

import android.app.Application;

/** The SDK's globals: the Application, the listener of its configuration and the init callback. */
public final class AppGlobals {
    private static final AppGlobals INSTANCE = new AppGlobals();

    public static Application application;
    public static InitCallback initCallback;

    private ConfigListener configListener;

    public static AppGlobals getInstance() {
        return INSTANCE;
    }

    /** The log tag of the mini app developer tools. */
    public static String tag() {
        return "MiniAppIDE";
    }

    public void setConfigListener(ConfigListener configListener) {
        this.configListener = configListener;
    }
}
