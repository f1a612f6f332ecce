package unnamed

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import com.calverex.smart.permission.ui.callback.LimitTimeCallBack
import com.calverex.smart.permission.ui.callback.PermissionUIDismissListener
import com.calverex.smart.permission.ui.callback.PermissionUIListener

/** The Wi-Fi input page's location permission: checks, and the request through the permission dialog. */
object PermissionUtil {

    @JvmStatic
    fun getInstance(): PermissionUtil = this

    @JvmStatic
    fun hasPermission(permission: String, context: Context): Boolean =
        context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED

    /** Asks for the location permission; scene names the asking page, limit lets the dialog offer the settings. */
    @JvmStatic
    fun requestPermission(
        activity: Activity, scene: String?, limit: Boolean, listener: PermissionUIListener,
        dismissListener: PermissionUIDismissListener, timeCallBack: LimitTimeCallBack
    ) {
        ActivatorLogger.info("request location permission for", scene)
        NetworkStateUtil.requestPermissionsSimple(activity, "", limit, listener, dismissListener, timeCallBack)
    }

    /** Whether the system would still show its location request (not refused for good). */
    @JvmStatic
    fun shouldShowLocationRequest(activity: Activity?): Boolean =
        activity?.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) == true

    /** Closes a permission dialog an earlier request left, so the next one can show. */
    @JvmStatic
    fun resetRequestState() {
        NetworkStateUtil.dismissPermissionDialog()
    }
}
