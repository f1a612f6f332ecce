/*
 * Shows ThirdControlBean items as tiles in a RecyclerView. setData replaces the whole list, and
 * onBindViewHolder puts each item's attributeKey on its tile and sends taps to the listener from
 * setOnItemClickListener. Each tap reads the listener when it happens, so the listener may be set
 * before or after binding.
 */
package com.calverex.smart.device_detail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.device.tiny.business.plug.api.bean.ThirdControlBean
import com.calverex.smart.device_detail.R

/** The third-party controls of a device, one tile each (its key as the label); a tap goes to the click listener. */
class AvailableControlAdapter(private val context: Context?) : RecyclerView.Adapter<AvailableControlAdapter.ControlHolder>() {
    private val controls = mutableListOf<ThirdControlBean>()
    private var clickListener: ((ThirdControlBean) -> Unit)? = null

    fun setOnItemClickListener(listener: (ThirdControlBean) -> Unit) {
        clickListener = listener
    }

    /**
     * Copies the given items into its own list, so later changes to the caller's list don't show
     * until setData runs again. notifyDataSetChanged then rebinds every tile.
     */
    fun setData(list: List<ThirdControlBean>) {
        controls.clear()
        controls.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ControlHolder =
        ControlHolder(LayoutInflater.from(context ?: parent.context).inflate(R.layout.third_control_item, parent, false))

    override fun onBindViewHolder(holder: ControlHolder, position: Int) {
        val bean = controls[position]
        (holder.itemView as TextView).text = bean.attributeKey
        holder.itemView.setOnClickListener { clickListener?.invoke(bean) }
    }

    override fun getItemCount(): Int = controls.size

    class ControlHolder(view: View) : RecyclerView.ViewHolder(view)
}
