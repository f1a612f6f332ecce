/*
 * Inflates a tip banner into this layout and, unless AlarmTipHelper reports the tip closed, wires
 * the action text to open the service link and the close icon to hide the banner. Closing also
 * records the closed state, so later instances start GONE without any listeners attached.
 */
package com.calverex.smart.message.base.activity.remind.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.calverex.smart.message.R
import unnamed.AlarmTipHelper
import unnamed.ServiceLinkHelper
import unnamed.ViewClickUtils

class AlarmRemindTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    private val viewCache = mutableMapOf<Int, View>()

    init {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.alarmRemindTip, this, true)
        setupViews(view)
    }

    private fun setupViews(view: View) {
        // Once closed, setup stops here, so no click listeners are ever attached.
        if (AlarmTipHelper.isTipClosed()) {
            this.visibility = View.GONE
            return
        }
        val closeBtn: ImageView = view.findViewById(R.id.closeIcon)
        ViewClickUtils.setClickListener(view.findViewById<TextView>(R.id.actionText), ::onServiceClicked)
        ViewClickUtils.setClickListener(closeBtn, ::onCloseClicked)
    }

    private fun onServiceClicked(view: View) {
        // Passes null as the second argument to ServiceLinkHelper.open.
        ServiceLinkHelper.open(context, null)
    }

    private fun onCloseClicked(view: View) {
        // Hides the banner at once, then persists the closed state read by isTipClosed.
        this.visibility = View.GONE
        AlarmTipHelper.markTipClosed()
    }

}
