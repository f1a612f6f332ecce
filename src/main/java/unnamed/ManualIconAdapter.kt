/*
 * Displays a diffed list of icon items in a RecyclerView. Each row shows its image URL tinted with
 * a theme colour, plus a check mark when the item is selected. A click on a row is forwarded to
 * the optional listener with the item's URL and the row's position. With no listener, clicks do
 * nothing, and list changes are only logged.
 */
package unnamed

import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.construct.R
import com.calverex.smart.scene.construct.extension.OnIconClickListener
import com.calverex.smart.theme.ThingTheme

internal class ManualIconAdapter(private val listener: OnIconClickListener?) :
    ListAdapter<ManualIconItem, ManualIconViewHolder>(
        ManualIconDiffCallback
    ) {

    override fun onBindViewHolder(holder: ManualIconViewHolder, position: Int) {
        // The check mark shows only when selected is exactly true. Both false and null hide it.
        val iconItem = getItem(position).apply {
            holder.icon.setImageURI(url)
            // SRC_IN replaces the icon's colours with the theme colour and keeps the icon's alpha
            // shape.
            holder.icon.setColorFilter(ThingTheme.B4().n3, PorterDuff.Mode.SRC_IN)
            if (selected == true) {
                holder.check.visibility = View.VISIBLE
            } else {
                holder.check.visibility = View.GONE
            }
        }

        // The position captured here is the one from bind time, and it is passed unchanged to the
        // listener.
        holder.itemView.setOnClickListener {
            iconItem.notifyIconClick(this, position, it)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ManualIconViewHolder {
        val view = View.inflate(parent.context, R.layout.y, null)
        return ManualIconViewHolder(view)
    }

    override fun onCurrentListChanged(
        previousList: MutableList<ManualIconItem>,
        currentList: MutableList<ManualIconItem>,
    ) {
        L.i(TAG, "onCurrentListChanged, pre.size: ${previousList.size}, cur.size: ${currentList.size}")
    }

    private fun ManualIconItem.notifyIconClick(
        adapter: ManualIconAdapter,
        position: Int,
        view: View,
    ) {
        adapter.listener?.onIconClick(url, position)
    }

    companion object {
        private const val TAG = "ManualIconAdapter"
    }
}
