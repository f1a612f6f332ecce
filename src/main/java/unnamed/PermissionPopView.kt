package unnamed

import androidx.fragment.app.FragmentActivity
import com.calverex.smart.home.BasePopView
import com.calverex.smart.permission.ui.callback.PermissionUIDismissListener

/**
 * The home's pop-up that asks for the location and Bluetooth permissions its Bluetooth and mesh
 * devices need; the next pop-up follows once the permission dialog closes.
 */
class PermissionPopView(private val activity: FragmentActivity) : BasePopView(PRIORITY) {

    override fun showView() {
        PermissionRequester.requestLocationAndBluetooth(activity, null, false, REQUEST_CODE,
            object : PermissionUIDismissListener {
                override fun onDismiss() {
                    hideView()
                }
            }, null)
    }

    override fun tag(): String = "HomePermission"

    private companion object {
        /** Below the full-screen permission pop-up (196608). */
        const val PRIORITY = 131072
        const val REQUEST_CODE = 1001
    }
}
