package unnamed

import android.view.View
import android.view.ViewGroup

/** Places a popup's arrow: offset is the arrow's left edge from the popup's left edge, in px. */
object ArrowPositioner {

    @JvmStatic
    fun setOffset(arrow: View, offset: Int) {
        (arrow.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.marginStart = offset
            it.leftMargin = offset
            arrow.layoutParams = it
        }
    }
}
