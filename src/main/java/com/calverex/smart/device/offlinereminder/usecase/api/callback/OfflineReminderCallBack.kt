package com.calverex.smart.device.offlinereminder.usecase.api.callback

/** An answer of the offline reminder service: its value, or the error it built. */
interface OfflineReminderCallBack<T> {
    fun onSuccess(data: T)

    fun onError(exception: Exception)
}
