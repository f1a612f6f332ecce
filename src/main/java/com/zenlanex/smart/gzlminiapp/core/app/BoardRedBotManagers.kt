/*
 * Page-scoped red dot keys live in a map from page path to key set, and app-wide keys live in one
 * set; all three methods are synchronized.
 */
package com.zenlanex.smart.gzlminiapp.core.app

/** Makes a mini app's red dot manager (see IGZLBoardRedBotManger): keys per page path, and keys for every page. */
class BoardRedBotManagers private constructor(private val app: MiniApp) : IGZLBoardRedBotManger {
    private val pageKeys = HashMap<String, MutableSet<String>>()
    private val allPageKeys = HashSet<String>()

    companion object {
        fun create(app: MiniApp): IGZLBoardRedBotManger = BoardRedBotManagers(app)
    }

    @Synchronized
    override fun addRedBot(key: String, pagePath: String, onlyCurrent: Boolean) {
        if (onlyCurrent) pageKeys.getOrPut(pagePath) { HashSet() }.add(key) else allPageKeys.add(key)
    }

    @Synchronized
    override fun removeRedBot(key: String, pagePath: String, onlyCurrent: Boolean) {
        if (onlyCurrent) pageKeys[pagePath]?.remove(key) else allPageKeys.remove(key)
    }

    /**
     * This is a union of sets, so a key in both counts once: app-wide {a} and page {a, b} give 2.
     */
    @Synchronized
    override fun getRedBotCount(pagePath: String): Int = (allPageKeys + pageKeys[pagePath].orEmpty()).size
}
