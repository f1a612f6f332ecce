package unnamed

/**
 * A mini app's "more" menu entries its script set, in two groups (main and extra): for one page
 * (by its path) or for every page.
 */
class MiniAppMenuManager {
    private val mainGroup = HashMap<String?, List<MenuItem>>()
    private val extraGroup = HashMap<String?, List<MenuItem>>()

    fun getMainGroup(): MutableMap<String?, List<MenuItem>> = mainGroup

    fun getExtraGroup(): MutableMap<String?, List<MenuItem>> = extraGroup

    /** Menus for the page only, else for every page (key null). */
    fun setMenus(group: MutableMap<String?, List<MenuItem>>, pagePath: String?, onlyCurrent: Boolean, menus: List<MenuItem>) {
        group[if (onlyCurrent) pagePath else null] = menus
    }

}
