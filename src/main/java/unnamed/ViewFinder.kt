/*
 * Finds views under rootView by id and caches each hit in a SparseArray, so repeated lookups skip
 * findViewById. Misses are not cached and are searched again on every call.
 */
package unnamed

import android.util.SparseArray
import android.view.View
import androidx.annotation.IdRes

class ViewFinder(val rootView: View) {

    private val viewCache = SparseArray<View>()

    fun <T : View> requireView(@IdRes viewId: Int): T = findCachedView<T>(viewId)
        ?: throw IllegalStateException("No view found with id $viewId")

    fun <T : View> findCachedView(@IdRes viewId: Int): T? {
        var view: View? = viewCache[viewId]
        if (view == null) {
            view = rootView.findViewById<View>(viewId)
            if (view != null) {
                viewCache.put(viewId, view)
            }
        }
        // The cast to T is unchecked, so a wrong type surfaces as ClassCastException where the
        // caller uses the result.
        return view as T?
    }
}
