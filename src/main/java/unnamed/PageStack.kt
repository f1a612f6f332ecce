package unnamed

import android.app.Activity
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp

/** A mini app's open container pages, the newest last (the container page adds itself; it is out yet). */
class PageStack(private val app: MiniApp) {
    private val pages = mutableListOf<Activity>()

    @Synchronized
    fun clear() {
        pages.clear()
    }
}
