package unnamed

import java.io.File

/**
 * Where an installed mini app keeps its files: a version's bundled language strings,
 * i18n/strings.json in the folder its package is unpacked in (the known info's filePath).
 */
class TitleUtils private constructor() {
    companion object {
        private val INSTANCE = TitleUtils()

        @JvmStatic
        fun getInstance(): TitleUtils = INSTANCE
    }

    /**
     * The strings file of the mini app's version (appVersionCode, else versionCode), or null when the
     * known info of the mini app is another version or names no folder.
     */
    fun getAppVersionPath(appId: String?, appVersionCode: String?, versionCode: String?): String? {
        val info = MiniAppRepository.find(appId, null) ?: return null
        if (info.versionCode != (appVersionCode ?: versionCode)) return null
        val dir = info.filePath?.takeIf { it.isNotEmpty() } ?: return null
        return File(dir, "i18n/strings.json").absolutePath
    }
}
