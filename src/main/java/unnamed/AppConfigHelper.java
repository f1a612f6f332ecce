package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;

/** The app's build and theme settings as the panel container reads them. */
public final class AppConfigHelper {
    private AppConfigHelper() {
    }

    /** A debuggable build. */
    public static boolean isDebugMode() {
        return (ServiceLocator.getAppContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** The app shows its dark theme (the system's night mode). */
    public static boolean isDarkTheme() {
        int night = ServiceLocator.getAppContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES;
    }
}
