package unnamed

import android.content.Context
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.control.bean.MenuSwitchBean
import com.calverex.smart.control.model.IModelCallback
import com.calverex.smart.control.presenter.IPanelSmartSwitchListView
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.plugin.tuniassociationcontrolmanager.bean.MultiControlDeviceDpsInfo
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils

/**
 * The switches of device devId that the multi-control of sourceDevId's switch dpId can take. When one
 * of them is in a multi-control already, taking it moves it out of that one: the choice is
 * confirmed first.
 */
class PanelSmartSwitchDetailPresenter(
    private val context: Context,
    private val view: IPanelSmartSwitchListView,
    private val devId: String,
    private val schemaType: String?,
    private val dpId: String?,
    private val sourceDevId: String,
    private val viewModel: PanelSmartSwitchViewModel
) {
    private val model = MultiControlModel(context, SafeHandler())
    private var grouped = false

    fun loadData() {
        model.getAvailableDps(devId, sourceDevId, dpId, object : IModelCallback<MultiControlDeviceDpsInfo> {
            override fun onFailed(errorCode: String?, errorMsg: String?) {
                view.hideLoading()
                viewModel.updateResult.value = SingleUseHolder(DeviceErrorInfo(devId, errorCode, errorMsg))
            }

            override fun onSuccess(result: MultiControlDeviceDpsInfo) {
                grouped = result.groupedDpIds.isNotEmpty()
                view.hideLoading()
                view.updateMenuList(switchesOf(ThingHomeSdk.getDataInstance().getDeviceBean(devId))
                    .filterKeys { it in result.dpIds }.map { MenuSwitchBean(it.key, it.value) })
            }
        })
    }

    fun needConfirm(): Boolean = grouped

    fun showConfirm() {
        FamilyDialogUtils.showConfirmAndCancelDialog(
            context,
            context.getString(com.example.smarthome.R.string.multi_link_move_title),
            context.getString(com.example.smarthome.R.string.multi_link_move_message),
            object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onConfirmClick() {
                    viewModel.successResult.value = SingleUseHolder(devId)
                }

                override fun onCancelClick() {}
            })
    }

    fun onDestroy() {
        model.onDestroy()
    }

    companion object {
        /** The switches of a device by its schema: bool data points, not read-only, whose code starts with "switch"; id -> name, by id. */
        @JvmStatic
        fun switchesOf(device: DeviceBean?): Map<Int, String?> =
            device?.getSchemaMap()?.values.orEmpty()
                .filter { it.code?.startsWith("switch") == true && it.schemaType == "bool" && it.mode != "ro" }
                .sortedBy { it.id.toInt() }
                .associate { it.id.toInt() to it.name }
    }
}
