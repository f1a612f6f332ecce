package com.calverex.smart.crashcaught.report

import android.app.Service
import android.content.Intent
import android.os.IBinder
import unnamed.CrashLogStore

/**
 * Started once a crash log is written: turns the latest crash log into a report and stops.
 */
class ReportCrashLogService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val log = CrashLogStore.readCrashLog(this)
        if (log.isNotEmpty()) {
            ReportService.reportJavaCrashFromSystem(this, log["stack"]?.toString() ?: "", log)
        }
        stopSelf(startId)
        return START_NOT_STICKY
    }
}
