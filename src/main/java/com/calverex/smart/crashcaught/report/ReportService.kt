package com.calverex.smart.crashcaught.report

import android.content.Context
import org.json.JSONObject
import java.io.File

/**
 * Crash reports kept until they are sent: each report is a JSON file (the encoded stack and the
 * extra details) in filesDir/crashReport, oldest first.
 */
object ReportService {
    private const val DIR = "crashReport"

    @JvmStatic
    fun reportJavaCrashFromSystem(context: Context, stack: String, extra: Map<String, Any>?) {
        val dir = File(context.filesDir, DIR)
        if (!dir.exists()) dir.mkdirs()
        val report = JSONObject()
        report.put("type", "java")
        report.put("time", System.currentTimeMillis())
        report.put("stack", stack)
        report.put("extra", JSONObject(extra ?: emptyMap<String, Any>()))
        File(dir, "crash_${System.currentTimeMillis()}_${System.nanoTime()}.json").writeText(report.toString())
    }

    /** The reports not sent yet, oldest first. */
    @JvmStatic
    fun pendingReports(context: Context): List<File> =
        File(context.filesDir, DIR).listFiles()?.sortedBy { it.name } ?: emptyList()
}
