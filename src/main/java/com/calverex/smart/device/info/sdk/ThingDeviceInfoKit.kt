/*
 * Hands out a new detail-info manager on every call through a static entry point that Java callers
 * can also use.
 */
package com.calverex.smart.device.info.sdk

import androidx.annotation.Keep
import com.calverex.smart.device.info.sdk.api.IDeviceDetailInfoManager
import unnamed.DetailInfoManagerImpl

@Keep
object ThingDeviceInfoKit {

    @JvmStatic
    fun getNewDeviceDetailInfoManager(): IDeviceDetailInfoManager {
        return DetailInfoManagerImpl()
    }
}
