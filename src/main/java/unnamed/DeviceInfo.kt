/*
 * Holds a device's mac, install code and pid, and prints them as a brace block.
 */
package unnamed

data class DeviceInfo(
    val mac: String,
    val installCode: String,
    val pid: String
) {
    override fun toString(): String {
        return """{
            |mac: $mac,
            |installCode: $installCode,
            |pid: $pid
            |}""".trimMargin()
    }
}
