package com.calverex.security.arm.plugin.api

import com.calverex.sdk.security.enums.ModeType

/** Hears an arm view (IArmView): attached, a mode the cloud allows, and the answer to the bypass question. */
interface ArmViewListener {
    fun onAttached()

    fun onModeAllowed(mode: ModeType)

    fun onBypassResult(bypass: Boolean, mode: ModeType)
}
