package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Leaves the screen the after-login flow started from once the privacy pages are opened, so that
 * going back from them does not return to a login screen.
 */
public final class PrivacyNavigator {
    private PrivacyNavigator() {
    }

    public static void toPrivacyPage(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
