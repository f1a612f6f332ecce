package unnamed

import com.calverex.smart.scene.model.constant.PushType

/** The notification action's package shop statistics: the dialog shown and its buy tapped, by way (event ids ours). */
class PushTracker private constructor() {
    fun exposure(pushType: PushType) = AnalyticsTracker.trackEvent("scene_push_shop_exposure", "type", pushType.type)

    fun confirm(pushType: PushType) = AnalyticsTracker.trackEvent("scene_push_shop_confirm", "type", pushType.type)

    companion object {
        @JvmStatic
        val tracker = PushTracker()
    }
}
