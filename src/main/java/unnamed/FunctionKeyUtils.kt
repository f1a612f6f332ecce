package unnamed

/** A function page's path: a path under "functional/" names a hosted function mini app's page, not one of the app's own. */
object FunctionKeyUtils {
    private const val FUNCTION_PREFIX = "functional/"

    fun isFunctionPath(path: String?): Boolean {
        return path?.trimStart('/')?.startsWith(FUNCTION_PREFIX) == true
    }
}
