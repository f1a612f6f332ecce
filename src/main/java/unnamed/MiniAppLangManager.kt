package unnamed

import com.zenlanex.smart.gzlminiapp.core.api.callback.IGZLResultCallback2
import java.io.File

/**
 * A mini app version's languages, kept in the app's files (the layout is ours):
 * gzl/lang/<mini app id>/v_<version>_<version code>/lang.json holds the version's language JSON by
 * locale; the page reads the folder at its bundle's "langFilePath".
 */
object MiniAppLangManager {
    /** Whether a version's languages are stored already (NO_NEED) or are to be fetched (NEED, ours). */
    enum class SyncState {
        NO_NEED,
        NEED
    }

    @JvmStatic
    fun getLangDir(appId: String?, version: String?, versionCode: String?): String =
        File(MiniAppUtils.getContext().filesDir, "gzl/lang/$appId/v_${version}_$versionCode").absolutePath

    private fun langFile(appId: String?, version: String?, versionCode: String?) =
        File(getLangDir(appId, version, versionCode), "lang.json")

    /** NO_NEED when the version's languages are stored; the route path tells nothing more here. */
    @JvmStatic
    fun getSyncState(appId: String?, version: String?, versionCode: String?, routePath: String?): SyncState =
        if (langFile(appId, version, versionCode).isFile) SyncState.NO_NEED else SyncState.NEED

    /** The stored language JSON of the version, or null when none is stored. */
    @JvmStatic
    fun getLocalLangJson(appId: String?, version: String?, versionCode: String?): String? =
        langFile(appId, version, versionCode).takeIf { it.isFile }?.readText()

    /** Stores the version's language JSON; the callback hears its folder, or why it cannot be written. */
    @JvmStatic
    fun syncLang(
        appId: String?, version: String?, versionCode: String?, json: String?, routePath: String?,
        callback: IGZLResultCallback2<String>
    ) {
        val file = langFile(appId, version, versionCode)
        try {
            file.parentFile?.mkdirs()
            file.writeText(json.orEmpty())
        } catch (e: Exception) {
            callback.onError(e.toString())
            return
        }
        callback.onSuccess(file.parent)
    }
}
