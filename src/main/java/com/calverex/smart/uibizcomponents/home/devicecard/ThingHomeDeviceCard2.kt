package com.calverex.smart.uibizcomponents.home.devicecard

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.calverex.smart.widget.ThingImageView
import com.calverex.smart.widget.ThingTextView

/**
 * The home grid device card: the device's image and name, its status row (status, room name, two
 * dividers, the hidden mark), and its switch, open/close, offline, group and function parts.
 */
class ThingHomeDeviceCard2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** The status row under the name. */
    class DeviceCenterStatusView(context: Context) : LinearLayout(context) {
        val statusView = ThingTextView(context)
        val dividerViewfirst = ThingTextView(context).apply { text = "|" }
        val roomNameView = ThingTextView(context)
        val dividerView = ThingTextView(context).apply { text = "|" }
        val imvIsHide = ThingImageView(context)

        init {
            orientation = HORIZONTAL
            listOf(statusView, dividerViewfirst, roomNameView, dividerView, imvIsHide).forEach { addView(it) }
        }
    }

    val deviceImageView: ThingImageView? = ThingImageView(context)
    val deviceNameView: ThingTextView? = ThingTextView(context)
    val deviceCenterStatusView: DeviceCenterStatusView? = DeviceCenterStatusView(context)
    val switchView: ThingTextView? = ThingTextView(context)
    val switchCompact: ThingImageView? = ThingImageView(context)
    val openView: ThingTextView? = ThingTextView(context)
    val closeView: ThingTextView? = ThingTextView(context)
    val offlineView: ThingTextView? = ThingTextView(context)
    val groupIconView: ThingTextView? = ThingTextView(context)
    val functionArrowView: ThingTextView? = ThingTextView(context)

    init {
        orientation = VERTICAL
        listOf(deviceImageView, deviceNameView, deviceCenterStatusView, switchView, switchCompact, openView,
            closeView, offlineView, groupIconView, functionArrowView).forEach { addView(it) }
    }

    /** The name its settings are found by. */
    val componentName: String = COMPONENT_NAME

    companion object {
        const val COMPONENT_NAME = "homeDeviceGridCard"
    }
}
