/*
 * Logs a leak report and moves its file into the reporter's memFlyDir under a timestamped name.
 */
package unnamed

import com.calverex.smart.android.common.utils.L
import java.io.File

class SaveReportTask(private val content: String, private val reporter: MemFlyReporter, private val file: File) :
    BaseTask<Any?>() {
    override fun execute() {
        L.e("MemFly", "java memory leak: $content")
        // For example, "leak.json" at time 123 becomes "leak-123.json". Every ".json" in the name
        // is removed, not just the ending.
        val fileName = file.name.replace(".json", "") + "-" + System.currentTimeMillis() + ".json"
        MemFlyReporter.moveReportFile(reporter, file, File(reporter.memFlyDir, fileName))
    }
}
