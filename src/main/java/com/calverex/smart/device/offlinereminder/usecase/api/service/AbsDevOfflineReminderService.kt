package com.calverex.smart.device.offlinereminder.usecase.api.service

import com.calverex.smart.device.offlinereminder.usecase.api.callback.OfflineReminderCallBack
import unnamed.BaseService

/** A device's offline reminder (a notice when the device goes offline); no implementation is registered. */
abstract class AbsDevOfflineReminderService : BaseService() {
    abstract fun setWarnEnabled(devId: String, isWarn: Boolean, callback: OfflineReminderCallBack<Boolean>)

    abstract fun checkOfflineReminder(devId: String, callback: OfflineReminderCallBack<Boolean>)

    abstract fun queryReminderStatus(devId: String, callback: OfflineReminderCallBack<Boolean>)

    abstract fun getOfflineReminderText(callback: OfflineReminderCallBack<String>)
}
