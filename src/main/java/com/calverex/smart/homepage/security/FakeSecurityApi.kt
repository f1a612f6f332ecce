/*
 * Implements SecurityApi by delegating to a menu service and a security service, each looked up on
 * first use. The entrance check reports menu visibility through a one-shot SecurityObserver tied
 * to the given lifecycle owner. The navigation calls open security screens through the security
 * service. When a service is not registered, its calls do nothing and the boolean query returns
 * false.
 */
package com.calverex.smart.homepage.security

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.homearmed.protection.api.AbsHomeSecurityService
import com.calverex.smart.homearmed.protection.api.listener.OnAlarmStatusListener
import com.calverex.smart.homearmed.protection.api.listener.OnResultCallbackListener
import com.calverex.smart.homepage.menu.api.AbsHomeMenuService
import com.calverex.smart.homepage.security.api.SecurityApi

internal class FakeSecurityApi(private val lifecycleOwner: LifecycleOwner?) : SecurityApi {

    private val menuService: AbsHomeMenuService? by lazy {
        serviceOf(AbsHomeMenuService::class)
    }

    private val service: AbsHomeSecurityService? by lazy {
        serviceOf(AbsHomeSecurityService::class)
    }

    override fun checkHomeSecurityEntrance(homeId: Long, listener: OnResultCallbackListener?) {
        // The observer is registered before the visibility check is requested, so the check's
        // result can reach the listener; homeId is not used.
        menuService?.observe("home_menu_security", lifecycleOwner, SecurityObserver(menuService, listener))
        menuService?.checkMenuVisibility(arrayOf("home_menu_security"))
    }

    override fun checkHomeSecurityAlarm(homeId: Long, listener: OnAlarmStatusListener?) {

    }

    override fun gotoHomeSecurity(context: Context) {
        service?.openSecuritySetting(context)
    }

    override fun gotoHomeSecuritySos(context: Context) {
        service?.openSecurityMode(context)
    }

    override fun isHomeSecurityAlarmMessage(homeId: Long, data: Map<String, Any>): Boolean {
        return service?.saveSecurityConfig(homeId, data) ?: false
    }
}
