package com.calverex.smart.activator.ui.kit.dialog

import android.app.Dialog
import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.example.smarthome.R

/**
 * Asks which gateway to add first: a title, a message, one row for each choice (the listener gets
 * its position) and Cancel.
 */
class ConfigGatewayDialog(
    context: Context,
    choices: List<String>,
    title: String,
    message: String,
    private val listener: OnItemClickListener
) : Dialog(context) {

    interface OnItemClickListener {
        fun onItemClick(pos: Int)

        fun onCancel()
    }

    init {
        setTitle(title)
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        list.addView(row(message, null))
        choices.forEachIndexed { pos, text -> list.addView(row(text) { dismiss(); listener.onItemClick(pos) }) }
        list.addView(row(context.getString(R.string.activator_home_up_u)) { cancel() })
        setContentView(list)
        setOnCancelListener { listener.onCancel() }
    }

    private fun row(text: String, click: (() -> Unit)?): TextView {
        val view = TextView(context)
        view.text = text
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        view.setPadding(pad, pad, pad, pad)
        click?.let { view.setOnClickListener { it() } }
        return view
    }
}
