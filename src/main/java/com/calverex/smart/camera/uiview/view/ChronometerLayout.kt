package com.calverex.smart.camera.uiview.view

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import android.widget.Chronometer
import android.widget.LinearLayout

/** The recording time shown over a camera's picture while it records. */
class ChronometerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val chronometer = Chronometer(context).also { addView(it) }

    /** Shows the time from now on, counting. */
    fun startRecordRefresh(context: Context) {
        chronometer.base = SystemClock.elapsedRealtime()
        chronometer.start()
        visibility = View.VISIBLE
    }

    /** Stops counting and hides the time. */
    fun stopRecordRefresh() {
        chronometer.stop()
        visibility = View.GONE
    }
}
