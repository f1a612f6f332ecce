/*
 * Startup task for the PID advertisement module whose run only writes a debug log, scheduled on
 * the IO thread pool by runOn.
 */
package com.calverex.smart.advertisement.pid.pipeline

import com.calverex.smart.api.start.AbstractPipeLineRunnable
import com.calverex.smart.asynclib.schedulers.Scheduler
import unnamed.AdvertiseLogger
import unnamed.ThreadPools

// App 启动任务：PID 广告模块的启动流程，目前仅记录日志。
class PidAdvertisePipeline : AbstractPipeLineRunnable() {
    private val tag = "PidAdvertisePipeline"

    override fun run() {
        AdvertiseLogger.logger.d(tag, "run() called")
    }

    // runOn() 方法指定此任务应在后台线程中执行。
    override fun runOn(): Scheduler {
        return ThreadPools.io()
    }
}
