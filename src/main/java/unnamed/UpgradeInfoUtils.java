/*
 * Answers questions about a device's firmware list from each entry's upgrade status and type. Each
 * list check scans the entries and stops at the first match, so a single matching firmware is
 * enough. An empty list gives false for every check, and so it counts as the latest version.
 */
package unnamed;

import com.calverex.smart.android.device.bean.UpgradeInfoBean;

import java.util.List;

/**
 * Reads a device's firmware list. Upgrade status: 0 latest, 1 a new version waits, 2 upgrading,
 * 5 waiting for the device to wake up; upgrade type: 0 remind the user, 2 forced.
 */
public final class UpgradeInfoUtils {
    private UpgradeInfoUtils() {
    }

    /**
     * This is the shared scan for the checks that look at status only; the list must not be null.
     */
    private static boolean any(List<UpgradeInfoBean> list, int status) {
        for (UpgradeInfoBean bean : list) {
            if (bean.getUpgradeStatus() == status) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only a waiting new version (status 1) of the forced type counts, so a forced entry that is
     * already upgrading (status 2) does not.
     */
    public static boolean isForceUpgrade(UpgradeInfoBean bean) {
        return bean.getUpgradeStatus() == 1 && bean.getUpgradeType() == 2;
    }

    public static boolean hasForceUpgrade(List<UpgradeInfoBean> list) {
        for (UpgradeInfoBean bean : list) {
            if (isForceUpgrade(bean)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isUpgrading(List<UpgradeInfoBean> list) {
        return any(list, 2);
    }

    public static boolean isWaitingUpgrade(List<UpgradeInfoBean> list) {
        return any(list, 5);
    }

    public static boolean hasNewVersion(List<UpgradeInfoBean> list) {
        return any(list, 1);
    }

    public static boolean shouldRemindUpgrade(List<UpgradeInfoBean> list) {
        for (UpgradeInfoBean bean : list) {
            // This uses the same status as isForceUpgrade but the remind type, so no single entry
            // is both forced and reminded.
            if (bean.getUpgradeStatus() == 1 && bean.getUpgradeType() == 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean isLatestVersion(List<UpgradeInfoBean> list) {
        // Statuses outside 1, 2 and 5 do not stop a list from counting as latest: statuses [0, 0]
        // give true, while [0, 5] gives false.
        return !hasNewVersion(list) && !isUpgrading(list) && !isWaitingUpgrade(list);
    }
}
