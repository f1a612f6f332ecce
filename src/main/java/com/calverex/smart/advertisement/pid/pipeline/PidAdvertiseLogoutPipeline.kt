/*
 * Startup-pipeline task that forwards logout to AbsPidAdvertiseService on the IO pool, where
 * onLogout resets the request flag and clears cached banners.
 */
package com.calverex.smart.advertisement.pid.pipeline

import com.calverex.smart.advertisement.api.pid.service.AbsPidAdvertiseService
import com.calverex.smart.asynclib.schedulers.Scheduler
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.api.start.AbstractPipeLineRunnable
import unnamed.ThreadPools

// 处理退出登录流程，清理 PID 广告资源。
class PidAdvertiseLogoutPipeline : AbstractPipeLineRunnable() {
    override fun run() {
        val advertisementService = serviceOf<AbsPidAdvertiseService>()
        // Skipped silently when no service is registered, so cached banners are then left in
        // place.
        advertisementService?.onLogout()
    }

    override fun runOn(): Scheduler {
        return ThreadPools.io()
    }
}
