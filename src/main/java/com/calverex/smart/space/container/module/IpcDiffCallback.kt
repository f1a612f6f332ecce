/*
 * Lets a RecyclerView adapter diff layout models by passing both DiffUtil checks to the old model.
 */
package com.calverex.smart.space.container.module

import androidx.recyclerview.widget.DiffUtil
import com.calverex.smart.space.api.model.ISpaceLayoutUIModel

/** Compares the large card's camera layouts by the models' own checks. */
class IpcDiffCallback : DiffUtil.ItemCallback<ISpaceLayoutUIModel<*>>() {
    override fun areItemsTheSame(oldItem: ISpaceLayoutUIModel<*>, newItem: ISpaceLayoutUIModel<*>): Boolean =
        oldItem.areItemsTheSame(newItem)

    /**
     * DiffUtil asks this only for pairs already found the same; false makes that row rebind.
     */
    override fun areContentsTheSame(oldItem: ISpaceLayoutUIModel<*>, newItem: ISpaceLayoutUIModel<*>): Boolean =
        oldItem.areContentsTheSame(newItem)
}
