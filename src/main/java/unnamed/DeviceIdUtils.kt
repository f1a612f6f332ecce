package unnamed

import android.util.Base64

/**
 * The forms a device card id arrives in: plain, numeric (a group id, maybe with leading zeros or
 * spaces) or Base64-encoded ("b64:" followed by the encoded id).
 */
object DeviceIdUtils {
    private const val ENCODED_PREFIX = "b64:"

    @JvmStatic
    fun isEncodedId(id: String?): Boolean = id != null && id.startsWith(ENCODED_PREFIX) && id.length > ENCODED_PREFIX.length

    /** The id inside an encoded id; the id itself when it does not decode. */
    @JvmStatic
    fun decodeId(id: String): String = try {
        String(Base64.decode(id.substring(ENCODED_PREFIX.length), Base64.NO_WRAP), Charsets.UTF_8)
    } catch (e: IllegalArgumentException) {
        id
    }

    @JvmStatic
    fun isNumericId(id: String?): Boolean = !id.isNullOrBlank() && id.trim().all { it.isDigit() } && id.trim().length <= 18

    @JvmStatic
    fun toNumericId(id: String): Long = id.trim().toLong()
}
