package unnamed

import android.view.View
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.intelligence.api.bean.IntelligenceStatEventInfo

/**
 * Records which banner pages were shown: each page once per card and position (the home banner
 * by index). No file names an exposure API, so the record is written to the log.
 */
class ExposureTracker {
    private val exposed = HashSet<String>()
    private var homeMode = true
    private var visibleListener: ((Boolean) -> Unit)? = null

    fun setHomeMode(home: Boolean) {
        homeMode = home
    }

    fun setOnVisibleChangedListener(listener: (Boolean) -> Unit) {
        visibleListener = listener
    }

    fun exposeHomeCard(index: Int) {
        if (index >= 0 && exposed.add("home:$index")) L.i(TAG, "expose home banner $index")
    }

    fun exposeCard(info: IntelligenceStatEventInfo?) {
        if (info != null && exposed.add("${info.cardId}:${info.id}:${info.card_sort}")) L.i(TAG, "expose $info")
    }

    fun release() {
        exposed.clear()
        visibleListener = null
    }

    companion object {
        private const val TAG = "ExposureTracker"

        /** Records a view of the personal centre as shown, once it is laid out on screen. */
        @JvmStatic
        fun track(view: View) {
            view.post { if (view.isShown) L.i(TAG, "expose view ${view.id}") }
        }
    }
}
