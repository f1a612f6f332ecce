package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Whether the language debug tools are offered: only in a debuggable build of the app.
 */
public final class LanguageDebugUtil {

    private LanguageDebugUtil() {
    }

    public static boolean isDebugMode() {
        Context context = ServiceLocator.getApplication();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
