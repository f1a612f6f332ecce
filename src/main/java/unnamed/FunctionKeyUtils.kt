package unnamed

import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppPageConfig

/**
 * A function page's path: a path under "functional/" names a hosted function mini app's page, not
 * one of the app's own: "functional/<function key>/<page path in the function mini app>".
 */
object FunctionKeyUtils {
    private const val FUNCTION_PREFIX = "functional/"

    fun isFunctionPath(path: String?): Boolean {
        return path?.trimStart('/')?.startsWith(FUNCTION_PREFIX) == true
    }

    /** The function key of a function page's path, else null. */
    fun extractFunctionKey(path: String?): String? {
        if (!isFunctionPath(path)) return null
        return path!!.trimStart('/').removePrefix(FUNCTION_PREFIX).substringBefore('/').substringBefore('?')
    }

    /** The page path inside the function mini app of the key (without the query), else null. */
    fun getInnerPagePath(path: String?, functionKey: String): String? {
        val rest = path?.trimStart('/')?.removePrefix("$FUNCTION_PREFIX$functionKey")?.takeIf { it.startsWith("/") }
        return rest?.trimStart('/')?.substringBefore('?')?.takeIf { it.isNotEmpty() }
    }

    /**
     * A function page's path as it can be opened: a public page name is turned into the page it
     * stands for, a page of the function's pages stays; anything else gives null.
     */
    fun resolvePath(path: String, publicPages: Map<String, String>?, pages: Map<String, MiniAppPageConfig>?): String? {
        val key = extractFunctionKey(path) ?: return null
        val inner = getInnerPagePath(path, key) ?: return null
        val query = path.substringAfter('?', "")
        val page = publicPages?.get(inner) ?: inner.takeIf { pages?.containsKey(it) == true } ?: return null
        return "$FUNCTION_PREFIX$key/$page" + if (query.isEmpty()) "" else "?$query"
    }
}
