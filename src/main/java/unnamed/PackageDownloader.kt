package unnamed

import android.os.Handler
import android.os.Looper
import com.zenlanex.smart.gzlminiapp.core.download.IPackageStateListener
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

/**
 * Downloads mini app sub-packages by their address into the cache (<cache>/gzl_packages), one at a
 * time per address; a package's state is 0 (not asked), 1 (downloading), 2 (done) or -1 (failed).
 * Listeners hear the final state on the main thread.
 */
object PackageDownloader {
    private val states = ConcurrentHashMap<String, Int>()
    private val listeners = ConcurrentHashMap<String, CopyOnWriteArrayList<IPackageStateListener>>()
    private val executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val client by lazy { OkHttpClient() }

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
        if (getState(url) == 1) return
        states[url] = 1
        executor.execute {
            val state = try {
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body()
                    if (!response.isSuccessful || body == null) {
                        -1
                    } else {
                        val file = getPackageFile(url)
                        file.parentFile?.mkdirs()
                        file.outputStream().use { body.byteStream().copyTo(it) }
                        2
                    }
                }
            } catch (e: Exception) {
                UniAppLog.error("PackageDownloader", "download $url failed: ${e.message}")
                -1
            }
            states[url] = state
            val waiting = listeners.remove(url).orEmpty()
            mainHandler.post { waiting.forEach { it.onStateChanged(state) } }
        }
    }
}
