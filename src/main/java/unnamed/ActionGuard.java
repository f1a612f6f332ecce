package unnamed;

import android.app.Activity;

import com.calverex.smart.home.sdk.ThingHomeSdk;

/**
 * Guards actions that need a signed-in account: they are blocked, with a tip, while no user is
 * logged in.
 */
public final class ActionGuard {
    private ActionGuard() {
    }

    public static boolean isBlocked() {
        return !ThingHomeSdk.getUserInstance().isLogin();
    }

    public static void showBlockedTip(Activity activity) {
        ToastUtils2.showShort(activity, "login_first");
    }
}
