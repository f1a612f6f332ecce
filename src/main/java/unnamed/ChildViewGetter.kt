package unnamed

import android.view.View
import android.view.ViewGroup

/** A view group's child views, in drawing order. */
object ChildViewGetter {
    @JvmStatic
    fun childViews(parent: ViewGroup): List<View> = (0 until parent.childCount).map { parent.getChildAt(it) }
}
