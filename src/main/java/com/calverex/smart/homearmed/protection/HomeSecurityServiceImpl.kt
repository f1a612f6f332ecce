package com.calverex.smart.homearmed.protection

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.calverex.sdk.armlib.security.ThingSecuritySdk
import com.calverex.sdk.security.callback.IThingSecurityResultCallback
import com.calverex.sdk.security.enums.AlarmType
import com.calverex.security.armed.ui.activity.SecurityHomeActivity
import com.calverex.smart.homearmed.protection.api.AbsHomeSecurityService
import com.calverex.smart.homearmed.protection.api.listener.OnResultCallbackListener
import com.calverex.smart.thingmodule_annotation.ThingService
import unnamed.FeatureCheck
import unnamed.RouteBuilder
import unnamed.Router
import unnamed.ToastUtil

/**
 * The registered home security service: the home menu's security entry shows for every home and
 * opens the security home; the SOS (asked first by SosDialog) sets off the current home's SOS alarm
 * and opens the alarm page. No security-only home config is kept here.
 */
@ThingService
class HomeSecurityServiceImpl : AbsHomeSecurityService() {
    override fun openSecurityMode(context: Context) {
        ThingSecuritySdk.getInstance().triggerAlarm(FeatureCheck.currentValue(), AlarmType.SOS,
            object : IThingSecurityResultCallback<Boolean> {
                override fun onSuccess(result: Boolean?) {
                    if (result == true) Router.navigate(RouteBuilder(context, "securityAlarming"))
                }

                override fun onFailure(errorCode: String?, errorMsg: String?) {
                    ToastUtil.show(context, errorMsg)
                }
            })
    }

    override fun openSecuritySetting(context: Context) {
        val intent = Intent(context, SecurityHomeActivity::class.java)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun registerListener(homeId: Long, onResultCallbackListener: OnResultCallbackListener) {
        onResultCallbackListener.onSuccess(homeId != 0L)
    }

    override fun saveSecurityConfig(homeId: Long, extConfig: Map<String, Any>): Boolean = false
}
