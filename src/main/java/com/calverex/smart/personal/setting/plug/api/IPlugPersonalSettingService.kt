/*
 * Switches a setting, reporting through a success callback or a two-string fail callback.
 */
package com.calverex.smart.personal.setting.plug.api

import unnamed.BaseService

abstract class IPlugPersonalSettingService: BaseService() {

    abstract fun switchSetting(isOpen: Boolean, success: () -> Unit, fail: (String?, String?) -> Unit)
}
