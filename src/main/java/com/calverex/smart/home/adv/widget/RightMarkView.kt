package com.calverex.smart.home.adv.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The check mark shown after a light scene ran: keeps its colour; its animation ends at once, running the stop runnable. */
class RightMarkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    private var markColor: Int = 0
    private var stopRunnable: Runnable? = null

    fun setColor(color: Int) {
        markColor = color
    }

    fun setAnimStopRunnable(runnable: Runnable?) {
        stopRunnable = runnable
    }

    fun startAnimator() {
        stopRunnable?.run()
    }
}
