package com.calverex.smart.activator.ui.kit.viewutil

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.example.smarthome.R

/**
 * The search pages' "nothing found in time" pop-up: the page's text and a retry button, which closes
 * it and tells the page to search again.
 */
class TimeoutPopupWindow private constructor(
    activity: Activity,
    text: String,
    listener: OnClickTimeoutListener?,
) : PopupWindow(
    LinearLayout(activity),
    ViewGroup.LayoutParams.MATCH_PARENT,
    ViewGroup.LayoutParams.WRAP_CONTENT,
    true,
) {

    /** The page that searches again when the user retries. */
    interface OnClickTimeoutListener {
        fun onTimeoutRetry()
    }

    init {
        val pad = (16 * activity.resources.displayMetrics.density).toInt()
        val layout = contentView as LinearLayout
        layout.orientation = LinearLayout.VERTICAL
        layout.setPadding(pad, pad, pad, pad)
        layout.setBackgroundColor(Color.WHITE)
        layout.addView(TextView(activity).apply {
            this.text = text
            setTextColor(Color.BLACK)
        })
        layout.addView(Button(activity).apply {
            setText(R.string.search_timeout_retry)
            setOnClickListener {
                dismiss()
                listener?.onTimeoutRetry()
            }
        })
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    companion object {
        @JvmStatic
        fun show(activity: Activity, text: String, listener: OnClickTimeoutListener?) {
            TimeoutPopupWindow(activity, text, listener).showAtLocation(activity.window.decorView, Gravity.BOTTOM, 0, 0)
        }
    }
}
