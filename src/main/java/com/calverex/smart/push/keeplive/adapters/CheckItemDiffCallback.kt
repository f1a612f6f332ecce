package com.calverex.smart.push.keeplive.adapters

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import com.calverex.smart.push.keeplive.data.CheckItem

/**
 * Diff callback used by [ListAdapter] to compare `CheckItem` entries.
 *
 * Provides item identity, content equality, and a small payload containing
 * changed fields so the adapter can perform targeted partial updates.
 */
class CheckItemDiffCallback : DiffUtil.ItemCallback<CheckItem>() {
    companion object {
        private val TAG = CheckItemDiffCallback::class.java.simpleName
    }

    /**
     * Items match by id alone; contents compare with equals, so a payload is built only for
     * same-id items that are not equal.
     */
    override fun areItemsTheSame(oldItem: CheckItem, newItem: CheckItem) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: CheckItem, newItem: CheckItem) = oldItem == newItem

    override fun getChangePayload(oldItem: CheckItem, newItem: CheckItem): Any? {
        if (oldItem.copy(toggle = newItem.toggle) != newItem) return null
        val diff = Bundle()
        if (oldItem.toggle != newItem.toggle) {
            diff.putBoolean("toggle", newItem.toggle)
        }

        // Null when any other field differs, so the adapter falls back to a full rebind.
        return diff.takeIf { !diff.isEmpty }
    }
}
