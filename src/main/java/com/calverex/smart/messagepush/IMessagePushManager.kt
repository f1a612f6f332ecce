package com.calverex.smart.messagepush

import android.content.Context

/** The message push's manager: register signs the phone up for push messages. */
interface IMessagePushManager {
    fun register(context: Context)
}
