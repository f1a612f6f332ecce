/*
 * Abstract service contract for opening the security mode and settings screens, registering a
 * result listener per home id and saving extra security config.
 */
package com.calverex.smart.homearmed.protection.api

import android.content.Context
import com.calverex.smart.homearmed.protection.api.listener.OnResultCallbackListener
import unnamed.BaseService

abstract class AbsHomeSecurityService : BaseService() {

    abstract fun openSecurityMode(context: Context)

    abstract fun openSecuritySetting(context: Context)

    abstract fun registerListener(homeId: Long, onResultCallbackListener: OnResultCallbackListener)

    // 保存安防专属配置
    abstract fun saveSecurityConfig(homeId: Long, extConfig: Map<String, Any>) : Boolean
}
