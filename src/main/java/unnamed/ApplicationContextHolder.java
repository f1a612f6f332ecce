package unnamed;

import android.app.ActivityThread;
import android.content.Context;

/** The running application's context, for code that has no Context of its own. */
public final class ApplicationContextHolder {
    private static volatile Context context;

    private ApplicationContextHolder() {
    }

    public static Context getContext() {
        Context c = context;
        if (c == null) {
            c = ActivityThread.currentApplication();
            context = c;
        }
        return c;
    }
}
