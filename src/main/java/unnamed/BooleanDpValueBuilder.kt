/*
 * Serializes a JSON object mapping each id from getDpIds() to the one switch state read from
 * deviceDpParser; obj is not read.
 */
package unnamed

import org.json.JSONObject

class BooleanDpValueBuilder(
    @JvmField val deviceDpParser: DeviceDpParserImpl,
    dpMap: Map<String, Any>,
) : BaseDpValueBuilder(-2, dpMap) {

    override fun buildValue(obj: Any): String {
        val isOn = deviceDpParser.isSwitchOn()

        val result = JSONObject().apply {
            getDpIds().forEach { dpId ->
                put(dpId, isOn)
            }
        }

        return result.toString()
    }
}
