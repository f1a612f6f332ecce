/*
 * Each call to report sends exactly one event to AnalyticsTracker, always under the same fixed
 * event id.
 */
package unnamed

import com.calverex.smart.scene.model.device.WirelessSwitchBean

/** Reports a scene's save or delete to the statistics service. */
object SceneEventReporter {
    private const val EVENT_ID = "scene_operate_event"

    @JvmStatic
    fun report(action: String, success: Boolean, sceneId: String?, sceneType: String, wireless: WirelessSwitchBean?) {
        // A null scene id or null wireless switch goes into the map as a null value; a given
        // switch is first turned into a JSON string with fastjson.
        AnalyticsTracker.trackEvent(
            EVENT_ID,
            mapOf(
                "action" to action,
                "result" to success,
                "sceneId" to sceneId,
                "sceneType" to sceneType,
                "wirelessSwitch" to wireless?.let { com.alibaba.fastjson.JSON.toJSONString(it) },
            ),
        )
    }
}
