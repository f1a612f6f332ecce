package com.calverex.smart.panel.ota.service

import android.content.Context
import com.calverex.smart.panel.ota.api.IOTACheckResult
import unnamed.BaseService

/** Checks whether a device has firmware to install; no implementation is registered. */
abstract class AbsOTACheckService : BaseService() {
    abstract fun checkOtaStatus(context: Context, devId: String, callback: IOTACheckResult)
}
