/*
 * Feeds PushItemData lists to a RecyclerView through ListAdapter, whose Diff decides which rows
 * changed. Each row binds one item into a common cell and hands that item back to onItemClick on a
 * tap.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.business.R
import com.calverex.smart.scene.model.action.PushItemData
import com.calverex.smart.scene.model.constant.PushType

/** The notification action page's list: a row a way (its icon, name, runs left of a paid one, a check), its tap told. */
class PushItemAdapter(
    private val onItemClick: (PushItemData) -> Unit,
) : ListAdapter<PushItemData, PushItemAdapter.Holder>(Diff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ThingCommonCellBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) = holder.bind(getItem(position))

    inner class Holder(private val binding: ThingCommonCellBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: PushItemData) = with(binding.cell) {
            showIcon = true
            setIcon(item.getPushIcon())
            title = context.getString(item.getPushName())
            // A plain message push has no run count, so its caption is cleared. Any other type
            // shows lastTimes through the times-left string.
            caption = if (item.pushType == PushType.PUSH_TYPE_MESSAGE) null else context.getString(R.string.scene_push_times_left, item.lastTimes)
            infoType = 3
            setInfoFunctionButtonImage(
                ContextCompat.getDrawable(context, if (item.checked) R.drawable.scene_ic_checkbox_checked else R.drawable.scene_ic_checkbox_uncheck)
            )
            // The listener holds the item bound here, so a rebind after a new list replaces it.
            setOnClickListener { onItemClick(item) }
        }
    }

    private object Diff : DiffUtil.ItemCallback<PushItemData>() {
        /**
         * Rows are matched by push type alone. A type whose check or count changes is therefore
         * rebound in place rather than removed and added.
         */
        override fun areItemsTheSame(oldItem: PushItemData, newItem: PushItemData) = oldItem.pushType == newItem.pushType
        override fun areContentsTheSame(oldItem: PushItemData, newItem: PushItemData) = oldItem == newItem
    }
}
