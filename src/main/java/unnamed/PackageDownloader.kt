package unnamed

import android.os.Handler
import android.os.Looper
import com.zenlanex.smart.gzlminiapp.core.download.IPackageStateListener
import com.calverex.utilscore.filedownloader.Downloader
import com.calverex.utilscore.filedownloader.FileDownloader
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch

/**
 * Downloads mini app sub-packages by their address into the cache (<cache>/gzl_packages), one at a
 * time per address; a package's state is 0 (not asked), 1 (downloading), 2 (done) or -1 (failed).
 * The tree's FileDownloader fetches it; listeners hear the final state on the main thread.
 */
object PackageDownloader {
    private val states = ConcurrentHashMap<String, Int>()
    private val listeners = ConcurrentHashMap<String, CopyOnWriteArrayList<IPackageStateListener>>()
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun getState(url: String): Int = states[url] ?: 0

    /** The file a package is kept in. */
    @JvmStatic
    fun getPackageFile(url: String): File =
        File(MiniAppUtils.getContext().cacheDir, "gzl_packages/${url.hashCode().toUInt()}")

    @JvmStatic
    fun download(url: String, listener: IPackageStateListener) {
        if (getState(url) == 2) {
            mainHandler.post { listener.onStateChanged(2) }
            return
        }
        listeners.getOrPut(url) { CopyOnWriteArrayList() }.add(listener)
        if (states.put(url, 1) == 1) return
        val file = getPackageFile(url)
        FileDownloader(MiniAppUtils.getContext(), file.name).apply {
            setListener(object : Downloader.OnDownloaderListener {
                override fun onDownloadError(errorCode: Int, msg: String?) {
                    UniAppLog.error("PackageDownloader", "download $url failed: $msg")
                    finish(url, -1)
                }

                override fun onDownloadFinish(result: String?) = finish(url, 2)

                override fun onDownloadProgress(progress: Int) {}
            })
        }.download(url, file.parentFile!!.absolutePath, 0)
    }

    /** Downloads the package and waits for its final state, which is told on the main thread: call it off that thread. */
    @JvmStatic
    fun downloadAndWait(url: String): Int {
        val done = CountDownLatch(1)
        var state = 0
        download(url, object : IPackageStateListener {
            override fun onStateChanged(packageState: Int) {
                state = packageState
                done.countDown()
            }
        })
        done.await()
        return state
    }

    private fun finish(url: String, state: Int) {
        states[url] = state
        val waiting = listeners.remove(url).orEmpty()
        mainHandler.post { waiting.forEach { it.onStateChanged(state) } }
    }
}
