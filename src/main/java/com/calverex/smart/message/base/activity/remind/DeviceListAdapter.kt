/*
 * The adapter keeps its own copy of the rows; submitList replaces them all and redraws the whole
 * list. Each row reuses the message menu layout with its switch hidden, showing the device name
 * and its noticeNum as text. A tap on a row goes to the listener given to setOnItemClickListener,
 * if one is set.
 */
package com.calverex.smart.message.base.activity.remind

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.personal.message.core.bean.WarnDeviceBean

/** The devices whose alarms call or text: name and how many alarms notify; a tap opens a device. */
class DeviceListAdapter : RecyclerView.Adapter<DeviceListAdapter.Holder>() {
    private val data = ArrayList<WarnDeviceBean.WarnDevice>()
    private var onItemClick: ((Int, WarnDeviceBean.WarnDevice) -> Unit)? = null

    /**
     * Copying means later changes to the caller's list do not show until the next submit.
     */
    fun submitList(list: List<WarnDeviceBean.WarnDevice>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (Int, WarnDeviceBean.WarnDevice) -> Unit) {
        onItemClick = listener
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(com.example.smarthome.R.layout.message_menu_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val device = data[position]
        holder.title.text = device.deviceName
        holder.subTitle.text = device.noticeNum.toString()
        // The shared layout has a switch, which these rows have no use for.
        holder.itemView.findViewById<View>(com.example.smarthome.R.id.message_menu_switch).visibility = View.GONE
        // adapterPosition is read at tap time, so it follows moved rows, while device stays the
        // one bound here.
        holder.itemView.setOnClickListener { onItemClick?.invoke(holder.adapterPosition, device) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(com.example.smarthome.R.id.message_menu_title)
        val subTitle: TextView = view.findViewById(com.example.smarthome.R.id.message_menu_subtitle)
    }
}
