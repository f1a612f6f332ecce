package unnamed

import android.app.Activity
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp

/** A mini app's open container pages, the newest last (the container page adds itself and leaves on finish). */
class PageStack(private val app: MiniApp) {
    private val pages = mutableListOf<Activity>()

    @Synchronized
    fun push(page: Activity) {
        pages.remove(page)
        pages.add(page)
    }

    @Synchronized
    fun remove(page: Activity) {
        pages.remove(page)
    }

    @Synchronized
    fun clear() {
        pages.clear()
    }

    /** Whether the page is the mini app's first open container page. */
    @Synchronized
    fun isFirstActivity(page: Activity?): Boolean = page != null && pages.firstOrNull() === page
}
