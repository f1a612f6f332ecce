package com.calverex.smart.common_card_api

import android.view.View

/** Banner data that does something when tapped; the banner may wrap its tap action. */
interface Clickable {
    val clickEvent2: View.OnClickListener?

    fun updateClickEvent(event: View.OnClickListener)
}
