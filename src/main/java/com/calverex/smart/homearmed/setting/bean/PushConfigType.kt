/*
 * Kinds of push configuration: sound, vibration or normal.
 */
package com.calverex.smart.homearmed.setting.bean

enum class PushConfigType {
    SOUND,
    VIBRATION,
    NORMAL
}
