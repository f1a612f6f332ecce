package unnamed

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.widget.ThingSimpleDraweeView
import com.example.smarthome.R

/** A tap-to-run scene's icon in the icon list: its address and whether it is the chosen one. */
data class ManualIconItem(val url: String?, val selected: Boolean? = null)

/** An icon of the icon list (layout scene_manual_icon_item): the icon and its check mark. */
class ManualIconViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val icon: ThingSimpleDraweeView = view.findViewById(R.id.scene_manual_icon)
    val check: ImageView = view.findViewById(R.id.scene_manual_icon_check)
}

/** The same icon: the same address; the same contents: equal. */
object ManualIconDiffCallback : DiffUtil.ItemCallback<ManualIconItem>() {
    override fun areItemsTheSame(oldItem: ManualIconItem, newItem: ManualIconItem): Boolean = oldItem.url == newItem.url

    override fun areContentsTheSame(oldItem: ManualIconItem, newItem: ManualIconItem): Boolean = oldItem == newItem
}
