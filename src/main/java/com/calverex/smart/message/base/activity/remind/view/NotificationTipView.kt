/*
 * Inflates a tip banner directly into this RelativeLayout and makes its action text open the
 * service link, passing null as the second argument. Unlike the alarm tip, it has no close control
 * and no remembered closed state.
 */
package com.calverex.smart.message.base.activity.remind.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.calverex.smart.message.R
import unnamed.ServiceLinkHelper
import unnamed.ViewClickUtils

class NotificationTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    private val viewCache = mutableMapOf<Int, View>()

    init {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.notificationTip, this, true)
        setupViews(view)
    }

    private fun setupViews(view: View) {
        ViewClickUtils.setClickListener(view.findViewById<TextView>(R.id.actionText), ::onServiceClicked)
    }

    private fun onServiceClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        ServiceLinkHelper.open(context, null)
    }

}
