package unnamed;

import android.app.Activity;

import com.calverex.smart.upgrade.UpdateUtil;

/**
 * Offers the new app version a stored update check found.
 */
public final class UpdateDialogHelper {
    private UpdateDialogHelper() {
    }

    public static void showUpdateDialog(UpdateInfoBean info, Activity activity) {
        if (info == null || info.getUpdateBean() == null || activity == null || activity.isFinishing()) {
            return;
        }
        UpdateUtil.showUpgradeDialog(activity, info.getUpdateBean(), null);
    }
}
