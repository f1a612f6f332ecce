package com.calverex.smart.crashcaught.report

import android.content.Context
import android.util.Log
import com.calverex.smart.crashcaught.report.api.ThingCrashService
import com.calverex.smart.thingmodule_annotation.ThingService

/**
 * Keeps a caught error as a crash report ([ReportService]): a throwable gives its stack trace, any
 * other value its text.
 */
@ThingService
class ThingCrashServiceImpl : ThingCrashService() {
    override fun reportJavaCrash(context: Context, info: Map<String, Any>) {
        val crash = info["crash"]
        val stack = if (crash is Throwable) Log.getStackTraceString(crash) else crash?.toString() ?: ""
        ReportService.reportJavaCrashFromSystem(context, stack, info.filterKeys { it != "crash" }.mapValues { it.value.toString() })
    }
}
