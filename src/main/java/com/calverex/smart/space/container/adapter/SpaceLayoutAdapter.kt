package com.calverex.smart.space.container.adapter

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.space.api.model.ISpaceLayoutUIModel
import unnamed.BaseRecyclerAdapter
import unnamed.FallbackViewHolder
import unnamed.ItemRegistry

/**
 * A list of the large card's layouts, each drawn by the controller its view type is registered
 * under (routeHelper); with an item callback the list is diffed, else redrawn. Outside edit mode
 * a long press on an item is the card's.
 */
class SpaceLayoutAdapter(
    itemCallback: DiffUtil.ItemCallback<ISpaceLayoutUIModel<*>>?,
    private val routeHelper: ItemRegistry,
    private val lifecycleOwner: LifecycleOwner?,
    private val onLongClickAction: ((View) -> Boolean)?,
    private val editMode: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val differ = itemCallback?.let { androidx.recyclerview.widget.AsyncListDiffer(this, it) }
    private var items: List<ISpaceLayoutUIModel<*>> = emptyList()

    /** Items that are not layout models have no controller and are left out. */
    fun submitList(list: List<Any>) {
        val layouts = list.filterIsInstance<ISpaceLayoutUIModel<*>>()
        if (differ != null) {
            differ.submitList(layouts)
        } else {
            items = layouts
            notifyDataSetChanged()
        }
    }

    private fun current(): List<ISpaceLayoutUIModel<*>> = differ?.currentList ?: items

    override fun getItemCount(): Int = current().size

    override fun getItemViewType(position: Int): Int = current()[position].getItemViewType()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        routeHelper.find(viewType)?.let { controller ->
            (controller as? BaseRecyclerAdapter<*, *>)?.setOwner(lifecycleOwner)
            controller.onCreateViewHolder(parent)
        } ?: FallbackViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = current()[position]
        routeHelper.find(item.getItemViewType())?.bindViewHolder(holder, item)
        if (!editMode) {
            onLongClickAction?.let { action -> holder.itemView.setOnLongClickListener { action(it) } }
        }
    }
}
