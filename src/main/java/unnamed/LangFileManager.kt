package unnamed

import com.alibaba.fastjson.JSON
import com.zenlanex.smart.gzlminiapp.core.api.callback.IGZLResultCallback2
import com.zenlanex.smart.gzlminiapp.core.check.GZLCheckResult
import java.io.File

/**
 * A panel mini app's languages, kept in the app's files (the layout is ours):
 * gzl/lang/<mini app id>/<entry path's hash>/<locale>.json holds the panel's language JSON, its
 * "langKey" and its "langContent" by locale; the page reads it at its bundle's "langFilePath".
 */
object LangFileManager {
    @JvmStatic
    fun getLangFilePath(appId: String?, entryPath: String?, locale: String?): String =
        File(MiniAppUtils.getContext().filesDir, "gzl/lang/$appId/${entryPath.orEmpty().hashCode().toUInt()}/$locale.json").absolutePath

    /** The stored language JSON, or null when none is stored. */
    @JvmStatic
    fun getLangJson(appId: String?, entryPath: String?, locale: String?): String? =
        File(getLangFilePath(appId, entryPath, locale)).takeIf { it.isFile }?.readText()

    /** The stored content for the locale, or null when none (or no readable JSON) is stored. */
    @JvmStatic
    fun getLangContent(appId: String?, entryPath: String?, locale: String?): String? =
        getLangJson(appId, entryPath, locale)?.let {
            runCatching { JSON.parseObject(it)?.getJSONObject("langContent")?.getString(locale) }.getOrNull()
        }

    /**
     * Whether content is stored for the locale (the check then reuses it; with none it fetches the
     * panel's languages afresh). The route path tells nothing more here.
     */
    @JvmStatic
    fun isLangUpToDate(appId: String?, entryPath: String?, content: String?, locale: String?, routePath: String?): Boolean =
        content != null

    /** Writes the panel's language JSON into its file; the callback hears the outcome (10007 when it cannot be written). */
    @JvmStatic
    fun uploadLang(
        appId: String?, entryPath: String?, json: String, locale: String?, routePath: String?,
        callback: IGZLResultCallback2<GZLCheckResult<Any>>
    ) {
        try {
            File(getLangFilePath(appId, entryPath, locale)).apply { parentFile?.mkdirs() }.writeText(json)
        } catch (e: Exception) {
            callback.onError(GZLCheckResult.fail("10007", e.toString()))
            return
        }
        callback.onSuccess(GZLCheckResult.success())
    }
}
