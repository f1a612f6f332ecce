/*
 * Sets horizontal gaps for list items: the first item gets edgeSpacing on the left and every other
 * item gets innerSpacing, and the last item also gets edgeSpacing on the right. With three items,
 * the left gaps are edge, inner and inner, and item 2 gets an edge gap on the right.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.common.ktx.getResDimen
import com.calverex.smart.theme.R

class EdgeSpacingItemDecoration: RecyclerView.ItemDecoration() {

    private val edgeSpacing by lazy {
        getResDimen(R.dimen.list_edge_spacing).toInt()
    }
    private val innerSpacing by lazy {
        getResDimen(R.dimen.list_item_spacing).toInt()
    }
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        if(position == 0) outRect.left = edgeSpacing
        else outRect.left = innerSpacing
        if(position == parent.adapter!!.itemCount - 1) {
            outRect.right = edgeSpacing
        }
    }

}
