/*
 * Shows administrative-division areas in a RecyclerView, one row per area with its name and a
 * child indicator shown only when the area has sub-areas. The list is replaced as a whole through
 * updateData, and each row tap is passed to one optional click listener.
 */
package com.calverex.smart.light.scene.plug.location.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.light.scene.api.bean.LightSceneAreaBean
import unnamed.LightSceneAreaItemBinding

/**
 * 行政区划 RecyclerView Adapter
 */
class LightSceneAreaAdapter : RecyclerView.Adapter<LightSceneAreaAdapter.AreaViewHolder>() {

    /**
     * Receives the bean bound to the tapped row, so the caller can decide what to do from its
     * fields.
     */
    interface OnItemClickListener {
        fun onItemClick(item: LightSceneAreaBean)
    }

    private var onItemClickListener: OnItemClickListener? = null
    /**
     * The adapter keeps its own list of entries, so later changes to the list passed into
     * updateData do not alter the rows.
     */
    private val items = mutableListOf<LightSceneAreaBean>()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: AreaViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AreaViewHolder {
        val binding = LightSceneAreaItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AreaViewHolder(binding)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    /**
     * Clears and then adds, so an empty input empties the list; notifyDataSetChanged redraws every
     * row because no diff is computed.
     */
    fun updateData(data: List<LightSceneAreaBean>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    inner class AreaViewHolder(private val binding: LightSceneAreaItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: LightSceneAreaBean) {
            binding.areaName.text = item.administrativeDivisionName
            // GONE rather than INVISIBLE, so rows without sub-areas reserve no space for the
            // indicator.
            binding.childIndicator.visibility = if (item.hasChild) View.VISIBLE else View.GONE
            
            // Set again on each bind so a recycled holder reports its current item; the listener
            // is read at click time, and with none set the tap is ignored.
            binding.root.setOnClickListener {
                onItemClickListener?.onItemClick(item)
            }
        }
    }
}
