/*
 * Runs once under the key "device_list_service_created" and prepares the device list
 * configuration. When it receives a DeviceListConfig.Builder, it registers a throttling data
 * listener on the device data service and installs a fresh state holder and a family-changed
 * action on the builder. It then preloads home data from cache, but only if there is a current
 * home and a cache exists for it.
 */
package unnamed

import android.os.Bundle

import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.device.list.api.bean.DeviceListConfig
import com.calverex.smart.device.list.api.service.AbsDeviceDataService
import com.calverex.smart.home.adv.SimpleThrottleDataListener
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.homepage.block.OneShotBlock

class DeviceListServiceBlock : OneShotBlock("device_list_service_created") {
    private val lazyInstance = lazy { DeviceListSupport() }

    override fun priority(): Int = -5

    override fun proceed(): Boolean = true

    override fun runEx(any: Any?) {
        // Any argument that is not a DeviceListConfig.Builder makes the block do nothing.
        if (any !is DeviceListConfig.Builder) return
        logInfo("HomeAdvPipeline ==> device_list_initialized CustomInitializer")
        serviceOf<AbsDeviceDataService>()?.S1(SimpleThrottleDataListener())
        any.setDeviceListStateHolder(StateMachine())
        any.setFamilyChangedAction(FamilyChangedAction())

        // 预加载状态信息
        val familyService = serviceOf<AbsFamilyService>()
        // A missing home id, or one equal to 0, counts as no current home, and the preload is
        // skipped.
        familyService?.getCurrentHomeId()?.toLong()?.takeIf { it != 0L }?.let { homeId ->
            familyService.getHomeProxy()?.takeIf { it.hasHomeCache(homeId) }?.apply {
                // Asks the common logic service to run its "home_data" block with action "load"
                // and useCache true.
                serviceOf<AbsHomeCommonLogicService>()?.executeBlock("home_data", Bundle().apply {
                    putString("action", "load")
                    putBoolean("useCache", true)
                })
            }
        }
    }
}
