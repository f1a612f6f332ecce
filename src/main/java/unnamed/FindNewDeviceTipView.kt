/*
 * A floating tip strip that a caller builds once, fills through setTipInfo and places over a
 * parent view. The first successful show sizes and positions it and adds it to the parent, and
 * later calls only make it visible again. Its width is the screen width minus 16.pxToDp() on each
 * side, capped at 343.pxToDp(). Tapping the action text runs the callback and then hides the view.
 * The auto-jump line is visible only when DebugSwitch is enabled.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.calverex.smart.activator.home.entrance.R
import com.calverex.smart.theme.ThingTheme

class FindNewDeviceTipView(
    context: Context,
    callback: (() -> Unit)?,
    cancelAutoJumpCb: (() -> Unit)?
) : LinearLayout(context) {

    /**
     * Becomes true once the view has been added to a ViewGroup parent, after which show skips
     * sizing, positioning and re-adding.
     */
    private var isAlreadyInit = false

    private val cancelAutoJumpCallback = cancelAutoJumpCb

    private var rootView: View = View.inflate(context, R.layout.q, this)
    private var autoJumpTextView: TextView

    /**
     * With converted values of screen 400, margins 16 and cap 343, temp is 400 - 32 = 368, which
     * exceeds the cap, so the width is 343.
     */
    private var popWidth = run {
        val temp = getScreenWidth(context) - 16.pxToDp() * 2
        val maxWidth = 343.pxToDp()
        if (temp > maxWidth) maxWidth else temp
    }

    init {
        rootView.findViewById<TextView>(R.id.T).setOnClickListener {
            callback?.invoke()
            hide()
        }
        // In dark mode the background drawable is tinted with ThingTheme.b3; in light mode the
        // layout's own background is kept.
        if (ResourceColorHelper.isDarkMode(context)) {
            DrawableTintUtil.tint(
                context.resources.getDrawable(R.drawable.find_device_tip_background),
                ThingTheme.b3
            ).let { drawable ->
                rootView.findViewById<LinearLayout>(R.id.B).background =
                    drawable
            }
        }

        autoJumpTextView = rootView.findViewById(R.id.P)
        if (DebugSwitch.isEnabled()) {
            autoJumpTextView.visibility = VISIBLE
        } else {
            autoJumpTextView.visibility = GONE
        }
    }

    fun setTipInfo(info: Pair<Int, String>) {
        // A first value of 1 shows a formatted message with a clickable part that cancels the auto
        // jump, and 2 shows the text as given. Any other value leaves the text unchanged.
        if (info.first == 1) {
            autoJumpTextView.setClickableRichText(
                StringResolver.resolve(R.string.m),
                String.format(
                    StringResolver.resolve(com.calverex.smart.activator.home.entrance.R.string.n), info.second
                ),
                ThingTheme.m2
            ) {
                cancelAutoJumpCallback?.invoke() // 点击了取消
            }
        } else if (info.first == 2) {
            autoJumpTextView.text = info.second
        }
    }

    fun show(anchor: View, parentView: View) {
        ActivatorLogger.log("show")
        if (isAlreadyInit) {
            ActivatorLogger.log("isAlreadyInit = true")
            visibility = View.VISIBLE
            return
        }
        // Reuses the view's existing params and only resets their size, or creates new ones when
        // none are set yet.
        layoutParams = rootView.layoutParams?.apply {
            width = popWidth
            height = LayoutParams.WRAP_CONTENT
        } ?: let {
            ViewGroup.LayoutParams(popWidth, LayoutParams.WRAP_CONTENT)
        }
        val location = intArrayOf(0, 0)
        anchor.getLocationInWindow(location)
        ActivatorLogger.logTagged(
            "anchor x getLocationInWindow = ${location[0]}" +
                    ",y = ${location[1]}" +
                    " ,popWidth = $popWidth", "FindNewDeviceTipView"
        )
        // The view's right edge sits 10.pxToDp() in from the screen's right edge, and its top
        // lines up with the anchor's top in window coordinates.
        x = (getScreenWidth(context) - popWidth - 10.pxToDp()).toFloat()
        y = location[1].toFloat()
        // If the parent is not a ViewGroup, nothing is added and isAlreadyInit stays false, so the
        // next show tries again.
        if (parentView is ViewGroup) {
            ActivatorLogger.log("yes")
            isAlreadyInit = true
            parentView.addView(this)
            visibility = View.VISIBLE
        }
    }

    fun hide() {
        visibility = View.GONE
    }
}
