package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.control.bean.GroupExprBean
import com.calverex.smart.control.view.IPanelMultiShowBindFragmentView
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.panelcaller.api.AbsPanelCallerService

/**
 * The multi-control of one switch (arguments "devId", "dpId"): loads its group from the cloud when made, adds
 * and takes out switches on the page, and saves the group (name, on/off, switches) on confirm.
 */
class PanelMultiPresenter(
    private val context: Context,
    private val view: IPanelMultiShowBindFragmentView,
    arguments: Bundle?,
    private val viewModel: BleGatewayViewModel
) {
    private val devId: String? = arguments?.getString("devId")
    private val dpId: String? = arguments?.getString("dpId")
    private val business = MultiControlBusiness()
    private val members = ArrayList<GroupExprBean.GroupDetailBean>()
    private var maxBind = 0

    init {
        // the page's first load (PanelMultiFragment2.initData makes the presenter and waits for it)
        loadData()
    }

    /** A save is on its way. */
    var isBusy = false
        private set

    /** The devices that have a switch in the group. */
    val selectedDevices: ArrayList<String>
        get() = ArrayList(members.mapNotNull { it.devId }.distinct())

    private fun fail(response: BusinessResponse) {
        isBusy = false
        viewModel.updateResult.value = SingleUseHolder(DeviceErrorInfo(devId, response.errorCode, response.errorMsg))
    }

    fun loadData() {
        business.queryGroup(devId, dpId, object : Business.ResultListener<GroupExprBean> {
            override fun onFailure(response: BusinessResponse, result: GroupExprBean?, apiName: String?) = fail(response)

            override fun onSuccess(response: BusinessResponse, result: GroupExprBean, apiName: String?) {
                members.clear()
                result.groupDetail?.let { members.addAll(it) }
                maxBind = result.maxBind
                view.showToast2(result.groupName)
                view.setLoading(result.enabled)
                view.showGroupDetails(members, maxBind)
            }
        })
    }

    /** Puts switch dpId of device id into the group, in place of that device's switch if it has one there. */
    fun addSwitch(id: String?, dpId: Int, index: Int, switchName: String?) {
        if (id == null) return
        val bean = members.firstOrNull { it.devId == id } ?: GroupExprBean.GroupDetailBean().also {
            val device = ThingHomeSdk.getDataInstance().getDeviceBean(id)
            it.devId = id
            it.devName = device?.getName()
            it.iconUrl = device?.getIconUrl()
            it.online = device?.getIsOnline() ?: false
            members.add(it)
        }
        bean.dpId = dpId.toString()
        bean.dpName = switchName
        view.showGroupDetails(members, maxBind)
    }

    /** Takes the switch at position out of the group (not the page's own one, the first). */
    fun onDeleteItem(position: Int) {
        if (position <= 0 || position >= members.size) return
        members.removeAt(position)
        view.showGroupDetails(members, maxBind)
    }

    /** Opens the panel of a device of the group. */
    fun onSelectDevice(id: String?) {
        val activity = context as? Activity ?: return
        if (id != null) serviceOf<AbsPanelCallerService>()?.goPanelWithCheckAndTip(activity, id)
    }

    /** The on/off switch was turned: the group is saved with it. */
    fun setSwitchChecked(checked: Boolean) {
        onConfirm()
    }

    fun onConfirm() {
        if (isBusy) return
        isBusy = true
        val list = JSONArray()
        members.forEach { list.add(JSONObject().apply { put("devId", it.devId); put("dpId", it.dpId) }) }
        business.saveGroup(devId, dpId, view.groupName, view.isChecked, list.toJSONString(),
            object : Business.ResultListener<Boolean> {
                override fun onFailure(response: BusinessResponse, result: Boolean?, apiName: String?) = fail(response)

                override fun onSuccess(response: BusinessResponse, result: Boolean?, apiName: String?) {
                    isBusy = false
                    viewModel.successResult.value = SingleUseHolder(devId ?: "")
                }
            })
    }

    fun onDestroy() {
        business.onDestroy()
    }
}
