/*
 * Maps numeric error codes 1 to 16 to string resource IDs and also exposes the codes and the
 * resource IDs as two parallel collections. A lookup with an unknown code falls back to a default
 * resource.
 */
package unnamed

import androidx.annotation.StringRes
import com.calverex.security.vas.R

object ErrorMessageMapper {

    /**
     * mapOf keeps insertion order, so codes and messageResList line up index by index: codes[0] is
     * 1 and messageResList[0] is message 1's resource.
     */
    private val messageResIds: Map<Int, Int> = mapOf(
        1 to R.string.vas_error_message_1,
        2 to R.string.vas_error_message_2,
        3 to R.string.vas_error_message_3,
        4 to R.string.vas_error_message_4,
        5 to R.string.vas_error_message_5,
        6 to R.string.vas_error_message_6,
        7 to R.string.vas_error_message_7,
        8 to R.string.vas_error_message_8,
        9 to R.string.vas_error_message_9,
        10 to com.calverex.security.vas.R.string.vas_error_message_10,
        11 to com.calverex.security.vas.R.string.vas_error_message_11,
        12 to com.calverex.security.vas.R.string.vas_error_message_12,
        13 to com.calverex.security.vas.R.string.vas_error_message_13,
        14 to com.calverex.security.vas.R.string.vas_error_message_14,
        15 to com.calverex.security.vas.R.string.vas_error_message_15,
        16 to com.calverex.security.vas.R.string.vas_error_message_16
    )

    /**
     * Used when the caller passes no default, and it is the same resource that code 16 maps to.
     */
    @StringRes
    private val defaultMessageRes: Int = com.calverex.security.vas.R.string.vas_error_message_16

    val codes: Array<Int> = messageResIds.keys.toTypedArray()

    val messageResList: List<Int> = messageResIds.values.toList()

    /** Falls back to [default] for codes without a message. */
    @StringRes
    fun getMessageRes(key: Int, default: Int = defaultMessageRes): Int {
        // For example, key 0 or 17 has no entry, so the default is returned.
        return messageResIds[key] ?: default
    }
}
