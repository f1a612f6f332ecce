/*
 * Connects homepage service events to the device list. While its lifecycle owner lives it is the
 * service's listener, and it turns family-device, network and room-relation events into data cache
 * updates or list refreshes.
 */
package com.calverex.smart.device.list.initializer

import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.service.AbsDeviceDataService
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.homepage.api.AbsHomepageService
import com.calverex.smart.homepage.api.HomepageServiceListener
import com.calverex.smart.homepage.simple.SimpleLifecycleWrapper

internal class HomeStateObserver : SimpleLifecycleWrapper(), HomepageServiceListener {

    private val tag = "HomeStateObserver"

    override fun onCreate(owner: LifecycleOwner) {
        serviceOf(AbsHomepageService::class)?.setHomepageServiceListener(this)
    }

    override fun onCreateFamilySuccess() {
    }

    /**
     * Detaches this listener first, then calls the service's own onDestroy.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        val service = serviceOf(AbsHomepageService::class)
        service?.setHomepageServiceListener(null)
        service?.onDestroy()
    }

    override fun onFamilyDevsChanged() {
        // Device changes only refresh the list, with false. Room relation changes update the data
        // cache first and then refresh with true.
        serviceOf(AbsDeviceListService::class)?.getDeviceListConfig()?.refreshAction?.refresh(false)
    }

    override fun onNetChangedUpdateCache() {
        serviceOf(AbsDeviceDataService::class)?.getDeviceDataApi()?.updateCache()
    }

    override fun onRoomRelationChanged() {
        serviceOf(AbsDeviceDataService::class)?.getDeviceDataApi()?.updateCache()
        serviceOf(AbsDeviceListService::class)?.getDeviceListConfig()?.refreshAction?.refresh(true)
    }
}
