package com.calverex.smart.homepage.security.api

import android.content.Context
import com.calverex.smart.homearmed.protection.api.listener.OnAlarmStatusListener
import com.calverex.smart.homearmed.protection.api.listener.OnResultCallbackListener

/** The home page's way into home security, for one page (its lifecycle owner). */
interface SecurityApi {
    /** Whether the home shows the security entrance; the answer comes to the listener. */
    fun checkHomeSecurityEntrance(homeId: Long, listener: OnResultCallbackListener?)

    fun checkHomeSecurityAlarm(homeId: Long, listener: OnAlarmStatusListener?)

    fun gotoHomeSecurity(context: Context)

    fun gotoHomeSecuritySos(context: Context)

    /** Whether a message is a home security alarm (the security service keeps its config). */
    fun isHomeSecurityAlarmMessage(homeId: Long, data: Map<String, Any>): Boolean
}
