package com.calverex.smart.activator.activation.ui.data.bean

/** A device's pairing on the pairing page: running, failed or done. */
enum class ActivatorStateEnum {
    LOADING,
    FAIL,
    COMPLETE
}
