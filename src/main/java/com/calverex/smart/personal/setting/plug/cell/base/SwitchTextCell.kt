/*
 * Inflates the same personal_switch_multi_item layout as SwitchSubTitleTextCell, but wraps it in a
 * SwitchTextViewHolder.
 */
package com.calverex.smart.personal.setting.plug.cell.base

import android.view.LayoutInflater
import android.view.ViewGroup
import com.example.smarthome.R
import unnamed.SwitchTextViewHolder

/** A row with a title and a switch. */
abstract class SwitchTextCell : BaseArcherCell<SwitchTextViewHolder>() {
    /**
     * Passing false for attachToRoot leaves attaching the row to the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup): SwitchTextViewHolder =
        SwitchTextViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.personal_switch_multi_item, parent, false))
}
