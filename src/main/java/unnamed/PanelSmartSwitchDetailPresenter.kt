package unnamed

import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.control.bean.MenuSwitchBean
import com.calverex.smart.control.presenter.IPanelSmartSwitchListView
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils

/**
 * The switches of device devId that the multi-control of sourceDevId's switch dpId can take. When one
 * of them is in another multi-control already, taking it moves it out of that one: the choice is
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
    private val business = MultiControlBusiness()
    private var grouped = false

    fun loadData() {
        business.querySwitches(devId, object : Business.ResultListener<ArrayList<JSONObject>> {
            override fun onFailure(response: BusinessResponse, result: ArrayList<JSONObject>?, apiName: String?) {
                view.hideLoading()
                viewModel.postError(DeviceErrorInfo(devId, response.errorCode, response.errorMsg))
            }

            override fun onSuccess(response: BusinessResponse, result: ArrayList<JSONObject>, apiName: String?) {
                grouped = result.any { it.getLongValue("groupId") != 0L }
                view.hideLoading()
                view.updateMenuList(result.map { MenuSwitchBean(it.getIntValue("dpId"), it.getString("name")) })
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
                    viewModel.postSuccess(devId)
                }

                override fun onCancelClick() {}
            })
    }

    fun onDestroy() {
        business.onDestroy()
    }
}
