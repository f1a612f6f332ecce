package unnamed

import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.homepage.getService
import com.calverex.smart.theme.dynamic.resource.api.AbsDynamicBoolService
import com.calverex.smart.theme.dynamic.resource.api.AbsDynamicDrawableService

/**
 * Ends the IoT preview mode: the mode and its relaunch flag are cleared and the resources that the
 * preview replaced (drawables, bools) are the app's own again.
 */
class PreviewExitHandler {
    fun exitPreview() {
        ThingSecurityPreferenceGlobalUtil.set("is_iot_preview_mode", false)
        ThingSecurityPreferenceGlobalUtil.remove("alreadyRelaunchFlag")
        getService<AbsDynamicDrawableService>()?.setDynamicDrawableEnabled(false)
        getService<AbsDynamicBoolService>()?.setDynamicBoolEnabled(false)
    }
}
