package unnamed

import android.os.Bundle

/** Reads a panel mini app's start arguments: its device, product and home. */
class MiniAppArgsParser(private val args: Bundle) {

    fun getDeviceId(): String? = args.getString("deviceId")

    fun getProductId(): String? = args.getString("pid")

    fun getHomeId(): Long = args.getLong("homeId")

    fun parseProductId(): String? = getProductId()

    /** The arguments that go with the panel's tracking events. */
    fun getTrackParams(): Map<String, Any?> = mapOf("pid" to getProductId(), "devId" to getDeviceId())
}
