package com.calverex.smart.home.adv.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A light scene cell's content; start/stop mark a scene being run (no light scene data here, so nothing is drawn for it). */
class GradientAnimLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    fun start() {}

    fun stop() {}
}
