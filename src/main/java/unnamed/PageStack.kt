package unnamed

import com.zenlanex.smart.gzlminiapp.core.app.MiniApp

/** A mini app's open pages, the newest last. */
class PageStack(private val app: MiniApp) {
    private val pages = mutableListOf<MiniAppPageInfo>()

    @Synchronized
    fun push(page: MiniAppPageInfo) {
        pages.add(page)
    }

    @Synchronized
    fun pop(): MiniAppPageInfo? = pages.removeLastOrNull()

    @Synchronized
    fun pages(): List<MiniAppPageInfo> = pages.toList()

    @Synchronized
    fun clear() {
        pages.clear()
    }
}
