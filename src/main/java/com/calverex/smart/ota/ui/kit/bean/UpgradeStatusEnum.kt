package com.calverex.smart.ota.ui.kit.bean

/** A firmware's upgrade status, in the codes of UpgradeInfoBean.upgradeStatus. */
enum class UpgradeStatusEnum(val status: Int) {
    NO_UPGRADE(0),
    READY(1),
    UPGRADING(2),
    SUCCESS(3),
    FAILURE(4),
    WAITING_WAKE(5),
    TIMEOUT(7),
    PENDING(13),
    QUEUED(14),
    START(100);

    companion object {
        /** An unknown code gives null. */
        @JvmStatic
        fun to(status: Int): UpgradeStatusEnum? = values().firstOrNull { it.status == status }
    }
}
