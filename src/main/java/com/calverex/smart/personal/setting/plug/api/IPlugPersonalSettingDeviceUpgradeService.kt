/*
 * Device upgrade contract: two suspending Boolean checks, plus a call that starts the upgrade from
 * a Context.
 */
package com.calverex.smart.personal.setting.plug.api

import android.content.Context
import unnamed.BaseService

abstract class IPlugPersonalSettingDeviceUpgradeService: BaseService() {

    abstract suspend fun isUpgradeNeeded(): Boolean

    abstract suspend fun checkUpgrade(): kotlin.Boolean

    abstract fun startUpgrade(context: Context)
}
