/*
 * Handles memory-leak reports from the heap-dump library. A report arrives through the uploader,
 * is saved on a background scheduler by SaveReportTask, and then a notification is shown on the
 * result scheduler. Report files are moved into memFlyDir, under rootFile. A shared instance sits
 * in the companion and must be assigned before use; isInitialized lets callers check this first.
 */
package unnamed

import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.kwai.koom.javaoom.hprof.ForkStripHeapDumper
import com.kwai.koom.javaoom.monitor.OOMReportUploader
import com.calverex.apm.memoryfly.R
import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.nio.file.Paths

class MemFlyReporter(val rootFile: File, val app: Application) {
    companion object {
        lateinit var instance: MemFlyReporter

        fun isInitialized() = ::instance.isInitialized

        fun moveReportFile(instance: MemFlyReporter, from: File, to: File) {
            instance.moveFile(from, to)
        }

        fun showLeakNotification(instance: MemFlyReporter) {
            instance.showNotification()
        }
    }

    /**
     * The directory is created on first access.
     */
    val memFlyDir: File by lazy {
        File(rootFile, "memFlyPack").apply { mkdirs() }
    }

    private val prefs: SharedPreferences by lazy {
        app.getSharedPreferences("thing_online_apm", Context.MODE_PRIVATE)
    }

    private val uploader = object : OOMReportUploader() {
        override fun upload(file: File, content: String) {
            // The report is saved on the task scheduler first. The notification is then shown from
            // the result scheduler, and only after the save has been emitted.
            AsyncObservable.create(SaveReportTask(content, this@MemFlyReporter, file))
                .subscribeOn(ThreadPools.taskScheduler())
                .observeOn(ThreadPools.resultScheduler())
                .subscribe {
                    showLeakNotification(this@MemFlyReporter)
                }
        }

    }

    /**
     * Delegates to the fork-and-strip dumper, which writes to the file's absolute path.
     */
    fun dumpHeap(file: File) = ForkStripHeapDumper.getInstance().dump(file.absolutePath)

    // Falls back to Files.move when a plain rename fails (API 26+ only)
    private fun moveFile(source: File, target: File) {
        if (!source.renameTo(target)) {
            // Below API 26 a failed rename leaves the source where it was. On newer versions a
            // failed move is only printed and is not rethrown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    val path = Paths.get(source.absolutePath)
                    val targetPath = Paths.get(target.absolutePath)
                    Files.move(path, targetPath)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun showNotification() {
        val nm = NotificationManagerCompat.from(app)
        // Nothing is posted when the user has turned notifications off.
        if (!nm.areNotificationsEnabled()) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 a notification needs a channel, so the "apmNormal" channel is created
            // before the builder uses that id.
            NotificationChannelInit.prepare()
            nm.createNotificationChannel(
                NotificationChannelFactory.create(
                    "apmNormal",
                    "APM memory leak", NotificationManagerCompat.IMPORTANCE_DEFAULT
                )
            )
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("memfly://apm_memoryFly"))
        val pendingFlag =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
        val pendingIntent = PendingIntent.getActivity(app, 0, intent, pendingFlag)
        val notificationCompat =
            NotificationCompat.Builder(app, "apmNormal")
                .setContentTitle(app.getString(R.string.a))
                .setContentText(app.getString(R.string.b))
                .setSmallIcon(R.drawable.apm_memory_leak)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true).build()
        // A fixed id means each new leak notification replaces the previous one. Auto-cancel
        // removes it once it is tapped.
        nm.notify(10086, notificationCompat)
    }
}
