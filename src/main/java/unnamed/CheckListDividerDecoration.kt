/*
 * Draws a divider between RecyclerView items using an app drawable, and leaves no divider space
 * after the adapter's last item.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.push.keep_alive.R

class CheckListDividerDecoration(
    private val context: Context,
    private val orientation: Int = RecyclerView.VERTICAL
) : DividerItemDecoration(context, orientation) {

    init {
        // If the drawable cannot be resolved, the DividerItemDecoration default is kept.
        ContextCompat.getDrawable(context, R.drawable.keep_alive_check_list_divider_item_decoration_h)?.let {
            setDrawable(it)
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // A view no longer bound to an adapter item reports RecyclerView.NO_POSITION, which falls
        // through to the normal offsets.
        val position = parent.getChildAdapterPosition(view)
        // No divider after the last item
        if (parent.adapter != null && position == (parent.adapter!!.getItemCount() - 1)) {
            // With 5 items, position 4 gets an empty rect, so no space is reserved below it.
            outRect.setEmpty()
        } else {
            super.getItemOffsets(outRect, view, parent, state)
        }
    }
}
