package unnamed

import android.app.Dialog
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.calverex.smart.device.list.api.bean.ClientDpUiBean
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean
import com.calverex.smart.device.list.api.data.IDeviceDataApi
import com.calverex.smart.device.list.dp.DismissOnRemoveListener
import com.calverex.smart.dp.parser.api.IDpParser

/*
 * The data point dialog of a device card, as the list's DP controller builds it. No file of the
 * tree makes the dialog or says what its pages show (unnamed.DpController gives no DpDialogMaker),
 * so these hold what the controller hands them and nothing reads them yet.
 */

/** One data point of a card's dialog: the card, the data point and its place on the card. */
class DpPager(uiBean: HomeItemUIBean, dpParser: IDpParser<*>, clientDpUiBean: ClientDpUiBean, index: Int)

object DpItemFactory {
    @JvmStatic
    fun create(uiBean: HomeItemUIBean, dpParser: IDpParser<*>, clientDpUiBean: ClientDpUiBean, index: Int): DpPager =
        DpPager(uiBean, dpParser, clientDpUiBean, index)
}

/** The dialog that shows a card's data points. */
open class DpDialog(context: Context) : Dialog(context)

/** Makes a card's data point dialog (null: none is shown). */
interface DpDialogMaker {
    fun makeDialog(
        activity: FragmentActivity,
        uiBean: HomeItemUIBean,
        pagers: List<DpPager>,
        callback: DpDialogCallback
    ): DpDialog?
}

/** What the dialog tells the card's controller; its action is set once the dialog exists. */
class DpDialogCallback(
    uiBean: HomeItemUIBean,
    controller: com.calverex.smart.device.list.dp.DpController,
    pagers: List<DpPager>
) {
    internal fun setAction(action: DpDialogAction) {}
}

/** The dialog's actions: commands go to the controller, each is tracked, a removed card closes it. */
internal class DpDialogAction(
    controller: com.calverex.smart.device.list.dp.DpController,
    tracker: DpOperationTracker,
    dismissListener: DismissOnRemoveListener
)

/** Follows the data points a dialog operates on (the device's, when deviceId is given). */
class DpOperationTracker(
    dataApi: IDeviceDataApi?,
    uiBean: HomeItemUIBean,
    dialog: DpDialog,
    pagers: List<DpPager>,
    deviceId: String?
)
