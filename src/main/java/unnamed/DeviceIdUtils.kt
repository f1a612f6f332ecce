package unnamed

import android.content.Context
import android.location.LocationManager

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

    /** A device list key of a device: "dev-<devId>". */
    @JvmStatic
    fun isDeviceId(key: String?): Boolean = key?.startsWith("dev-") == true

    @JvmStatic
    fun getDevId(key: String): String = key.removePrefix("dev-")

    /** Other name of getDevId. */
    @JvmStatic
    fun getDeviceId(key: String): String = getDevId(key)

    /** A device list key of a group: "group-<groupId>". */
    @JvmStatic
    fun isGroupId(key: String?): Boolean = key?.startsWith("group-") == true

    @JvmStatic
    fun getGroupId(key: String): Long = key.removePrefix("group-").toLong()

    /** Whether the phone's location service is on (Bluetooth scanning needs it). */
    @JvmStatic
    fun isAvailable(context: Context): Boolean =
        (context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager)?.isLocationEnabled == true

    /** A card's id as the device's own id: a "dev-" card key loses its prefix, any other id stays. */
    @JvmStatic
    fun formatId(id: String): String = if (isDeviceId(id)) getDevId(id) else id
}
