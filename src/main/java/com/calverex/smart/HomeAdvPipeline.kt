/*
 * Waits for the device list to initialize. If the whole-house service reports support, it
 * registers a DeviceListServiceBlock with the home common logic service under
 * device_list_service_created. Routing does nothing.
 */
package com.calverex.smart

import android.content.Context
import android.os.Bundle
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.thingmodule_annotation.ThingRouter
import unnamed.DeviceListServiceBlock
import unnamed.UrlRouter
import unnamed.logInfo

@ThingRouter
class HomeAdvPipeline : UrlRouter() {


    /**
     * Kotlin lazy caches a null result too, so a service that is missing at the first lookup is
     * not looked up again.
     */
    private val wholeHouseServiceLazy: Lazy<AbsWholeHouseService?> = lazy {
        serviceOf(AbsWholeHouseService::class)
    }

    private val wholeHouseService: AbsWholeHouseService?
        get() = wholeHouseServiceLazy.value

    override fun route(context: Context?, target: String?, bundle: Bundle?, requestCode: Int) {
    }

    override fun invokeEvent(eventName: String?, bundle: Bundle?) {

        // Evaluated and logged for every event name, not only device_list_initialized, and null
        // when the service is absent.
        val isSupportAdv = wholeHouseService?.isSupportWholeHouse()

        logInfo("HomeAdvPipeline ==> device_list_initialized ${isSupportAdv}")
        when(eventName) {
            "device_list_initialized"->{
                // Compared with true because the value is nullable, so either null or false skips
                // the registration.
                if (isSupportAdv==true){
                    val homeCommonLogicService = serviceOf(AbsHomeCommonLogicService::class)
                    homeCommonLogicService?.addEventHandler("device_list_service_created",DeviceListServiceBlock())
                }
            }
        }
    }

}
