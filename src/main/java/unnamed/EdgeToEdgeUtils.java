/*
 * Reports whether the app both runs on API level 35 (Android 15) or newer and targets it.
 */
package unnamed;

import android.app.Application;
import android.os.Build;

public class EdgeToEdgeUtils {

    public static boolean isTargetingAndroid15(Application application) {
        return Build.VERSION.SDK_INT >= 35 && application.getApplicationInfo().targetSdkVersion >= 35;
    }

    /** isTargetingAndroid15 for the app of a context. */
    public static boolean isTargetingAndroid15(android.content.Context context) {
        // A null context gives false; otherwise the application context is cast to Application.
        return context != null && isTargetingAndroid15((Application) context.getApplicationContext());
    }
}
