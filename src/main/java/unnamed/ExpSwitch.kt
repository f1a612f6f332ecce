package unnamed

import com.calverex.smart.android.base.utils.PreferencesUtil

/**
 * The recommended goods row's badge experiment: on when the app's settings turn it on (key
 * device_detail_recommend_badge). No line of the build sets it, so the badge stays off.
 */
class ExpSwitch private constructor() {

    fun isEnabled(): Boolean = PreferencesUtil.getBoolean("device_detail_recommend_badge", false)

    companion object {
        @JvmStatic
        val instance = ExpSwitch()
    }
}
