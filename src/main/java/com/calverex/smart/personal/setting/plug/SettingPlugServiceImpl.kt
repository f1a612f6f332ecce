/*
 * Updates the whole-home mode through DiyHomeRepository, stores the new value locally only after
 * the update reports success, and passes failure code and message straight to the caller.
 */
package com.calverex.smart.personal.setting.plug

import com.calverex.smart.personal.setting.plug.api.IPlugPersonalSettingService
import com.calverex.smart.thingmodule_annotation.ThingService
import unnamed.BusinessRequests
import unnamed.DiyHomeRepository

@ThingService
class SettingPlugServiceImpl: IPlugPersonalSettingService() {
    override fun switchSetting(isOpen: Boolean, success: () -> Unit, fail: (code: String?, error: String?) -> Unit) {
        val repo = DiyHomeRepository()

        repo.updateConfig("whole_home_mode", isOpen, {
            // Saved before success runs, so the caller already sees the stored mode updated.
            BusinessRequests.Companion.saveWholeHomeMode(isOpen)
            success.invoke()
        }, {code: String?, error: String? ->
            fail.invoke(code, error)
        })
    }
}
