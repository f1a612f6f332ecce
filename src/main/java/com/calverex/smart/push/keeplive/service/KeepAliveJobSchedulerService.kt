package com.calverex.smart.push.keeplive.service

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat

/**
 * A periodic job beside the keep-alive service: each run starts the service again, in case the
 * system stopped it, as a foreground service (a plain start is refused in the background).
 */
class KeepAliveJobSchedulerService : JobService() {

    override fun onStartJob(params: JobParameters?): Boolean {
        try {
            ContextCompat.startForegroundService(this, Intent(this, KeepAliverService::class.java))
        } catch (e: Exception) {
            e.message
        }
        return false
    }

    override fun onStopJob(params: JobParameters?): Boolean = true

    companion object {
        private const val JOB_ID = 0x4b41
        private const val PERIOD_MS = 15 * 60 * 1000L

        /** Schedules the job once; a job already scheduled stays. */
        @JvmStatic
        fun schedule(context: Context) {
            val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            if (scheduler.getPendingJob(JOB_ID) != null) return
            scheduler.schedule(
                JobInfo.Builder(JOB_ID, ComponentName(context, KeepAliveJobSchedulerService::class.java))
                    .setPeriodic(PERIOD_MS)
                    .setPersisted(false)
                    .build()
            )
        }
    }
}
