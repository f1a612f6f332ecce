package com.calverex.smart.personal.change.service.area.presenter

import android.app.Activity

/** What the service area pages ask of their presenter. */
interface ISwitchServiceAreaPresenter {
    /** Looks up both areas' names, then asks the page to confirm the switch. */
    fun switchServiceArea(currentServer: String, targetServer: String)

    /** Asks for the areas the account can be served from. */
    fun refreshServiceArea()

    /** Shows the switch's progress, then switches the account to targetServer. */
    fun showSwitchLoading(context: Activity, currentServerName: String, targetServerName: String, targetServer: String)

    /** Asks for the terminals the account is logged in on, before a switch. */
    fun stopSwitch()

    /** Ends the switch: the app starts again in the new area. */
    fun onSwitchComplete(context: Activity)
}
