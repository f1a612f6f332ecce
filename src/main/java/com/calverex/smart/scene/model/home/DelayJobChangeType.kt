package com.calverex.smart.scene.model.home

/** What a change to a tap-to-run scene's delayed run does: set one, or cancel the one set. */
enum class DelayJobChangeType {
    EXECUTION_JOB_ADD,
    EXECUTION_JOB_DELETE
}
