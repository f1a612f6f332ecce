/*
 * Startup-pipeline task that looks up the registered AbsPidAdvertiseService after a successful
 * login and forwards onLogin to it on the IO thread pool.
 */
package com.calverex.smart.advertisement.pid.pipeline

import com.calverex.smart.advertisement.api.pid.service.AbsPidAdvertiseService
import com.calverex.smart.asynclib.schedulers.Scheduler
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.api.start.AbstractPipeLineRunnable
import unnamed.ThreadPools

// 登录成功时通知 PID 广告服务。
class PidAdvertiseLoginPipeline : AbstractPipeLineRunnable() {
    override fun run() {
        val advertisementService = serviceOf<AbsPidAdvertiseService>()
        // The service lookup may yield null, and the call is then skipped without logging.
        advertisementService?.onLogin()
    }

    override fun runOn(): Scheduler {
        return ThreadPools.io()
    }
}
