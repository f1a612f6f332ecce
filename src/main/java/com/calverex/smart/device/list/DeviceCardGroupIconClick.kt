/*
 * Shows a hint popup under a device card's icon when the card is clicked. runEx takes the click
 * event and finds the icon view, either the one the event carries or the one found by code "C". It
 * then builds the hint text and inflates and measures the popup. Last, it centers the popup in the
 * root view and shifts it sideways if the arrow pointing at the icon would fall into the popup's
 * edge margins. The clickable activation suffix and the popupWindow field link the two halves, so
 * a tap on the suffix can open group actions and dismiss the popup.
 */
package com.calverex.smart.device.list

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.bean.ActivationHint
import com.calverex.smart.device.list.api.bean.DeviceCardClickInfo
import com.calverex.smart.device.list.api.bean.DeviceCardHint
import com.calverex.smart.device.list.api.service.AbsDeviceDataService
import com.calverex.smart.homepage.api.BaseLogicBlockEx
import com.calverex.smart.uibizcomponents.home.devicecard.api.IHomeDeviceCard
import kotlin.math.roundToInt
import unnamed.ArrowPositioner
import unnamed.GroupDeviceActions
import unnamed.findActivity

internal class DeviceCardGroupIconClick(lifecycleOwner: LifecycleOwner) : BaseLogicBlockEx(lifecycleOwner, "device_card_group_icon_click") {

    /**
     * Written by runEx and read by the click listener so a suffix tap can dismiss the popup; each
     * run that has hint text replaces it.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Lazy, so every span built here shares one listener. Group actions open only when the whole
     * service chain yields a list, but the popup is dismissed either way.
     */
    private val clickListener by lazy {
        View.OnClickListener {
            val service = serviceOf<AbsDeviceDataService>()?.getDeviceDataApi()?.getGroupDeviceList()
            if (service != null) {
                GroupDeviceActions.show(it.context.findActivity(), service) { }
            }
            popupWindow?.dismiss()
        }
    }

    /**
     * Any view that is not an IHomeDeviceCard yields null, and then no popup is shown.
     */
    private fun findIconView(targetView: View?): View?{
        return if(targetView is IHomeDeviceCard){
           targetView.getViewByCode("C")
        }else null
    }

    /**
     * The span covers the last suffix.length characters of the hint. For example, "Tap to activate
     * now" with suffix "now" has length 19, so the span is 16..19. Other hint types return the
     * plain text, and a null hint returns null.
     */
    private fun buildHintText(hint: DeviceCardHint?): CharSequence? {
        if(hint is ActivationHint && hint.suffix?.isNotEmpty() == true){
            val text = SpannableString(hint.hint)
            val start = text.length - hint.suffix.length
            val end = text.length
            val clickSpan = object : ClickableSpan(){
                override fun onClick(widget: View) {
                    clickListener.onClick(widget)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#1989FA")
                    ds.isUnderlineText = false
                }
            }
            text.setSpan(clickSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            return text
        } else return hint?.hint
    }

    override fun runEx(obj: Any?) {
        // The caller must pass a DeviceCardClickInfo; any other type throws ClassCastException
        // here.
        val event = obj as DeviceCardClickInfo
        val iconView = event.iconView ?: findIconView(event.view)
        if(iconView != null){
            val hintText = buildHintText(event.bean.deviceCardHint)
            // A card whose hint builds to null gets no popup.
            if(hintText != null){
                popupWindow = PopupWindow()
                val contentView = LayoutInflater.from(iconView.context).inflate(R.layout.device_card_hint_popup, null).apply {
                    findViewById<TextView>(R.id.tv_hint).apply {
                        text = hintText
                        movementMethod = LinkMovementMethod.getInstance()
                    }
                }
                // The content is measured with a 9999 px AT_MOST bound on both axes, so
                // measuredWidth of the popup and of the arrow are known before the popup is shown.
                popupWindow?.apply {
                    this.contentView = contentView
                    // Focusable and outside-touchable together let a tap outside the popup close
                    // it.
                    isFocusable = true
                    isOutsideTouchable = true
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    elevation = 1f
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }?.contentView?.measure(
                    View.MeasureSpec.makeMeasureSpec(9999, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(9999, View.MeasureSpec.AT_MOST)
                )
                val location = intArrayOf(0, 0)
                // Window coordinates give both the icon center for the arrow and the vertical
                // anchor for the popup.
                iconView.getLocationInWindow(location)
                val locationOnScreenX = location[0]
                val centerX = locationOnScreenX + iconView.width / 2
                val rootViewWidth = iconView.rootView.width
                val arrowView = popupWindow?.contentView?.findViewById<View>(R.id.iv_arrow)
                val popupWidth = popupWindow?.contentView?.measuredWidth ?: 0
                // Centers the popup horizontally; for example, a root width of 1080 and a popup
                // width of 600 give an offset of 240.
                val popupOffsetX = (rootViewWidth - popupWidth)/2
                val popupLocationOnScreenY = location[1]
                // The popup's top sits 4 px below the icon's bottom edge.
                val popupOffsetY = popupLocationOnScreenY + iconView.height + 4

                // The arrow's left edge in window coordinates, centered under the icon; the layout
                // must contain iv_arrow, or the !! throws.
                val arrowX = centerX - arrowView!!.measuredWidth / 2
                val arrowRight = arrowX + arrowView.measuredWidth

                // Keep the arrow inside the popup's 5% side margins, otherwise shift the popup
                val threshold = .05f
                // With offset 240 and width 600, the margins are 270 on the left and 810 on the
                // right.
                val leftThreshold = popupOffsetX + popupWidth * threshold
                val rightThreshold = popupOffsetX + popupWidth * (1 - threshold)

                // The arrow fits inside both margins, so the popup stays centered and the arrow
                // offset is made relative to the popup's left edge.
                if(arrowX > leftThreshold && arrowRight < rightThreshold){
                    ArrowPositioner.setOffset(arrowView, arrowX - popupOffsetX)
                    popupWindow?.showAtLocation(
                        event.view.rootView,
                        Gravity.TOP or Gravity.LEFT,
                        (popupOffsetX).toInt(),
                        popupOffsetY
                    )
                } else if(arrowX < leftThreshold){
                    // For example, arrowX 200 gives a delta of 70: the popup moves left to 170 and
                    // the arrow offset becomes 30, which is still 200 in the window, under the
                    // icon.
                    val deltaPadding = leftThreshold - arrowX
                    ArrowPositioner.setOffset(arrowView, (arrowX - popupOffsetX + deltaPadding).roundToInt())
                    popupWindow?.showAtLocation(
                        event.view.rootView,
                        Gravity.TOP or Gravity.LEFT,
                        (popupOffsetX - deltaPadding).roundToInt(),
                        popupOffsetY
                    )
                } else {
                    // The remaining cases, mainly the arrow reaching the right margin, shift the
                    // popup right by the overflow and reduce the arrow offset by the same amount,
                    // so the arrow stays over the icon.
                    val deltaPadding = arrowRight - rightThreshold
                    ArrowPositioner.setOffset(arrowView, (arrowX - popupOffsetX - deltaPadding).roundToInt())
                    popupWindow?.showAtLocation(
                        event.view.rootView,
                        Gravity.TOP or Gravity.LEFT,
                        (popupOffsetX + deltaPadding).roundToInt(),
                        popupOffsetY
                    )
                }
            }
        }
    }
}
