package com.calverex.security.vas.setting

import android.content.Context
import com.calverex.security.vas.setting.api.VasSettingService
import com.calverex.smart.thingmodule_annotation.ThingService
import unnamed.Router

/** Opens the value-added service settings pages by route. */
@ThingService
class VasSettingServiceImpl : VasSettingService() {

    override fun openSettings(context: Context) {
        Router.navigate(Router.createRoute(context, "vas_hosting_setting"))
    }

    override fun openEmergency(context: Context) {
        Router.navigate(Router.createRoute(context, "vas_emergency_notification"))
    }

    override fun openAlarm(context: Context) {
        Router.navigate(Router.createRoute(context, "vas_alarm_platform_setting"))
    }

    override fun openMotion(context: Context) {
        Router.navigate(Router.createRoute(context, "vas_motion_setting"))
    }
}
