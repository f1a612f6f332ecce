/*
 * Receives crash upload callbacks and sends the stack trace, encoded and compressed, to the report
 * service along with the extra map.
 */
package unnamed

import android.content.Context
import com.calverex.smart.crashcaught.ICrashUploadCallback
import com.calverex.smart.crashcaught.report.ReportService
import java.nio.charset.Charset
import kotlin.text.Charsets

class CrashUploader(private val context: Context):ICrashUploadCallback {

    override fun onUpload(
        path: String,
        emergency: String,
        stackTrace: String,
        extra: Map<String, Any>
    ) {
        // The interface's own onUpload runs first, before the report is built.
        super.onUpload(path, emergency, stackTrace, extra)
        // Base64-encode the stack trace, compress it, then Base64-encode the result again
        val debugReportDes = Base64Utils.encodeBase64(stackTrace.toByteArray(Charset.forName("UTF-8")))
        // The first Base64 output is read back as UTF-8 text so compressStringUtf8 gets a string,
        // and its compressed output is then encoded again.
        val encodedReportDes = Base64Utils.encodeBase64(compressStringUtf8(String(debugReportDes, Charsets.UTF_8)))
        val cleanReportDes = String(encodedReportDes, Charsets.UTF_8)

        // The constructor's context is reused for every report, and extra is passed on unchanged.
        ReportService.reportJavaCrashFromSystem(context, cleanReportDes, extra)
    }
}
