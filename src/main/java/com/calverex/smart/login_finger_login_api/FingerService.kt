package com.calverex.smart.login_finger_login_api

import com.calverex.smart.login_finger_login_api.plugin.IFingerPlugin
import unnamed.BaseService

/**
 * Fingerprint login of the last account that turned it on.
 */
abstract class FingerService : BaseService() {
    abstract fun getFingerPlugin(): IFingerPlugin

    /** The fingerprint login's account keeping: the plugin's. */
    fun getFingerManager(): IFingerPlugin = getFingerPlugin()
}
