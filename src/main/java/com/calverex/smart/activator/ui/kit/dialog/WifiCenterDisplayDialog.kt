package com.calverex.smart.activator.ui.kit.dialog

import android.app.Dialog
import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.example.smarthome.R

/**
 * The 5 GHz Wi-Fi warning: the phone is on a network (ssid, null: the current one) the device may
 * not join; change the Wi-Fi (onConfirm), go on with it (onContinue), or close (onClose).
 */
class WifiCenterDisplayDialog(context: Context, ssid: String?) : Dialog(context) {

    interface DisplayClickListener {
        fun onConfirm()

        fun onContinue()

        fun onClose()
    }

    private var listener: DisplayClickListener? = null

    init {
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        val message = context.getString(R.string.guide_wifi_5g_message)
        list.addView(row(if (ssid.isNullOrEmpty()) message else "$ssid: $message", null))
        list.addView(row(context.getString(R.string.guide_wifi_5g_change)) { listener?.onConfirm() })
        list.addView(row(context.getString(R.string.guide_wifi_5g_continue)) { listener?.onContinue() })
        setContentView(list)
        setOnCancelListener { listener?.onClose() }
    }

    fun setClickListener(listener: DisplayClickListener) {
        this.listener = listener
    }

    private fun row(text: String, click: (() -> Unit)?): TextView {
        val view = TextView(context)
        view.text = text
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        view.setPadding(pad, pad, pad, pad)
        click?.let { view.setOnClickListener { dismiss(); it() } }
        return view
    }
}
