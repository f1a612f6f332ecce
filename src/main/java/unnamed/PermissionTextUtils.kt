package unnamed

/**
 * The texts of a mini app's permission scopes. A scope's title is the key of its text in the mini
 * app's strings: the scope's name itself (no line gives another form), which MiniAppUtils.localize
 * turns into the mini app's text for it, or shows as it is.
 */
object PermissionTextUtils {
    @JvmStatic
    fun title(scopeName: String, miniAppId: String?): String = scopeName
}
