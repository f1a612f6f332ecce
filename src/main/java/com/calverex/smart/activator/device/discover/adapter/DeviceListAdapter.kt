/*
 * Backs the discovery sheet's device list. setData replaces the whole list and redraws every row,
 * and each row shows a found device's name and its icon loaded through Glide.
 */
package com.calverex.smart.activator.device.discover.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.device.discover.R
import com.example.smarthome.R as AppR

/** The discovery sheet's found devices: each one's icon (the default device icon when it has none) and name. */
class DeviceListAdapter(private val context: Context) : RecyclerView.Adapter<DeviceListAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(AppR.id.discover_device_item_icon)
        val name: TextView = view.findViewById(AppR.id.discover_device_item_name)
    }

    /**
     * The adapter's own list: setData copies the given elements into it, so later changes to the
     * caller's list only show after another setData call.
     */
    private val items = ArrayList<ThingActivatorScanDeviceBean>()

    fun setData(list: List<ThingActivatorScanDeviceBean>) {
        items.clear()
        items.addAll(list)
        // Redraws every row, because no per-position change is reported.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.discover_device_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val device = items[position]
        holder.name.text = device.name
        // Glide shows the placeholder while loading, and also when the icon is null and neither a
        // fallback nor an error drawable is set.
        Glide.with(holder.icon).load(device.icon).placeholder(R.drawable.config_popup_default_ble_icon).into(holder.icon)
    }
}
