/*
 * Adapter delegate for RoomActionUIModel rows with view type 4505. It inflates SwitchItemBinding,
 * wraps the binding in a RoomActionViewHolder, and passes each model to holder.bind.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class SwitchItemDelegate : BaseRecyclerAdapter<RoomActionViewHolder, RoomActionUIModel>() {

    companion object {
        const val VIEW_TYPE = 4505
    }

    override fun getViewType(): Int {
       return VIEW_TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = SwitchItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return RoomActionViewHolder(binding)
    }

    override fun bindViewHolder(holder: RoomActionViewHolder, vm: RoomActionUIModel) {
        holder.bind(vm)
    }
}
