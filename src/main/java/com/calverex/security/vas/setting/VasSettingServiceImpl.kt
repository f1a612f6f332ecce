package com.calverex.security.vas.setting

import android.content.Context
import com.calverex.security.vas.setting.api.VasSettingService
import com.calverex.smart.thingmodule_annotation.ThingService

/**
 * The value-added service settings pages (the first commit's HostingSettingActivity,
 * EmergencyNotificationActivity, AlarmPlatformSettingActivity; no motion page) are not in the build
 * and no route names them: nothing opens.
 */
@ThingService
class VasSettingServiceImpl : VasSettingService() {

    override fun openSettings(context: Context) {}

    override fun openEmergency(context: Context) {}

    override fun openAlarm(context: Context) {}

    override fun openMotion(context: Context) {}
}
