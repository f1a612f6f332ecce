package unnamed

import android.content.Context

/** What the mini app container asks of the host about a launch: its locale, and its language store. */
object MiniAppHelper {
    /** The locale the app's texts are shown in, as language_COUNTRY (Locale.toString, e.g. "en_US"). */
    @JvmStatic
    fun getLocale(context: Context): String = context.resources.configuration.locales[0].toString()

    /**
     * Whether a launch's languages are kept with its own version (MiniAppLangManager) rather than by
     * its panel (LangFileManager): no line tells which launches are, so none is (neutral answer).
     */
    @JvmStatic
    fun needsLangCheck(routePath: String?, launchTime: Long?): Boolean = false

    /** The version a launch runs: no line tells where a launch keeps it, so none (neutral answer). */
    @JvmStatic
    fun getVersionName(routePath: String?, launchTime: Long?): String? = null

    /** The version code a launch runs: no line tells where a launch keeps it, so none (neutral answer). */
    @JvmStatic
    fun getVersionCodeOf(routePath: String?, launchTime: Long?): String? = null
}
