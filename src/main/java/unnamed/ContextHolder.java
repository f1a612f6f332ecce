package unnamed;

import android.content.Context;

/** Keeps the application context for code that has none at hand. */
public final class ContextHolder {
    private static Context context;

    private ContextHolder() {
    }

    public static void init(Context context) {
        ContextHolder.context = context.getApplicationContext();
    }

    /** The log tag of the mini app container's launch checks. */
    public static String getTag() {
        return "GZLMiniApp";
    }

    public static Context getContext() {
        return context;
    }
}
