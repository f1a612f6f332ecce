/*
 * Menu data source for home security. It reports visibility from the security service's entrance
 * flag, and it forwards config saving and opening the settings page to that service.
 */
package com.calverex.smart.homepage.menu.item

import android.content.Context
import android.os.Bundle
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.homearmed.protection.api.AbsHomeSecurityService
import com.calverex.smart.homearmed.protection.api.listener.OnResultCallbackListener
import com.calverex.smart.homepage.menu.api.MenuVisibilityListener

class SecurityDataSource : RoleAwareDataSource() {

    private val service: AbsHomeSecurityService? by lazy { serviceOf<AbsHomeSecurityService>() }

    override fun checkVisibility2(homeId: Long, bundle: Bundle?, listener: MenuVisibilityListener?) {
        // The answer comes later through the callback. When the service is absent, or the callback
        // reports an error, the listener is never called.
        service?.registerListener(homeId, object : OnResultCallbackListener {
            override fun onError(errorCode: String?, errorMessage: String?) {

            }

            override fun onSuccess(entrance: Boolean) {
                listener?.visible(entrance)
            }
        })
    }

    fun isHomeSecurityAlarmMessage(homeId: Long, data: Map<String, Any>): Boolean {
        // Returns false when the service is unavailable.
        return service?.saveSecurityConfig(homeId, data) ?: false
    }

    fun openDetailPage2(context: Context) {
        service?.openSecuritySetting(context)
    }

}
