package com.calverex.security.arm.plugin.view.armedview

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calverex.sdk.security.enums.ModeType
import unnamed.ArmedEvent

/**
 * An arm mode button (ArmedModeActions sets it up): its mode ([withMode]), its icon, normal and selected ([withIcons]), and its title
 * ([withTitle]); a tap hands its mode to the click listener. It hears the arm events; what a button shows on each no line
 * tells, so an event changes nothing here.
 */
class ArmedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), ActionObserver {

    private val icon = ImageView(context)
    private val title = TextView(context)

    private var modeType: ModeType = ModeType.UNDEFINE

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(icon)
        addView(title)
    }

    fun withMode(mode: ModeType): ArmedView = apply { modeType = mode }

    fun withIcons(normalRes: Int, selectedRes: Int): ArmedView = apply {
        icon.setImageDrawable(StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_selected), ContextCompat.getDrawable(context, selectedRes))
            addState(intArrayOf(), ContextCompat.getDrawable(context, normalRes))
        })
    }

    fun withTitle(text: String): ArmedView = apply { title.text = text }

    fun setOnArmedClickListener(listener: OnArmedViewClickListener?) {
        setOnClickListener(listener?.let { l -> OnClickListener { l.onArmedClick(modeType) } })
    }

    override fun onEvent(event: ArmedEvent) {
    }
}
