/*
 * Shows a row of rhythm node cards from the list given to setNewData. Each card binds its icon
 * from the node type and its time from hourTime. Selection is tracked by the node's sort value,
 * not by its position. The selected card is marked, and the others are dimmed while any card is
 * selected. A tap hands the bound node to onNodeClick.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.light.android.scene.bean.ThingLightRhythmNodeBean
import com.calverex.smart.light.scene.plug.R as PlugR
import com.example.smarthome.R

/**
 * The rhythm node cards: each node's phase icon and time. A tap hands the node on; the card of the selected sort (the
 * node being dragged on the curve) is highlighted, and -1 selects none.
 */
class RhythmNodeAdapter(private val onNodeClick: (ThingLightRhythmNodeBean) -> Unit) :
    RecyclerView.Adapter<RhythmNodeAdapter.Holder>() {

    private var nodes: List<ThingLightRhythmNodeBean> = emptyList()
    /**
     * -1 means no node is selected, and every card then shows at full opacity.
     */
    private var selectedSort = -1

    fun setNewData(list: List<ThingLightRhythmNodeBean>) {
        nodes = list
        // The whole list is redrawn, because the new list may differ in size and order.
        notifyDataSetChanged()
    }

    fun setSelectedPosition(sort: Int) {
        selectedSort = sort
        // Every card is redrawn, not only the newly selected one, since a selection change also
        // dims or undims all the other cards.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = nodes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.light_scene_rhythm_node_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val node = nodes[position]
        holder.icon.setImageResource(
            when (node.nodeType) {
                1 -> PlugR.drawable.light_scene_rhythm_icon_sunrise
                2 -> PlugR.drawable.light_scene_rhythm_icon_noon
                3 -> PlugR.drawable.light_scene_rhythm_icon_sunset
                4 -> PlugR.drawable.light_scene_rhythm_icon_night
                else -> PlugR.drawable.light_scene_rhythm_icon_light
            }
        )
        // A null time shows as empty text.
        holder.time.text = node.hourTime.orEmpty()
        holder.itemView.isSelected = node.sort == selectedSort
        // With selectedSort 2, the node with sort 2 stays opaque and all others are drawn at 0.5;
        // with -1, all cards stay opaque.
        holder.itemView.alpha = if (selectedSort == -1 || node.sort == selectedSort) 1f else 0.5f
        // The listener is set again on each bind, so a recycled card always hands over the node it
        // currently shows.
        holder.itemView.setOnClickListener { onNodeClick(node) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.light_rhythm_item_icon)
        val time: TextView = view.findViewById(R.id.light_rhythm_item_time)
    }
}
