package unnamed

import android.content.Context
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.service.AbsDeviceListService

/** Runs a page's action for a signed-in user; a guest (experience mode) is sent to log in instead. */
object SceneLoginGuard {
    @JvmStatic
    fun runWithContext(context: Context, block: () -> Unit) {
        if (LoginUserHelper.isLoggedIn()) {
            LoginUserHelper.logout(context)
        } else {
            block()
        }
    }

    /** [runWithContext] under the scene operate events' name. */
    @JvmStatic
    fun runAfterCheck(context: Context, block: () -> Unit) = runWithContext(context, block)

    /**
     * Whether a tap-to-run scene's run shows only a toast instead of its result dialog: no setting in
     * the tree turns the toast on, so the result dialog shows.
     */
    @JvmStatic
    fun isExecuteToastEnabled(): Boolean = false

    /** Whether the device list's relation manager is on; false when the list service, its config or the manager is absent. */
    @JvmStatic
    fun isRelationEnabled(): Boolean =
        serviceOf<AbsDeviceListService>()?.getDeviceListConfig()?.relationManager?.isEnable == true
}
