package com.calverex.smart.messagepush

import android.content.Context

/** The message push's manager: b registers the phone for push messages. */
interface IMessagePushManager {
    fun b(context: Context)
}
