package com.calverex.security.alarm.callback

/** The alarm module's result callback is the security SDK's. */
typealias IThingSecurityResultCallback<T> = com.calverex.sdk.security.callback.IThingSecurityResultCallback<T>
