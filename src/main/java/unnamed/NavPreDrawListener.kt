package unnamed

import android.view.View
import android.view.ViewTreeObserver

/**
 * Keeps a navigation bar's home name clear of the menu beside it: before each draw, the name view
 * may be at most as wide as its parent less the menu views' widths.
 */
class NavPreDrawListener(private val nameView: View, private val menuViews: List<View>) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        val parent = nameView.parent as? View ?: return true
        val maxWidth = parent.width - menuViews.sumOf { if (it.visibility == View.GONE) 0 else it.width }
        if (maxWidth > 0 && nameView.width > maxWidth) {
            nameView.layoutParams = nameView.layoutParams.apply { width = maxWidth }
            return false
        }
        return true
    }
}
