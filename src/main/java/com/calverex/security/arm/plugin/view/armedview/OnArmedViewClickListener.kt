package com.calverex.security.arm.plugin.view.armedview

import com.calverex.sdk.security.enums.ModeType

/** A tap on an arm mode button ([ArmedView]), with its mode. */
interface OnArmedViewClickListener {
    fun onArmedClick(modeType: ModeType)
}
