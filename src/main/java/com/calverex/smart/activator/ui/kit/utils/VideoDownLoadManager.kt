package com.calverex.smart.activator.ui.kit.utils

import android.content.Context
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Fetches a guide video into the app's cache (one file a link) and tells its listener where it is: a
 * local path (false), or, while it can't be fetched, the link itself to stream from the cloud (true).
 * A path or file address is handed on as it is.
 */
class VideoDownLoadManager(context: Context) {

    private val cacheDir = File(context.cacheDir, "activator_video")
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private var listener: ((String, Boolean) -> Unit)? = null
    @Volatile
    private var released = false

    fun setOnDownloadListener(listener: (path: String, isCloud: Boolean) -> Unit) {
        this.listener = listener
    }

    fun startDownload(id: String, url: String) {
        if (released || url.isEmpty()) return
        executor.execute {
            val result = fetch(url)
            if (!released) listener?.invoke(result.first, result.second)
        }
    }

    private fun fetch(url: String): Pair<String, Boolean> {
        if (!url.startsWith("http://") && !url.startsWith("https://")) return url.removePrefix("file://") to false
        val file = File(cacheDir, url.hashCode().toUInt().toString() + ".mp4")
        if (file.length() > 0) return file.path to false
        return try {
            cacheDir.mkdirs()
            val part = File(cacheDir, file.name + ".part")
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.inputStream.use { input -> part.outputStream().use { input.copyTo(it) } }
            if (part.renameTo(file)) file.path to false else url to true
        } catch (e: Exception) {
            url to true
        }
    }

    /** Stops handing on results; a fetch under way ends unheard. */
    fun release() {
        released = true
        listener = null
        executor.shutdownNow()
    }
}
