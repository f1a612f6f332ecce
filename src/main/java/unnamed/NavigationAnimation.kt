package unnamed

import android.provider.Settings

/** Whether page transitions are off: the system's animator duration scale is 0. */
object NavigationAnimation {
    @JvmStatic
    fun isDisabled(): Boolean = try {
        Settings.Global.getFloat(MiniAppUtils.getContext().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) == 0f
    } catch (e: Exception) {
        false
    }
}
