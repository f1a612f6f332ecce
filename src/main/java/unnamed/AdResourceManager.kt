package unnamed

import com.calverex.utilscore.filedownloader.Downloader
import com.calverex.utilscore.filedownloader.FileDownloader
import com.calverex.smart.android.common.utils.L
import java.io.File

/** The ad pictures kept on the device (the splash picture), each a file named after its url. */
class AdResourceManager private constructor() {

    private val downloads = ArrayList<Downloader>()

    private fun dir(): File = File(ServiceLocator.getApplication().cacheDir, "ad_resources")

    private fun fileName(url: String): String = Integer.toHexString(url.hashCode()) + ".img"

    /** The kept file of this picture, or null while it is not downloaded. */
    fun getCachedPath(url: String?): String? {
        if (url.isNullOrEmpty()) return null
        val file = File(dir(), fileName(url))
        return if (file.isFile) file.absolutePath else null
    }

    /** Downloads a picture that is not kept yet. */
    fun fetch(url: String?) {
        if (url.isNullOrEmpty() || getCachedPath(url) != null) return
        val downloader = FileDownloader(ServiceLocator.getApplication(), fileName(url))
        downloader.setListener(object : Downloader.OnDownloaderListener {
            override fun onDownloadError(errorCode: Int, msg: String?) {
                L.i("AdResourceManager", "download failed $errorCode $msg")
                synchronized(downloads) { downloads.remove(downloader) }
            }

            override fun onDownloadFinish(result: String?) {
                synchronized(downloads) { downloads.remove(downloader) }
            }

            override fun onDownloadProgress(progress: Int) {}
        })
        synchronized(downloads) { downloads.add(downloader) }
        dir().mkdirs()
        downloader.download(url, dir().absolutePath, 0)
    }

    /** Stops the downloads and drops the kept pictures. */
    fun clear() {
        synchronized(downloads) {
            downloads.forEach { it.cancel() }
            downloads.clear()
        }
        dir().listFiles()?.forEach { it.delete() }
    }

    companion object {
        private val instance = AdResourceManager()

        @JvmStatic
        fun getInstance(): AdResourceManager = instance
    }
}
