/*
 * Opens the panel for a newly created device group once events settle. onEvent stores the group id
 * and reposts a one-second main-thread runnable, which fetches the group bean via the device list
 * config and hands it, with the current relation, to the panel caller service; destroy removes any
 * pending run.
 */
package com.calverex.smart.device.list.block

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.homepage.block.BaseEventBusLogicBlock
import com.calverex.smart.panel.custom.service.api.AbsCustomPanelService
import com.calverex.smart.panelcaller.api.AbsPanelCallerService
import unnamed.DeviceGroupCreatedEvent

class DeviceGroupBlock(private val activity: Activity, lifecycleOwner: LifecycleOwner) :
    BaseEventBusLogicBlock(lifecycleOwner, "device_group_created") {

    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    private var groupId: Long = 0

    /**
     * Resolved on the runnable's first run, and the custom panel service's first-click handler is
     * inserted only then, once. If it is null, no panel opens.
     */
    private val panelCallerService: AbsPanelCallerService? by lazy {
        serviceOf(AbsPanelCallerService::class)?.also { service ->
            serviceOf(AbsCustomPanelService::class)?.let {
                service.insertFirstClickDeal(true, it.getFirstClickDeal())
            }
        }
    }

    private val runner: Runnable by lazy {
        Runnable {
            serviceOf(AbsDeviceListService::class)?.getDeviceListConfig()?.let { listener ->

                listener.deviceCoreProxy.getGroupBean(groupId)?.let { groupBean ->
                    panelCallerService?.goPanel(
                        activity,
                        groupBean,
                        listener.relationManager.getCurrentRelation()
                    )
                }
            }
        }
    }

    override fun run(bundle: Bundle?) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        handler.removeCallbacks(runner)
    }

    fun onEvent(event: DeviceGroupCreatedEvent) {
        groupId = event.getGroupId()
        // Only the last event within the delay opens the group panel
        handler.removeCallbacks(runner)
        // Events at 0 s and 0.4 s give one panel open at 1.4 s, using the second group id.
        handler.postDelayed(runner, 1000)
    }
}
