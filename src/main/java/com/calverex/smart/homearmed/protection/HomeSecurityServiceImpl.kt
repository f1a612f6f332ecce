package com.calverex.smart.homearmed.protection

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.calverex.security.armed.ui.activity.SecurityHomeActivity
import com.calverex.smart.homearmed.protection.api.AbsHomeSecurityService
import com.calverex.smart.homearmed.protection.api.listener.OnResultCallbackListener
import com.calverex.smart.thingmodule_annotation.ThingService

/**
 * The registered home security service: the home menu's security entry shows for every home and
 * opens the security home (its modes and SOS). No security-only home config is kept here.
 */
@ThingService
class HomeSecurityServiceImpl : AbsHomeSecurityService() {
    private fun openHome(context: Context) {
        val intent = Intent(context, SecurityHomeActivity::class.java)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun openSecurityMode(context: Context) = openHome(context)

    override fun openSecuritySetting(context: Context) = openHome(context)

    override fun registerListener(homeId: Long, onResultCallbackListener: OnResultCallbackListener) {
        onResultCallbackListener.onSuccess(homeId != 0L)
    }

    override fun saveSecurityConfig(homeId: Long, extConfig: Map<String, Any>): Boolean = false
}
