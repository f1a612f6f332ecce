package com.calverex.smart.home.adv.card

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.common.ktx.imageviewktx.load
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.home.adv.R
import com.calverex.smart.home.adv.api.bean.RoomCardSubBean
import com.calverex.smart.light.scene.plug.api.AbsLightScenePlugService
import com.calverex.smart.widget.ThingImageView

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

/** The room's "lights off" switch: the same cell as the "lights on" one (its own layout). */
typealias RoomLightSceneSwitchOffViewHolder = RoomLightSceneSwitchOnViewHolder

/** Runs a room's light switch (its light scene code) through the light scene plugin, when one is there. */
class LightSwitchClickListener(private val sceneCode: String?) : View.OnClickListener {
    override fun onClick(v: View) {
        serviceOf<AbsLightScenePlugService>()?.executeScene(v.context, sceneCode, null)
    }
}
