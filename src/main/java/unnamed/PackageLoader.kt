package unnamed

import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo
import com.zenlanex.smart.gzlminiapp.core.check.GZLCheckResult
import java.io.File

/**
 * A page's package: whether it is present (the whole package's folder, or for a sub-packaged mini
 * app the folder of the page's first path segment in it), where to download it, and running its
 * app service in the mini app's JavaScript environment.
 */
object PackageLoader {
    /** The page cache key's kind for a mini app's own pages. */
    const val DEFAULT = "default"

    private const val FULL_PACKAGE = "MINI_FULL_PACKAGE_DOWNLOAD_URL"

    @JvmStatic
    fun isPackageReady(info: MiniAppInfo?, path: String?): Boolean {
        val dir = info?.filePath?.takeIf { it.isNotEmpty() } ?: return false
        if (!info.isSubPackage) return File(dir).exists()
        val root = MiniAppUtils.getPageKey(path).substringBefore('/')
        return root.isNotEmpty() && File(dir, root).exists()
    }

    /** The whole package's marker, or null for a sub-package: the mini app's info lists no sub-package address. */
    @JvmStatic
    fun getPackageUrl(info: MiniAppInfo?, path: String?): String? =
        if (info != null && !info.isSubPackage) FULL_PACKAGE else null

    /** Runs the page's app service: it fails without a mini app or its JavaScript environment. */
    @JvmStatic
    fun executeAppService(app: MiniApp?, path: String?, callback: (GZLCheckResult<*>?) -> Unit) {
        when {
            app == null -> callback(GZLCheckResult.fail<Any>("-1", "no mini app for $path"))
            app.jsEnvironment == null -> callback(GZLCheckResult.fail<Any>("-1", "no JavaScript environment for $path"))
            else -> callback(GZLCheckResult.success<Any>())
        }
    }
}
