/*
 * Sizes a light-scene card to half of the available row width and wires its click handling. The
 * constructor fixes the size once. Bind, called per item, makes the card tappable outside edit
 * mode and disables it in edit mode.
 */
package com.calverex.smart.home.adv.card

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.base.R.dimen
import com.calverex.smart.home.adv.api.bean.RoomCardSubBean
import com.calverex.smart.home.adv.getPadCardWidth
import com.calverex.smart.homepage.getAppDimen
import unnamed.DeviceUtils

class RoomLightSceneSwitchOnViewHolder(
    val itemView: View,
    parentViewWidth: Int,
    val editMode: Boolean,
    normalClickListener: View.() -> Unit,
    val normalLongClickListener: View.() -> Boolean,
) : RecyclerView.ViewHolder(itemView) {

    init {
        itemView.setOnLongClickListener { normalLongClickListener.invoke(itemView) }
        val needWidth = if (DeviceUtils.isPad()) {
            getPadCardWidth() - getAppDimen(dimen.home_pad_card_padding)
        } else {
            parentViewWidth
        }
        // Half of the width left after one gap, so two cards plus the gap fill the row. For
        // example, needWidth 1000 and a gap of 20 give (1000 - 20) / 2 = 490 px.
        val maxWidth = (needWidth - itemView.context.resources.getDimensionPixelSize(dimen.light_scene_switch_gap)) / 2
        val margin = itemView.context.resources.getDimensionPixelSize(dimen.light_scene_switch_margin)
        val height: Int =
            getAppDimen(if (DeviceUtils.isPad()) dimen.pad_light_scene_card_height else dimen.light_scene_card_height)
        // The size is applied in a posted task, so it lands on a later main-thread pass, and
        // requestLayout makes the new size take effect.
        itemView.post {
            itemView.layoutParams.width = maxWidth
            itemView.layoutParams.height = height
            itemView.requestLayout()
        }
    }

    fun bind(bean: RoomCardSubBean, editMode: Boolean) {
        if (!editMode) {
            itemView.isEnabled = true
            itemView.setOnClickListener(LightSwitchClickListener(bean.scenecode))
            itemView.setOnLongClickListener { normalLongClickListener.invoke(itemView) }
        } else {
            itemView.isEnabled = false
        }
    }
}
