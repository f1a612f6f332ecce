package unnamed

import androidx.fragment.app.FragmentActivity
import com.calverex.smart.device.list.api.ui.IDpController

/**
 * The device list's data-point controllers, one per page, set in the list's config by
 * DeviceInitializeService. The list's DP controller (device.list.dp.DpController) is not in the
 * build yet (its DP parser is not written), so a page gets none and the cards' DP taps do nothing.
 */
class DpController {

    fun getDpController(activity: FragmentActivity): IDpController? = null
}
