/*
 * Runs at startup and, once the launcher agent reports ready, gives the family service a role
 * dialog maker and then initializes the device list service. If the agent is not ready, run does
 * nothing.
 */
package com.calverex.smart.device.list.initializer

import com.calverex.smart.api.start.AbstractPipeLineRunnable
import com.calverex.smart.api.start.LauncherApplicationAgent
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.device.list.api.service.AbsDeviceInitializeService
import unnamed.RoleDialogMakerImpl
import unnamed.logInfo

/**
 *    设备列表pipeline
 */
class DeviceListPipeline: AbstractPipeLineRunnable() {

    override fun run() {
        val ready = LauncherApplicationAgent.getInstance().isReady()
        if (ready) {
            logInfo("DeviceListPipeline ==> pipeline start")
            //初始化家庭相关
            serviceOf<AbsFamilyService>()?.setRoleDialogMaker(
                RoleDialogMakerImpl()
            )

            // Each service is looked up on its own; if one is missing it is skipped and the other
            // step still runs.
            serviceOf<AbsDeviceInitializeService>()?.initialize()
        }
    }

}
