package unnamed

import com.calverex.smart.android.device.bean.UpgradeInfoBean

/** A device's firmware state as the detail page shows it. */
enum class OtaUpgradeStatus {
    NO_NEW_VERSION, READY, UPDATING, WAIT_FOR_WAKING, PENDING;

    companion object {
        /** Upgrading before waiting for wake-up before a waiting new version; else up to date. */
        fun of(list: List<UpgradeInfoBean>): OtaUpgradeStatus = when {
            UpgradeInfoUtils.isUpgrading(list) -> UPDATING
            UpgradeInfoUtils.isWaitingUpgrade(list) -> WAIT_FOR_WAKING
            UpgradeInfoUtils.hasNewVersion(list) -> READY
            else -> NO_NEW_VERSION
        }
    }
}
