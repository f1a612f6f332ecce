/*
 * Shows one scene as a card in a room's card list. The constructor sizes the card to half the
 * width it is given. `bind` then sets the scene name and the tap handler, and tints the card and
 * its detail icon from the scene's color. The icon opens the scene detail, passes long presses on
 * to the card, and gets a touch area enlarged on the parent. A malformed color makes `bind` stop
 * after the name and the tap handler.
 */
package com.calverex.smart.home.adv.card

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.TouchDelegate
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.drawable.ScalingUtils
import com.calverex.smart.base.R as BaseR
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.home.adv.R
import com.calverex.smart.home.adv.getPadCardWidth
import com.calverex.smart.home.adv.logHome
import com.calverex.smart.home.adv.api.bean.RoomCardSubBean
import com.calverex.smart.homepage.getAppDimen
import com.calverex.smart.native_uibizcomponents.R as NativeR
import com.calverex.smart.scene.business.service.SceneHomeService
import com.calverex.smart.widget.ThingSimpleDraweeView
import unnamed.ArgbColorUtils
import unnamed.DensityUtils2
import unnamed.AppDeviceUtils

internal class RoomSceneViewHolder(
    val itemview: View,
    parentViewWidth: Int,
    val editMode: Boolean,
    normalClickListener: (View) -> Unit,
    normalLongClickListener: (View) -> Boolean
) : RecyclerView.ViewHolder(itemview) {
    private val sceneView = itemview.findViewById<TextView>(R.id.scene)
    private val iconView = itemview.findViewById<ThingSimpleDraweeView>(R.id.iv_right_icon)

    init {
        itemview.setOnLongClickListener { normalLongClickListener.invoke(it) }
        // Width starts from the pad card width less dimenO on a pad, otherwise from
        // parentViewWidth, and dimenD is subtracted; e.g. a parentViewWidth of 1000 and a dimenD
        // of 30 give 970.
        var width =
            (if (AppDeviceUtils.isPad()) getPadCardWidth() - getAppDimen(BaseR.dimen.dimenO) else parentViewWidth) - itemView.context.resources.getDimensionPixelSize(
                BaseR.dimen.dimenD
            )
        // Integer division drops any remainder, so 970 becomes 485 and 971 also becomes 485.
        width = width / 2
        // The height is a fixed app dimension, chosen only by whether the device is a pad.
        val height = if (AppDeviceUtils.isPad()) {
            getAppDimen(BaseR.dimen.dimenUpperU)
        } else {
            getAppDimen(BaseR.dimen.dimenUpperS)
        }
        // The size is written in a posted runnable after construction; requestLayout is needed
        // because changing layoutParams fields in place does not trigger a new measure.
        itemView.post {
            itemView.layoutParams.width = width
            itemView.layoutParams.height = height
            itemView.requestLayout()
        }
    }

    fun bind(bean: RoomCardSubBean, editMode: Boolean) {
        sceneView.text = bean.ruleName
        // Outside edit mode the bean must carry an id, because a null id throws here.
        if (!editMode) itemview.setOnClickListener(SceneClickListener(bean.id!!))
        // Clears the handler left over from a previously bound bean; it is set again below only
        // when the color parses and edit mode is off.
        iconView.setOnClickListener(null)

        // Tint the card background and the detail icon with the scene's color
        bean.background?.run {
            // A color string that Color.parseColor rejects throws, so the rest of this block is
            // skipped and the icon keeps no click handler.
            try {
                val color = if (startsWith("#")) this else "#$this"
                val background = itemview.background
                if (background is GradientDrawable) {
                    // Prefixes alpha 0x26 (about 15%) to the RGB digits, e.g. "FF8800" becomes
                    // "#26FF8800". An eight-digit value keeps only its last six (RGB) digits.
                    background.setColor(Color.parseColor("#26${color.takeLast(6)}"))
                }
                // Parses the full string, so an eight-digit value is read as ARGB, unlike the
                // background above.
                val colorInt = Color.parseColor(color)
                val backGroundColorInt = ArgbColorUtils.withAlpha(colorInt, 0.1f)
                val iconColorInt = ArgbColorUtils.withAlpha(colorInt, 0.8f)

                // This size is handed to openSceneDetail together with the tapped view.
                val iconSize = getAppDimen(BaseR.dimen.dimenUpperT)

                iconView.setCircleRounding()
                iconView.hierarchy.setBackgroundImage(ColorDrawable(backGroundColorInt))
                iconView.setScaleType(ScalingUtils.ScaleType.CENTER_INSIDE)
                iconView.setTintedImageResource(
                    NativeR.drawable.thing_ui_biz_scene_detail,
                    iconColorInt
                )

                // Opens the detail only when an activity, an id and a hasTimer value are all
                // present; otherwise the tap does nothing.
                if (!editMode) iconView.setOnClickListener {
                    val context =
                        serviceOf<AbsDeviceListService>()?.getDeviceListConfig()?.deviceListController?.activity
                    if (context != null && bean.id != null && bean.hasTimer != null) {
                        serviceOf<SceneHomeService>()?.openSceneDetail(
                            context, bean.id!!, bean.hasTimer!!, it, iconSize
                        )
                    }
                }
                // A long press on the icon is passed on to the card, so it reaches
                // normalLongClickListener from init.
                if (!editMode) iconView.setOnLongClickListener {
                    itemview.performLongClick()
                }

                iconView.context?.run {
                    // The icon's hit area grows by 12 dp on each side, converted to pixels for
                    // this context.
                    val touchSize = DensityUtils2.dpToPx(this, 12f)
                    expandClickArea(iconView, touchSize)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                logHome("RoomSceneViewHolder : background err ${e.message}")
            }
        }
    }

    // Enlarges the touch area of the view by extraTouchSize on every side
    private fun expandClickArea(view: View, extraTouchSize: Int) {
        // Throws if the icon's parent is not a View, but the call runs inside the try in bind, so
        // the error is only logged.
        val parentView = view.parent as View
        // Posted so that the hit rect is read after layout. A parent holds one TouchDelegate, so
        // this replaces any delegate it had before.
        parentView.post {
            val rect = Rect()
            view.getHitRect(rect)
            rect.top -= extraTouchSize
            rect.bottom += extraTouchSize
            rect.left -= extraTouchSize
            rect.right += extraTouchSize
            parentView.touchDelegate = TouchDelegate(rect, view)
        }
    }
}
