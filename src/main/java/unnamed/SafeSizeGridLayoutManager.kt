/*
 * Wraps the grid layout so that an exception thrown while laying out children is logged instead of
 * being propagated.
 */
package unnamed

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.common.utils.L

internal class SafeSizeGridLayoutManager(context: Context?, spanCount: Int) :
    GridLayoutManager(context, spanCount) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            // Nothing is rethrown; the message and stack trace go to the log under this class's
            // tag.
            L.e("SafeSizeGridLayoutManager", e.message, e)
        }
    }
}
