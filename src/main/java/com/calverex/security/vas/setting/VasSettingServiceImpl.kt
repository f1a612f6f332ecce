package com.calverex.security.vas.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.calverex.security.vas.setting.alarm_platform.AlarmPlatformSettingActivity
import com.calverex.security.vas.setting.api.VasSettingService
import com.calverex.security.vas.setting.emergency.EmergencyOrderActivity
import com.calverex.security.vas.setting.hosting.setting.HostingSettingActivity
import com.calverex.smart.thingmodule_annotation.ThingService
import unnamed.ServiceBaseActivity
import unnamed.SkillConfigHolder

/**
 * The value-added service settings pages: the service settings (HostingSettingActivity, for the home's
 * hosting service), the home's emergency contacts (EmergencyOrderActivity, which lists them and adds one) and the alarm platform's page
 * (AlarmPlatformSettingActivity, with the home's professional monitoring skill and its first config, or empty when the
 * home has none) open; there is no motion page, so that opens nothing.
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
        val intent = Intent(context, EmergencyOrderActivity::class.java)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun openAlarm(context: Context) {
        val intent = Intent(context, AlarmPlatformSettingActivity::class.java)
        val skills = SkillConfigHolder.getSkillConfigs()
        val code = MONITORING_SKILLS.firstOrNull { skills.containsKey(it) }
        if (code != null) {
            intent.putExtra(ServiceBaseActivity.EXTRA_SERVICE_CODE, code)
                .putExtra(ServiceBaseActivity.EXTRA_CONFIG_NAME, skills[code]?.firstOrNull()?.configName)
        }
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun openMotion(context: Context) {}

    private companion object {
        val MONITORING_SKILLS = listOf("PROFESSIONAL_MONITORING_NL_SERVICE", "PROFESSIONAL_MONITORING_STATION_SERVICE")
    }
}
