/*
 * Extends the result listener with a callback for security mode changes plus the isAbbrModeAllowed
 * flag.
 */
package com.calverex.smart.homearmed.protection.api.listener

import unnamed.SecurityMode

interface OnResultCallbackListener2: OnResultCallbackListener {

    fun onModeChanged(isAbbrModeAllowed: Boolean, securityMode: SecurityMode?)
}
