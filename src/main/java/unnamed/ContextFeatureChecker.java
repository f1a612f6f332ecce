package unnamed;

import android.content.Context;

/**
 * Whether the app offers room management (set by the app's "is_room_manage_support" switch,
 * on unless the app turns it off).
 */
public final class ContextFeatureChecker {

    private ContextFeatureChecker() {
    }

    public static boolean isFeatureEnabled(Context context) {
        return FeatureSwitch.INSTANCE.getBoolean("is_room_manage_support", true);
    }

    public static boolean isEnabled(Context context) {
        return isFeatureEnabled(context);
    }
}
