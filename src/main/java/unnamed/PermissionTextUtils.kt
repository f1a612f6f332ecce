package unnamed

import com.zenlanex.smart.gzlminiapp.core.app.MiniAppManager

/**
 * The texts of a mini app's permission scopes. A scope's title is the key of its text in the mini
 * app's strings: the scope's name itself (no line gives another form), which MiniAppUtils.localize
 * turns into the mini app's text for it, or shows as it is.
 */
object PermissionTextUtils {
    @JvmStatic
    fun title(scopeName: String, miniAppId: String?): String = scopeName

    /** A scope name as given, without surrounding blanks; none when it is blank. */
    @JvmStatic
    fun normalizeScope(scopeName: String?): String? = scopeName?.trim()?.takeIf { it.isNotEmpty() }

    /** What the scope lets the mini app do: the mini app's text for the scope. */
    @JvmStatic
    fun statusText(scopeName: String, miniAppId: String?): String? =
        MiniAppUtils.localize(miniAppId?.let { MiniAppManager.getInstance().getMiniApp(it) }, title(scopeName, miniAppId))
}
