/*
 * Starts the mode settings activity from whatever context the caller passes in.
 */
package com.calverex.security.arm.plugin.service

import android.content.Context
import android.content.Intent
import com.calverex.security.arm.plugin.activity.NewModeSettingActivity
import com.calverex.security.arm.plugin.api.AbsSecurityArmAbilityUIService
import com.calverex.security.arm.plugin.api.callback.ISecurityArmedModeAbility
import com.calverex.smart.thingmodule_annotation.ThingService

/** The registered arm plug-in page service: the mode settings page. */
@ThingService
class SecurityArmAbilityUIServiceImpl : AbsSecurityArmAbilityUIService() {
    override fun showArmedModeSetting(context: Context, ability: ISecurityArmedModeAbility) {
        val intent = Intent(context, NewModeSettingActivity::class.java)
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
        // an Activity, such as an application or service context; without it startActivity throws.
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
