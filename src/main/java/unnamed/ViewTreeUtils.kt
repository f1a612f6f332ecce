package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** Lookups in a view tree. */
object ViewTreeUtils {

    /** The lists in [root]'s tree, [root] itself included, in depth-first order. */
    @JvmStatic
    fun findRecyclerViews(root: View): List<RecyclerView> {
        val found = ArrayList<RecyclerView>()
        collect(root, found)
        return found
    }

    private fun collect(view: View, found: MutableList<RecyclerView>) {
        if (view is RecyclerView) found.add(view)
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) collect(view.getChildAt(i), found)
        }
    }
}
