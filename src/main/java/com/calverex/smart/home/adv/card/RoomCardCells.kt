package com.calverex.smart.home.adv.card

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.base.R.dimen
import com.calverex.smart.common.ktx.imageviewktx.load
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.home.adv.R
import com.calverex.smart.home.adv.api.bean.RoomCardSubBean
import com.calverex.smart.home.adv.getPadCardWidth
import com.calverex.smart.homepage.getAppDimen
import com.calverex.smart.light.scene.plug.api.AbsLightScenePlugService
import com.calverex.smart.widget.ThingImageView
import unnamed.DeviceUtils

/** A device cell of the room card: one of a page's four slots, the device's icon and name; taps go to the card. */
class RoomDeviceViewHolder(
    itemView: View,
    parentViewWidth: Int,
    val editMode: Boolean,
    private val normalClickListener: View.() -> Unit,
    private val normalLongClickListener: View.() -> Boolean,
) : RecyclerView.ViewHolder(itemView) {
    private val iconView: ThingImageView = itemView.findViewById(R.id.icon)
    private val nameView: TextView = itemView.findViewById(R.id.name)

    init {
        itemView.setOnLongClickListener { normalLongClickListener.invoke(it) }
        val width = parentViewWidth / 4
        itemView.post {
            itemView.layoutParams.width = width
            itemView.requestLayout()
        }
    }

    fun bind(bean: RoomCardSubBean, editMode: Boolean) {
        nameView.text = bean.name
        bean.icon?.let { iconView.load(it) }
        if (!editMode) itemView.setOnClickListener { normalClickListener.invoke(it) }
    }
}

/** The room's "lights off" switch: half a row, its tap runs the switch's light scene. */
class RoomLightSceneSwitchOffViewHolder(
    itemView: View,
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
        val maxWidth = (needWidth - itemView.context.resources.getDimensionPixelSize(dimen.light_scene_switch_gap)) / 2
        val height: Int =
            getAppDimen(if (DeviceUtils.isPad()) dimen.pad_light_scene_card_height else dimen.light_scene_card_height)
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

/** Runs a room's light switch (its light scene code) through the light scene plugin, when one is there. */
class LightSwitchClickListener(private val sceneCode: String?) : View.OnClickListener {
    override fun onClick(v: View) {
        serviceOf<AbsLightScenePlugService>()?.executeScene(v.context, sceneCode, null)
    }
}
