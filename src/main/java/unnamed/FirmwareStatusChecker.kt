package unnamed

import com.calverex.smart.android.device.bean.UpgradeInfoBean

/** Reads a device's firmware list: whether any of its firmwares is in a given upgrade state. */
object FirmwareStatusChecker {

    private fun any(list: List<UpgradeInfoBean>?, vararg status: Int): Boolean =
        list?.any { status.contains(it.upgradeStatus) } ?: false

    /** A firmware is being installed (2). */
    @JvmStatic
    fun isInUpgrading(list: List<UpgradeInfoBean>?): Boolean = any(list, 2)

    /** A firmware waits for its turn (13). */
    @JvmStatic
    fun isInPending(list: List<UpgradeInfoBean>?): Boolean = any(list, 13)

    /** A firmware's upgrade was accepted and is about to start (100). */
    @JvmStatic
    fun isInStart(list: List<UpgradeInfoBean>?): Boolean = any(list, 100)

    /** A sleeping device must wake up before its firmware installs (5). */
    @JvmStatic
    fun isWaitingWake(list: List<UpgradeInfoBean>?): Boolean = any(list, 5)

    /** A newer firmware is offered (1). */
    @JvmStatic
    fun hasNewVersion(list: List<UpgradeInfoBean>?): Boolean = any(list, 1)

    /** An upgrade runs or is on its way: installing, pending, queued or starting (a wake-up wait is not). */
    @JvmStatic
    fun hasActiveUpgrade(list: List<UpgradeInfoBean>?): Boolean = any(list, 2, 13, 14, 100)
}
