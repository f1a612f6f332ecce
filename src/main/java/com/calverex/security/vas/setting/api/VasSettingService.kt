/*
 * Declares the contract for opening the settings, emergency, alarm and motion screens from a
 * Context, on top of BaseService.
 */
package com.calverex.security.vas.setting.api

import android.content.Context
import unnamed.BaseService

abstract class VasSettingService: BaseService() {
    //填写外部调用相关API
    abstract fun openSettings(context: Context)

    abstract fun openEmergency(context: Context)

    abstract fun openAlarm(context: Context)

    abstract fun openMotion(context: Context)
}
