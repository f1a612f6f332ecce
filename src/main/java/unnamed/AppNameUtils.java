package unnamed;

import android.content.Context;

/** The label of an installed app, by its package name: AppLabelUtils under the name the share page calls. */
public final class AppNameUtils {
    private AppNameUtils() {
    }

    public static String getAppName(Context context, String packageName) {
        return AppLabelUtils.getAppLabel(context, packageName);
    }
}
