package com.calverex.smart.activator.activation.ui.data.bean

/** Whether a found device is chosen for pairing (NONE once pairing starts). */
enum class CheckEnum {
    NONE,
    CHECKED,
    UNCHECKED
}
