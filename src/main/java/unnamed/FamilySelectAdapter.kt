/*
 * Shows a list of family entries with a tick on the selected one and reports taps to a listener.
 * setItems replaces the list and the selected index and clears the measured row height, and the
 * next bound row then posts a measurement that caps the RecyclerView's height. A tap moves the
 * selection from selectedPosition to the tapped row, redraws every row and passes the tapped item
 * to the listener. Selection is held both in selectedPosition and in each item's isSelect flag,
 * and a tap clears only the flag at selectedPosition.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.R
import com.calverex.smart.privacy.setting.bean.FamilySelectUIBean

class FamilySelectAdapter(private val recyclerView: RecyclerView) :
    RecyclerView.Adapter<FamilySelectAdapter.FamilySelectViewHolder>() {

    private var items: List<FamilySelectUIBean> = emptyList()
    /**
     * Index whose isSelect flag is cleared on the next tap, so it must be a valid index into items
     * by the time a row is tapped.
     */
    private var selectedPosition = 0
    /**
     * Zero means no row has been measured yet for the current list, and each bind then posts a
     * measurement.
     */
    private var itemHeight = 0
    private var onItemClickListener: ((FamilySelectUIBean) -> Unit)? = null

    class FamilySelectViewHolder(private val binding: FamilySelectItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: FamilySelectUIBean) {
            binding.tvFamilyName.text = data.familyName
            binding.ivSelected.setImageResource(R.drawable.tick_icon)
            // INVISIBLE rather than GONE keeps the tick's space, so names stay aligned whether or
            // not the row is selected.
            binding.ivSelected.visibility = if (data.isSelect) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FamilySelectViewHolder {
        return FamilySelectViewHolder(
            FamilySelectItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: FamilySelectViewHolder, position: Int) {
        holder.bind(items[position])
        holder.itemView.setOnClickListener { handleItemClick(holder, it) }
        // The post runs after layout, so the row has a measured height; rows bound before the
        // first post runs each queue their own measurement.
        if (itemHeight == 0) holder.itemView.post { adjustRecyclerHeight(holder) }
    }

    private fun handleItemClick(holder: FamilySelectViewHolder, view: View) {
        // Taps that arrive while the holder has no adapter position, such as during an update, are
        // ignored.
        holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { pos ->
            items[selectedPosition].isSelect = false
            selectedPosition = pos
            items[pos].isSelect = true
            // A full refresh rebinds both the old and the new row so each tick's visibility
            // follows its isSelect flag.
            notifyDataSetChanged()
            onItemClickListener?.invoke(items[pos])
        }
    }

    // Limits the list to five visible rows once the first row has been measured
    private fun adjustRecyclerHeight(holder: FamilySelectViewHolder) {
        itemHeight = holder.itemView.height
        recyclerView.layoutParams = recyclerView.layoutParams.apply {
            // With 48 px rows and more than five items the list becomes 240 px tall.
            height = if (items.size > 5) itemHeight * 5 else ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    override fun getItemCount() = items.size

    fun setItems(newItems: List<FamilySelectUIBean>, initialSelection: Int) {
        items = newItems
        selectedPosition = initialSelection
        // Back to zero so the next bind measures again and recomputes the height cap for the new
        // item count.
        itemHeight = 0
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: ((FamilySelectUIBean) -> Unit)?) {
        onItemClickListener = listener
    }
}
