/*
 * Shows device beans in a RecyclerView grid through a ListAdapter that diffs each new list against
 * the last one. Rows are inflated from the item view's layout and handed to viewInflated once,
 * then filled by setData on every bind. The selectable flag decides whether rows are dimmed.
 * Changing it rebinds every row, because the diff callback never compares that flag.
 */
package com.calverex.smart.device.management.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.home.adv.api.bean.DeviceItemUIBean
import com.calverex.smart.home.adv.api.ui.IDeviceUIItemView
import unnamed.AdapterConfig
import unnamed.DeviceItemView

/**
 * The whole-house page's device grid: each row is the [itemView]'s layout, set up once when
 * inflated and filled for each device. While no more devices may be selected, the rows not yet
 * selected are dimmed.
 */
class DeviceListAdapter(
    context: Context,
    private val itemView: IDeviceUIItemView
) : ListAdapter<DeviceItemUIBean, DeviceListAdapter.Holder>(SameDevice) {

    private val inflater = LayoutInflater.from(context)
    /**
     * Starts true, so all rows are drawn at full opacity until setSelectable(false) is called.
     */
    private var selectable = true

    /** The management page's grid: its rows are the whole-house list's device rows (DeviceItemView). */
    constructor(context: Context, config: AdapterConfig) : this(
        context,
        DeviceItemView(object : ItemLongClickListener {
            override fun onItemLongClick(view: View, data: DeviceItemUIBean) {
                // The long press reaches the config's listener only while longClickEnabled is set,
                // and the pressed view is dropped.
                if (config.longClickEnabled) config.clickListener.onItemLongClick(data)
            }
        }, config.clickListener)
    )

    fun setCanSelect(canSelect: Boolean) = setSelectable(canSelect)

    /**
     * Copying the list matters: ListAdapter skips a submit of the list it already holds, so a
     * caller that edits and resubmits one list would otherwise see no update.
     */
    fun setData(list: List<DeviceItemUIBean>) = submitList(ArrayList(list))

    fun setSelectable(selectable: Boolean) {
        // Returning early on an unchanged value avoids a needless full rebind.
        // notifyDataSetChanged is needed on a change because alpha hangs on this flag, which no
        // item diff can detect.
        if (this.selectable == selectable) return
        this.selectable = selectable
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = inflater.inflate(itemView.layout, parent, false)
        itemView.viewInflated(view)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val data = getItem(position)
        itemView.setData(holder.itemView, data)
        // With selectable false, a row whose isSelect is false gets 0.4 and a selected row stays
        // at 1. With selectable true, every row is 1.
        holder.itemView.alpha = if (selectable || data.isSelect) 1f else 0.4f
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    private object SameDevice : DiffUtil.ItemCallback<DeviceItemUIBean>() {
        /**
         * Identity is the id together with isGroup, so a group and a device sharing an id count as
         * different rows.
         */
        override fun areItemsTheSame(oldItem: DeviceItemUIBean, newItem: DeviceItemUIBean): Boolean =
            oldItem.id == newItem.id && oldItem.isGroup == newItem.isGroup

        /**
         * A change to any bean field not listed here does not rebind the row.
         */
        override fun areContentsTheSame(oldItem: DeviceItemUIBean, newItem: DeviceItemUIBean): Boolean =
            oldItem.name == newItem.name && oldItem.icon == newItem.icon && oldItem.room == newItem.room &&
                oldItem.isOnline == newItem.isOnline && oldItem.isShare == newItem.isShare &&
                oldItem.isSelect == newItem.isSelect
    }
}
