/*
 * Holds one title row of a conditions list, keeping the binding's title text and arrow image so an
 * adapter can set them without new view lookups.
 */
package com.calverex.smart.home.adv.condition

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.home.adv.ui.databinding.HomeadvConditionsTitleListItemBinding

class ConditionTitleViewHolder(itemView: HomeadvConditionsTitleListItemBinding) :
    RecyclerView.ViewHolder(itemView.root) {
    val tvTitle: TextView = itemView.tvTitle
    val imvArrow: ImageView = itemView.imvArrow
}
