package com.calverex.smart.home.adv.card

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.home.adv.R
import com.calverex.smart.home.adv.api.bean.SpaceCardSubDataBean

/** A page of the space card's pager: a reading's value with its unit over its name; taps go to the card. */
class SpacePagerViewHolder(
    itemView: View,
    private val normalClickListener: (View) -> Unit,
    private val normalLongClickListener: (View) -> Boolean
) : RecyclerView.ViewHolder(itemView) {
    private val valueView: TextView = itemView.findViewById(R.id.value)
    private val nameView: TextView = itemView.findViewById(R.id.name)

    fun bind(bean: SpaceCardSubDataBean, editMode: Boolean) {
        valueView.text = listOfNotNull(bean.page.value, bean.page.unit).joinToString("")
        nameView.text = bean.page.name
        if (!editMode) {
            itemView.setOnClickListener { normalClickListener(it) }
            itemView.setOnLongClickListener { normalLongClickListener(it) }
        }
    }
}
