/*
 * Defines the presenter and view interfaces for a firmware upgrade screen. The presenter drives
 * checking, automatic upgrade, pausing, retrying, refreshing and lifecycle calls. The view renders
 * firmware lists, progress with remaining time, failure, success, reminders and badges.
 */
package com.calverex.smart.ota.ui.kit.contract

import com.calverex.smart.android.device.bean.UpgradeInfoBean

interface OtaUpgradeContract {

    interface IOtaPresenter {
        fun startCheck()

        fun isAutoUpgrading(): Boolean

        fun checkUpgrade()

        fun switchAutoUpgrade(open: Boolean)
        fun pauseUpgrade()
        fun retryUpgrade()
        fun getCurrentStatus(): Int

        fun refresh()

        /**
         * A suspend function, so it must be called from a coroutine. A null result means no name
         * was obtained.
         */
        suspend fun fetchDeviceName(): String?

        fun destroy()

        fun onPause()
    }

    interface IFirmwareUpgradeView {

        fun showUpgrading()

        fun showFirmwareList(
            otaStatus: Int,
            firmwareType: Int,
            list: List<UpgradeInfoBean>
        )

        fun showFailure(type: Int)

        fun showRetry()

        fun dismissDialog()

        fun showRemind(remind: String, hidden: Boolean)

        fun updateProgress(progress: Int, remainTime: Int)

        fun setAutoUpgrade(isOpen: Boolean)

        fun showUpgradeSuccess()

        fun showBadge(count: Int?, isShow: Boolean)

        fun showTitle(text: String)

        fun showDescription(desc: String)

        fun showUpToDate()

        fun isUpgrading(): Boolean
    }

}
