/*
 * Connects device activation to device panels. The RoomNavigator listener and DevControlPanelEvent
 * posts both go through handleConfigEvent. That method calls the block named
 * "DevControlPanelEventModel" through the home common logic service. This block passes the same
 * name to its base class, and its run asks the panel caller service to open the panel for the
 * "_gwId_" in the bundle. The listener is added in onCreate. It is removed in onDestroy, together
 * with any delayed messages still pending.
 */
package com.calverex.smart.homepage.common.block.common

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.activator.plug.mesosphere.api.IThingDeviceActiveListener
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.AbsDeviceService
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.homepage.api.log
import com.calverex.smart.homepage.block.BaseEventBusLogicBlock
import com.calverex.smart.panel.custom.service.api.AbsCustomPanelService
import com.calverex.smart.panelcaller.api.AbsPanelCallerService
import unnamed.DevControlPanelEvent
import unnamed.RoomNavigator

internal class HomeActivatorBlock(private val activity: FragmentActivity) :
    BaseEventBusLogicBlock(activity, "DevControlPanelEventModel") {
    /**
     * Computed once on first use and only written into the onDevicesAdd log line, so log entries
     * from different block instances can be told apart.
     */
    private val self: Int by lazy {
        hashCode()
    }

    /**
     * The first access also puts the custom panel service's firstClickDeal at the front of the
     * caller service. That setup therefore happens at most once per block. If the caller service
     * is missing, run does nothing.
     */
    private val panelCallerService: AbsPanelCallerService? by lazy {
        val service = serviceOf(AbsPanelCallerService::class)
        if (service != null) {
            val customPanelService = serviceOf(AbsCustomPanelService::class)
            if (customPanelService != null) {
                service.insertFirstClickDeal(true, customPanelService.firstClickDeal())
            }
        }
        service
    }

    // Delivers device ids posted by the activator listener to the control panel block on the main thread
    private val handler: Handler by lazy {
        // Returning true marks every message as handled. A message whose obj is not a String, such
        // as one from a null device id, is dropped.
        Handler(Looper.getMainLooper()) {
            val message = it.obj
            if (message is String) {
                handleConfigEvent(message, null)
            }
            true
        }
    }

    /**
     * gwId is written first and the extra bundle is merged after it. A "_gwId_" key inside that
     * bundle therefore replaces the gwId argument.
     */
    private fun handleConfigEvent(gwId: String, bundle: Bundle?) {
        log("HomeActivatorBlock", "receive control event => $gwId")
        serviceOf(AbsHomeCommonLogicService::class)?.executeBlock("DevControlPanelEventModel",
            Bundle().apply {
                putString("_gwId_", gwId)
                if (bundle != null) {
                    putAll(bundle)
                }
            })
    }

    /**
     * HomeDataBlock2 maps the "update_cache" action on the "home_data" block to
     * IDeviceDataApi.updateCache.
     */
    private fun updateCache(){
        serviceOf(AbsHomeCommonLogicService::class)?.executeBlock("home_data",
            Bundle().apply {
                putString("action", "update_cache")
            }
        )
    }

    private val activatorListener by lazy {
        object : IThingDeviceActiveListener {
            override fun onOpenDevicePanel(deviceId: String?) {
               // Uses message code 0, which onDestroy clears. The device id is carried as obj and
               // is delivered 400 ms later on the main looper.
               handler.sendMessageDelayed(
                   handler.obtainMessage(0, deviceId),
                   400
               )
            }

            override fun onRoomDataUpdate() {
                log("HomeActivatorBlock", "onRoomDataUpdate")
                // Reports an empty device list with the flag set to true, while onDevicesAdd
                // passes real ids with false.
                serviceOf(AbsDeviceService::class)?.onDevicesAdd(ArrayList(), true)
            }

            override fun onDevicesAdd(devIds: MutableList<String>?) {
                log("HomeActivatorBlock", "onDevicesAdd:$self")
                serviceOf(AbsDeviceService::class)?.onDevicesAdd(devIds, false)
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        RoomNavigator.instance.addListener(activatorListener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Drops panel-open messages still waiting out their 400 ms delay, so none reaches the
        // logic service after the block is destroyed.
        handler.removeMessages(0)
        RoomNavigator.instance.removeListener(activatorListener)
    }

    /**
     * Sends the event's gwId and bundle down the same path the activator listener uses, with no
     * delay.
     */
    fun onEventMainThread(model: DevControlPanelEvent) {
        handleConfigEvent(model.gwId, model.bundle)
    }

    override fun run(bundle: Bundle?) {
        log("HomeActivatorBlock", "open panel")
        // "_gwId_" is the key handleConfigEvent writes. The whole bundle is also passed on
        // unchanged.
        panelCallerService?.goPanelWithCheckAndTip(activity, bundle?.getString("_gwId_"), bundle)
    }
}
