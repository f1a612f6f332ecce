package unnamed

import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppFrameworkInfo
import com.zenlanex.smart.gzlminiapp.core.check.GZLCheckResult
import com.zenlanex.smart.gzlminiapp.core.download.IPackageStateListener

/**
 * The jssdk the developer tools point the container at (DToolsData's jssdkUrl and jssdkVersion):
 * the download state of its package (PackageDownloader's: 0 not asked, 1 downloading, 2 done,
 * -1 failed), its version, and fetching it; the kind of release a mini app's framework is, as the
 * info dialog labels it; the callback the container's start runs on the first network.
 */
object VersionTypeUtils {
    enum class VersionType {
        PREVIEW,
        GRAY,
        PRODUCT,
        UNKNOWN
    }

    private fun jssdkUrl(): String? = MiniAppDebugHelper.loadDToolsData()?.jssdkUrl

    @JvmStatic
    fun getStatus(): Int = jssdkUrl()?.takeIf { it.isNotEmpty() }?.let { PackageDownloader.getState(it) } ?: 0

    @JvmStatic
    fun getLocalVersion(): String? = MiniAppDebugHelper.loadDToolsData()?.jssdkVersion

    /** Downloads the jssdk; the result comes on the main thread (fails at once with no address). */
    @JvmStatic
    fun fetchJssdk(callback: (GZLCheckResult<Any>?) -> Unit) {
        val url = jssdkUrl()
        if (url.isNullOrEmpty()) {
            callback(GZLCheckResult.fail("10001", "no jssdk address"))
            return
        }
        PackageDownloader.download(url, object : IPackageStateListener {
            override fun onStateChanged(packageState: Int) {
                callback(if (packageState == 2) GZLCheckResult.success() else GZLCheckResult.fail("10001", "jssdk download failed"))
            }
        })
    }

    /** The callback to run on the first network after the container starts: none until one is set. */
    private var firstNetworkCallback: Runnable? = null

    @JvmStatic
    fun firstNetworkCallback(): Runnable? = firstNetworkCallback

    @JvmStatic
    fun setFirstNetworkCallback(callback: Runnable?) {
        firstNetworkCallback = callback
    }

    /** The framework info's versions tell nothing of its kind of release: unknown. */
    @JvmStatic
    fun resolveVersionType(info: MiniAppFrameworkInfo?): VersionType = VersionType.UNKNOWN
}
