package com.calverex.smart.scene.model.constant

/** A scene log action's execution status, as the log's stored rows keep it (their default: no status yet; 0 is ours). */
enum class ExecuteDetailStatus(val value: Int) {
    EXECUTE_STATUS_DEFAULT(0),
}
