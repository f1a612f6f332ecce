package com.calverex.security.vas.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.calverex.security.vas.setting.api.VasSettingService
import com.calverex.security.vas.setting.emergency.EmergencyNotificationActivity
import com.calverex.security.vas.setting.hosting.setting.HostingSettingActivity
import com.calverex.smart.thingmodule_annotation.ThingService
import unnamed.ServiceBaseActivity

/**
 * The value-added service settings pages: the service settings (HostingSettingActivity, for the home's
 * hosting service) and the emergency notification page (EmergencyNotificationActivity) open;
 * AlarmPlatformSettingActivity is not in the build (there is no motion page), so those open nothing.
 */
@ThingService
class VasSettingServiceImpl : VasSettingService() {

    override fun openSettings(context: Context) {
        val intent = Intent(context, HostingSettingActivity::class.java)
            .putExtra(ServiceBaseActivity.EXTRA_SERVICE_CODE, "HOME_HOSTING_SERVICE")
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun openEmergency(context: Context) {
        val intent = Intent(context, EmergencyNotificationActivity::class.java)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun openAlarm(context: Context) {}

    override fun openMotion(context: Context) {}
}
