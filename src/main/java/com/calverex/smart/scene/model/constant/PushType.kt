package com.calverex.smart.scene.model.constant

/** Where a scene's notification action sends its message. */
enum class PushType {
    PUSH_TYPE_MOBILE,
    PUSH_TYPE_SMS,
    PUSH_TYPE_MESSAGE
}
