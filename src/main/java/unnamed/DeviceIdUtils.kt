package unnamed

/**
 * The forms a device card id arrives in: a device id or a numeric group id (maybe with leading
 * zeros or spaces). No sender encodes an id, so none counts as encoded and decoding keeps it.
 */
object DeviceIdUtils {
    @JvmStatic
    fun isEncodedId(id: String?): Boolean = false

    @JvmStatic
    fun decodeId(id: String): String = id

    @JvmStatic
    fun isNumericId(id: String?): Boolean = !id.isNullOrBlank() && id.trim().all { it.isDigit() } && id.trim().length <= 18

    @JvmStatic
    fun toNumericId(id: String): Long = id.trim().toLong()
}
