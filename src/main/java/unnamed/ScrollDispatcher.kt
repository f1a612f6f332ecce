/*
 * Forwards each RecyclerView scroll callback it receives to every listener added to it, in the
 * order they were added.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.CopyOnWriteArrayList

/** Hands the device list's scroll events to every scroll listener added to it. */
class ScrollDispatcher : RecyclerView.OnScrollListener() {

    /**
     * Listeners may add or remove listeners from inside a callback, because forEach walks a
     * snapshot and the change only takes effect from the next event.
     */
    private val listeners = CopyOnWriteArrayList<RecyclerView.OnScrollListener>()

    fun addListener(listener: RecyclerView.OnScrollListener) {
        // Adding the same listener twice leaves one entry, so it is still called once per event.
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: RecyclerView.OnScrollListener) {
        listeners.remove(listener)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        listeners.forEach { it.onScrolled(recyclerView, dx, dy) }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        listeners.forEach { it.onScrollStateChanged(recyclerView, newState) }
    }
}
