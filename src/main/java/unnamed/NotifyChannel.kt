/*
 * fromValue checks each entry's value in declaration order. It returns NONE when nothing matches,
 * including for null.
 */
package unnamed

enum class NotifyChannel(val value: String) {
    NONE(""),
    PHONE("phone_notify_serve"),
    SMS("sms_notification");

    companion object {
        fun fromValue(value: String?): NotifyChannel {
            for (channel in entries) {
                if (channel.value == value) {
                    return channel
                }
            }
            return NONE // 如果没有找到对应的枚举值，返回默认值 NONE
        }
    }
}

/** AlarmTimesViewModel's name of the channel. */
typealias VerifyChannel = NotifyChannel
