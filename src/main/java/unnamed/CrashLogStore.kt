/*
 * Keeps the latest crash details as one JSON map in crashLog/crashLog.txt under the app's internal
 * files directory. Reading returns an empty map when the file is absent, and each write overwrites
 * the previous contents and then starts ReportCrashLogService.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.calverex.smart.crashcaught.report.ReportCrashLogService
import java.io.File

object CrashLogStore {
    @JvmStatic
    fun readCrashLog(context: Context): HashMap<String, Any> {
        // A missing file leaves this empty map as the result.
        var map = hashMapOf<String, Any>()
        val externalFilesDir = File(context.filesDir, "crashLog")
        val file = File(externalFilesDir, "crashLog.txt")
        if (file.exists()) {
            Gson().fromJson<HashMap<String, Any>>(
                    file.readText(),
                    object : com.google.gson.reflect.TypeToken<HashMap<String, Any>>(){}.getType()
            ).let {
                map = it
            }
        }
        return map
    }

    @JvmStatic
    fun writeCrashLog(context: Context, crashMap: HashMap<String, Any>?, logName: String) {
        try {
            val externalFilesDir = File(context.filesDir, "crashLog")
            if (!externalFilesDir.exists()) {
                externalFilesDir.mkdir()
            }
            val json = Gson().toJson(crashMap)
            val file = File(externalFilesDir, "crashLog.txt")
            // Deleting before creating makes each write replace the file rather than add to it.
            if (file.exists()) {
                file.delete()
            }
            file.createNewFile()
            json?.let {
                file.writeText(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            val intent = Intent(context, ReportCrashLogService::class.java)
            context.startService(intent)
        }
    }
}
