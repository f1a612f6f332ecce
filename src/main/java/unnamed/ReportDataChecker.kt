package unnamed

import android.content.Context

/**
 * Whether an outdoor device has unlock report data kept on the phone (the reports are kept under the
 * device's id in the app's preferences).
 */
object ReportDataChecker {
    @JvmStatic
    fun hasReportData(context: Context, devId: String): Boolean =
        context.getSharedPreferences("outdoor_report_data", Context.MODE_PRIVATE).contains(devId)
}
