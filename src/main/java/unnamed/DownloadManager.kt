/*
 * Downloads a file from a URL with the app's shared OkHttp client, streaming it into FileStore.dir
 * under the caller's name, and records its state in SharedPreferences through FileStore. running
 * maps each name to its in-flight Call: download refuses a name already there, delete and release
 * cancel through it, and each callback removes its own entry. A name's status goes to DOWNLOADING,
 * then either to SUCCESS with path and expiry through saveFile, or to FAILED. Listener callbacks
 * run on OkHttp's background callback thread, not the main thread.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.calverex.smart.android.network.ThingSmartNetWork
import com.calverex.smart.file.download.FileDownService
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

/**
 * Downloads files by URL into filesDir/thing_download under the name the caller gives, and keeps
 * each file's state (status, path, expiry time) in [FileStore].
 */
class DownloadManager {

    private val context: Context = ServiceLocator.getApplication()
    private val store = FileStore(context)
    private val running = ConcurrentHashMap<String, Call>()

    fun getFileStore(): FileStore? = store

    fun download(url: String, fileName: String, expireTime: Long, listener: FileDownService.DownCallBackListener?) {
        // A second request for a name still in running is dropped with no listener call, so a name
        // downloads once at a time.
        if (running.containsKey(fileName)) return
        store.setStatus(fileName, STATUS_DOWNLOADING)
        val call = ThingSmartNetWork.getOkHttpClient().newCall(Request.Builder().url(url).build())
        running[fileName] = call
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                running.remove(fileName)
                store.setStatus(fileName, STATUS_FAILED)
                listener?.onFailure(fileName)
            }

            override fun onResponse(call: Call, response: Response) {
                // The target is written in place, so a failed or canceled stream is deleted below
                // rather than left partial.
                val target = File(store.dir, fileName)
                val ok = response.use { resp ->
                    val body = resp.body()
                    if (!resp.isSuccessful || body == null) return@use false
                    try {
                        val total = body.contentLength()
                        var done = 0L
                        body.byteStream().use { input ->
                            target.outputStream().use { out ->
                                val buf = ByteArray(8192)
                                while (true) {
                                    val n = input.read(buf)
                                    if (n < 0) break
                                    // Cancellation is checked after each read; throwing sends it
                                    // to the catch, which deletes the partial file.
                                    if (call.isCanceled) throw IOException("Canceled")
                                    out.write(buf, 0, n)
                                    done += n
                                    // contentLength is -1 when unknown, so progress is reported
                                    // only for a known size; for example 4096 of 16384 bytes gives
                                    // 25.
                                    if (total > 0) listener?.onProgress((done * 100 / total).toInt())
                                }
                            }
                        }
                        true
                    } catch (e: IOException) {
                        target.delete()
                        false
                    }
                }
                // Removes the entry only if it still maps to this call, so a newer download of the
                // same name is left in running.
                running.remove(fileName, call)
                // A cancel that lands after the last read is caught here, so it ends as FAILED and
                // not SUCCESS.
                if (ok && !call.isCanceled) {
                    store.saveFile(fileName, target.absolutePath, expireTime)
                    listener?.onSuccess(fileName)
                } else {
                    store.setStatus(fileName, STATUS_FAILED)
                    listener?.onFailure(fileName)
                }
            }
        })
    }

    fun delete(fileName: String) {
        running.remove(fileName)?.cancel()
        store.remove(fileName)
    }

    /** Cancels the downloads still running. */
    fun release() {
        for (call in running.values) call.cancel()
        running.clear()
    }

    /**
     * The downloaded files: status, path and expiry time (ms since the epoch, 0 = never) per name.
     */
    class FileStore(context: Context) {
        val dir: File = File(context.filesDir, "thing_download").apply { mkdirs() }
        private val prefs: SharedPreferences = context.getSharedPreferences("thing_download", Context.MODE_PRIVATE)

        fun getStatus(fileName: String): Int {
            val status = prefs.getInt("status_$fileName", STATUS_NONE)
            // A success whose file is gone, or that has no stored path, reads as STATUS_NONE so
            // callers download again.
            if (status == STATUS_SUCCESS && !File(getFilePath(fileName) ?: "").exists()) return STATUS_NONE
            return status
        }

        fun getFilePath(fileName: String): String? = prefs.getString("path_$fileName", null)

        fun updateExpireTime(fileName: String, expireTime: Long) {
            prefs.edit().putLong("expire_$fileName", expireTime).apply()
        }

        fun setStatus(fileName: String, status: Int) {
            prefs.edit().putInt("status_$fileName", status).apply()
        }

        fun saveFile(fileName: String, path: String, expireTime: Long) {
            prefs.edit().putInt("status_$fileName", STATUS_SUCCESS).putString("path_$fileName", path)
                .putLong("expire_$fileName", expireTime).apply()
        }

        fun remove(fileName: String) {
            getFilePath(fileName)?.let { File(it).delete() }
            prefs.edit().remove("status_$fileName").remove("path_$fileName").remove("expire_$fileName").apply()
        }

        /** Deletes the files whose expiry time has passed. */
        fun clearExpiredFiles() {
            val now = System.currentTimeMillis()
            for (key in prefs.all.keys.filter { it.startsWith("expire_") }) {
                val expire = prefs.getLong(key, 0L)
                // 0 means never, and a time not yet reached is kept: with now at 2000, an expiry
                // of 1500 is removed while 0 and 2500 stay. filter builds the key list first, so
                // remove can edit prefs during the loop.
                if (expire in 1 until now) remove(key.removePrefix("expire_"))
            }
        }
    }

    /**
     * Status values are stored as ints under status_ plus the name; STATUS_NONE is also the
     * default for a name never recorded.
     */
    companion object {
        const val STATUS_NONE = 0
        const val STATUS_DOWNLOADING = 1
        const val STATUS_SUCCESS = 2
        const val STATUS_FAILED = 3
    }
}
