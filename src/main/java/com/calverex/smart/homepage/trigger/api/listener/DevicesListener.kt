package com.calverex.smart.homepage.trigger.api.listener

import android.app.Activity

/** Told when the home's data, with its devices, has loaded. */
interface DevicesListener {
    fun onDevicesReady(activity: Activity?)
}
