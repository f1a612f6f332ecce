package com.calverex.smart.speechpush.manager

import android.content.Context

/** The speech push: follows the home's Bluetooth voice devices and hands them to the Alexa device registry. */
interface ISpeechPushManager {
    fun startService(context: Context) {}
}
