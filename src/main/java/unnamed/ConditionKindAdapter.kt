package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.model.condition.ConditionItem
import com.example.smarthome.R

/** The construct guide's fixed condition kinds (the manual run). */
typealias StaticConditionAdapter = ConditionKindAdapter

/** The construct guide's condition kinds of the home, as its view model lists them. */
typealias DynamicConditionAdapter = ConditionKindAdapter

/**
 * A list of condition kinds (icon, title, description; an extension kind shows its own title); a tap hands the kind to
 * [onClick].
 */
class ConditionKindAdapter(private val onClick: (ConditionItem) -> Unit) :
    ListAdapter<ConditionItem, ConditionKindAdapter.Holder>(Diff) {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.scene_construct_condition_icon)
        val title: TextView = view.findViewById(R.id.scene_construct_condition_title)
        val desc: TextView = view.findViewById(R.id.scene_construct_condition_desc)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.scene_construct_condition_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.icon.setImageResource(item.iconRes)
        val extendTitle = item.extendItem?.title
        if (extendTitle != null) holder.title.text = extendTitle else holder.title.setText(item.titleRes)
        if (item.descriptionRes != 0) holder.desc.setText(item.descriptionRes) else holder.desc.text = ""
        holder.itemView.setOnClickListener { onClick(item) }
    }

    private object Diff : DiffUtil.ItemCallback<ConditionItem>() {
        override fun areItemsTheSame(oldItem: ConditionItem, newItem: ConditionItem): Boolean =
            oldItem.entityType == newItem.entityType && oldItem.extendItem?.entityType == newItem.extendItem?.entityType

        override fun areContentsTheSame(oldItem: ConditionItem, newItem: ConditionItem): Boolean = oldItem == newItem
    }
}
