package com.calverex.smart.scene.model.constant

/** Where a scene's notification action sends its message; its type is the action executor that sends it (ours). */
enum class PushType(val type: String) {
    PUSH_TYPE_MOBILE("mobileVoiceSend"),
    PUSH_TYPE_SMS("smsSend"),
    PUSH_TYPE_MESSAGE("appPushTrigger");

    companion object {
        /** The way of this type; null for none or an unknown one. */
        @JvmStatic
        fun getByValue(type: String?): PushType? = values().firstOrNull { it.type == type }
    }
}
