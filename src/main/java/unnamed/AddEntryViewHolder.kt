package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.calverex.smart.home.adv.R
import com.calverex.smart.home.adv.api.bean.add.AddEntryBean

/**
 * A card the add-card page offers: its icon, name and room, ticked when chosen; a tap on an enabled
 * entry chooses or drops it.
 */
class AddEntryViewHolder(itemView: View, private val viewModel: AddEntryViewModel) : RecyclerView.ViewHolder(itemView) {
    private val icon: ImageView? = itemView.findViewById(R.id.icon)
    private val name: TextView? = itemView.findViewById(R.id.name)
    private val room: TextView? = itemView.findViewById(R.id.roomName)
    private val check: View? = itemView.findViewById(R.id.check)

    fun bind(data: AddEntryBean) {
        name?.text = data.name
        room?.text = data.roomName
        room?.visibility = if (data.roomName.isNullOrEmpty()) View.GONE else View.VISIBLE
        icon?.let { Glide.with(it).load(data.icon).into(it) }
        check?.isSelected = data.isSelected
        itemView.isSelected = data.isSelected
        itemView.alpha = if (data.isEnable) 1f else 0.5f
        itemView.setOnClickListener { if (data.isEnable) viewModel.onEntryClicked(data) }
    }
}

/** The add-card page's empty row (EmptyAddViewHolder: the hint, and a reset while a filter emptied it). */
typealias EmptyAddEntryViewHolder = EmptyAddViewHolder

/** The add-card page's error row (ResetViewHolder: its reset loads the tab again). */
typealias ErrorAddEntryViewHolder = ResetViewHolder

/** A page of the add-card pager (an AddEntryPager). */
class PageViewHolder(view: View) : RecyclerView.ViewHolder(view)
