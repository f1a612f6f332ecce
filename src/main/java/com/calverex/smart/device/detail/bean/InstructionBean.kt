package com.calverex.smart.device.detail.bean

/** A product's instructions entry: whether it shows and the page it opens. */
data class InstructionBean(var isVisible: Boolean = false, var url: String? = null)
