/*
 * Shows a light-scene card with a name and an icon, sized to about half the row, and runs the
 * scene on tap. Outside edit mode, bind installs a click handler that starts the scene through a
 * looked-up plug service. The handler then plays a gradient animation for two seconds and briefly
 * swaps the icon for the right-mark view's animation. The last loaded icon URL is kept as a view
 * tag, so rebinding the same icon skips reloading.
 */
package com.calverex.smart.home.adv.card

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.base.R.dimen
import com.calverex.smart.common.ktx.imageviewktx.load
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.home.adv.R
import com.calverex.smart.home.adv.api.bean.RoomCardSubBean
import com.calverex.smart.home.adv.getPadCardWidth
import com.calverex.smart.home.adv.widget.GradientAnimLayout
import com.calverex.smart.home.adv.widget.RightMarkView
import com.calverex.smart.homepage.getAppDimen
import com.calverex.smart.light.scene.plug.api.AbsLightScenePlugService
import com.calverex.smart.theme.R.color
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.widget.ThingImageView
import unnamed.DeviceUtils

class RoomLightSceneViewHolder(
    val itemView: View,
    parentViewWidth: Int,
    val editMode: Boolean,
    normalClickListener: View.() -> Unit,
    normalLongClickListener: View.() -> Boolean,
) : RecyclerView.ViewHolder(itemView) {
    private val nameView: TextView =
        itemView.findViewById(R.id.name)
    private val iconView: ThingImageView =
        itemView.findViewById(R.id.icon)
    private val rightView: RightMarkView = itemView.findViewById(R.id.rightview)
    private val layoutContentView: GradientAnimLayout = itemView.findViewById(R.id.layoutcontent)

    init {
        itemView.setOnLongClickListener { normalLongClickListener.invoke(itemView) }
        val needWidth = if (DeviceUtils.isPad()) {
            getPadCardWidth() - getAppDimen(dimen.home_pad_card_padding)
        } else {
            parentViewWidth
        }
        // Unlike the switch-on card, the gap is subtracted after halving. For example, needWidth
        // 1000 and a gap of 16 give 1000 / 2 - 16 = 484 px.
        val maxWidth = (needWidth) / 2 - itemView.context.resources.getDimensionPixelSize(dimen.light_scene_card_gap)
        val height: Int =
            getAppDimen(if (DeviceUtils.isPad()) dimen.pad_light_scene_card_height else dimen.light_scene_card_height)
        itemView.post {
            itemView.layoutParams.width = maxWidth
            itemView.layoutParams.height = height
            itemView.requestLayout()
        }
    }

    fun bind(bean: RoomCardSubBean, editMode: Boolean) {
        nameView.text = bean.ruleName
        if (!editMode) {
            itemView.isEnabled = true
            // The flag is local to this bind call and captured by the listener, so each binding
            // starts as not running. It ignores repeat taps until the two-second delay ends.
            var isRunning = false
            itemView.setOnClickListener {
                if (isRunning) {
                    return@setOnClickListener;
                }
                // When no service is found the call is skipped, but the animation sequence below
                // still runs.
                serviceOf<AbsLightScenePlugService>()?.executeScene(itemView.context, bean.scenecode, null)
                isRunning = true
                layoutContentView.start()
                itemView.postDelayed({
                    layoutContentView.stop()

                    iconView.visibility = View.GONE
                    rightView.visibility = View.VISIBLE
                    rightView.setColor(ThingTheme.m1)
                    rightView.startAnimator()
                    // The icon returns and the mark hides only when the mark animation reports its
                    // end.
                    rightView.setAnimStopRunnable {
                        iconView.visibility = View.VISIBLE
                        rightView.visibility = View.GONE
                    }
                    isRunning = false
                }, 2 * 1000L)
            }
        } else {
            itemView.isEnabled = false
        }
        // Reload and re-tint only when the URL differs from the one stored by the previous bind.
        // Two null values count as equal, so a missing icon is not loaded.
        if ((iconView.getTag(R.id.last_icon_url) as String?) != bean.icon) {
            iconView?.load(bean.icon)
            iconView.setColorFilter(
                ContextCompat.getColor(
                    itemView.context,
                    color.icon_tint
                )
            )
        }
        iconView.setTag(R.id.last_icon_url, bean.icon)
    }
}
