/*
 * Downloads images into a TUNIImagePicker folder under the app cache directory. Each file is named
 * by the MD5 hex of the URL without its query, followed by a file name guessed from the full URL.
 * A cached file is returned at once without any request. Otherwise the request is enqueued on the
 * shared OkHttp client, and DownloadCallback writes the file and calls back.
 */
package unnamed

import android.content.Context
import android.webkit.URLUtil
import com.calverex.smart.android.network.ThingSmartNetWork
import java.io.File
import okhttp3.Request.Builder as HttpRequestBuilder
import okio.ByteString.Companion.encodeUtf8

class ImageDownloader(private val appContext: Context) {

    private fun ensureCacheDir(context: Context): String {
        val file = File("${context.applicationContext.cacheDir.absolutePath}${File.separator}TUNIImagePicker")
        if (!file.exists()) {
            file.mkdirs()
        }
        return file.absolutePath
    }

    private fun buildCachePath(url: String): String {
        // The hash prefix keeps names apart for different URLs even when guessFileName returns the
        // same name for them.
        return ensureCacheDir(appContext) + "/" + hashUrl(url) + URLUtil.guessFileName(url, null, null)
    }

    private fun hashUrl(url: String): String {
        var keyUrl = url
        val index = keyUrl.indexOf("?")
        if (index > 0) {
            keyUrl = keyUrl.substring(0, index)
        }
        return keyUrl.encodeUtf8().md5().hex()
    }

    fun download(url: String, success: ((file: File) -> Unit)?, fail: (() -> Unit)?) {
        val path = buildCachePath(url)
        val file = File(path)

        // A cache hit calls success at once on the calling thread, while a miss calls back later
        // on an OkHttp worker thread.
        if (file.exists()) {
            success?.invoke(file)
            return
        }

        val request = HttpRequestBuilder().url(url).addHeader("Connection", "close").build()
        ThingSmartNetWork.getOkHttpClient().newCall(request).enqueue(DownloadCallback(file, fail, success))
    }

    companion object {
        /** Downloads into the picker's cache and answers through the callback. */
        fun download(context: Context, url: String, callback: ImageDownloadCallback) {
            // Uses the application context, so the downloader holds no reference to an activity.
            ImageDownloader(context.applicationContext).download(
                url,
                { callback.onDownloadSuccess(it.absolutePath) },
                { callback.onDownloadFailed() }
            )
        }
    }
}
