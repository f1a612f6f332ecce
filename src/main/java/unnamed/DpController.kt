package unnamed

import androidx.fragment.app.FragmentActivity
import com.calverex.smart.device.list.api.ui.IDpController

/**
 * The device list's data-point controllers, one per page, set in the list's config by
 * DeviceInitializeService: a page's cards send their switch and data point taps to the list's DP
 * controller (device.list.dp.DpController). No file of the tree makes the data point dialog, so
 * there is no dialog maker: a tap on a data point other than a switch opens nothing.
 */
class DpController {

    fun getDpController(activity: FragmentActivity): IDpController =
        com.calverex.smart.device.list.dp.DpController()

    fun getDpDialogMaker(): DpDialogMaker? = null
}
