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

    public static Context getContext() {
        return context;
    }
}
