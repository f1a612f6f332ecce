package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.business.util.OnItemExposeListener

/**
 * Tells a listener of each row of a list that comes into view, once while it stays in view: after each scroll and
 * layout, the rows now visible that were not before are reported; a row that left the view is reported again when it
 * comes back.
 */
class ItemExposureHelper {
    private val visible = HashSet<Int>()

    fun attach(recyclerView: RecyclerView, listener: OnItemExposeListener) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = report(recyclerView, listener)
        })
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener { report(recyclerView, listener) }
    }

    /** [attach] with the row's view handed on too (a list not there yet: nothing). */
    fun observe(recyclerView: RecyclerView?, onVisible: (Boolean, Int, android.view.View) -> Unit) {
        recyclerView ?: return
        attach(recyclerView, object : OnItemExposeListener {
            override fun onItemViewVisible(logicVisible: Boolean, position: Int) {
                recyclerView.layoutManager?.findViewByPosition(position)?.let { onVisible(logicVisible, position, it) }
            }
        })
    }

    private fun report(recyclerView: RecyclerView, listener: OnItemExposeListener) {
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val first = manager.findFirstVisibleItemPosition()
        val last = manager.findLastVisibleItemPosition()
        val now = if (first == RecyclerView.NO_POSITION || last < first) emptySet() else (first..last).toSet()
        visible.retainAll(now)
        for (position in now) {
            if (visible.add(position)) listener.onItemViewVisible(true, position)
        }
    }
}
