package unnamed

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * Lets a page's collapsing header be dragged open or shut by a drag on the header itself while the
 * pages under it ([content]) are on screen.
 */
class AppBarScrollHelper(appBarLayout: AppBarLayout, content: View) {
    init {
        appBarLayout.post {
            val behavior = (appBarLayout.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior
            (behavior as? AppBarLayout.Behavior)?.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                override fun canDrag(appBar: AppBarLayout): Boolean = content.isShown
            })
        }
    }
}
