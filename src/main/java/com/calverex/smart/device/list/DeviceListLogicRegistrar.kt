/*
 * Registers five click-handling logic blocks with the home common logic service, all set up from
 * one flag: whether more than one device is currently counted. The count is read once per
 * registerLogicBlocks call, so every block gets the same setting. If the service lookup returns
 * null, no block is registered.
 */
package com.calverex.smart.device.list

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.block.AddDeviceBlock
import com.calverex.smart.device.list.block.AddSceneBlock
import com.calverex.smart.device.list.block.DeviceGroupBlock
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.homepage.api.BaseLogicBlock
import unnamed.DeviceListCounter
import unnamed.findActivity

/**
 * 添加业务点击逻辑注册
 */
class DeviceListLogicRegistrar {

    private fun addLogicBlock(
        service: AbsHomeCommonLogicService,
        block: BaseLogicBlock,
        intercept: Boolean
    ) {
        // When intercept is true the block gets setCustomBehavior(false, 0), and when it is false
        // it gets (true, -1); the block is added to the service only after this call.
        block.setCustomBehavior(!intercept, if (intercept) 0 else -1)
        service.addLogic(block)
    }

    fun registerLogicBlocks(
        context: Context,
        lifecycleOwner: LifecycleOwner
    ) {
        // True only when the total is above one. With exactly one device it is false, so each
        // block gets (true, -1).
        val hasMoreThanOneDevice = DeviceListCounter.getTotalCurrent() > 1
        serviceOf(AbsHomeCommonLogicService::class)?.run {
            addLogicBlock(this, DeviceCardGroupIconClick(lifecycleOwner), hasMoreThanOneDevice)
            addLogicBlock(this, DeviceCardNameClick(lifecycleOwner), hasMoreThanOneDevice)
            // This needs the context to resolve to an activity, because a null result from
            // findActivity makes !! throw NullPointerException.
            addLogicBlock(this, DeviceGroupBlock(context.findActivity()!!, lifecycleOwner), hasMoreThanOneDevice)
            addLogicBlock(this, AddDeviceBlock(lifecycleOwner), hasMoreThanOneDevice)
            addLogicBlock(this, AddSceneBlock(lifecycleOwner), hasMoreThanOneDevice)
        }
    }
}
