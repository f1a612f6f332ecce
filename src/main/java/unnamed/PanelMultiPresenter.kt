package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.control.bean.GroupExprBean
import com.calverex.smart.control.model.IModelCallback
import com.calverex.smart.control.view.IPanelMultiShowBindFragmentView
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.panelcaller.api.AbsPanelCallerService
import com.calverex.smart.plugin.tuniassociationcontrolmanager.bean.MultiControlGroup
import com.calverex.smart.plugin.tuniassociationcontrolmanager.bean.MultiControlGroupInfo
import com.calverex.smart.plugin.tuniassociationcontrolmanager.bean.UpdateMultiControlDPInfo

/**
 * The multi-control of one switch (arguments "devId", "dpId"): loads its group through MultiControlModel
 * when made, adds and takes out switches on the page, saves the group (name, switches) on confirm and
 * turns it on or off as the page's switch says.
 */
class PanelMultiPresenter(
    private val context: Context,
    private val view: IPanelMultiShowBindFragmentView,
    arguments: Bundle?,
    private val viewModel: BleGatewayViewModel
) {
    private val devId: String? = arguments?.getString("devId")
    private val dpId: String? = arguments?.getString("dpId")
    private val model = MultiControlModel(context, SafeHandler())
    private val members = ArrayList<GroupExprBean.GroupDetailBean>()
    private var maxBind = 0
    private var groupId = 0L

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

    private fun fail(errorCode: String?, errorMsg: String?) {
        isBusy = false
        viewModel.updateResult.value = SingleUseHolder(DeviceErrorInfo(devId, errorCode, errorMsg))
    }

    private fun done() {
        isBusy = false
        viewModel.successResult.value = SingleUseHolder(devId ?: "")
    }

    /** A row of the group: switch dpId of device id, named from the device and its schema. */
    private fun detail(id: String?, dpId: String?, switchName: String? = null) = GroupExprBean.GroupDetailBean().also {
        val device = ThingHomeSdk.getDataInstance().getDeviceBean(id)
        it.devId = id
        it.dpId = dpId
        it.devName = device?.getName()
        it.dpName = switchName ?: device?.getSchemaMap()?.get(dpId)?.name
        it.iconUrl = device?.getIconUrl()
        it.online = device?.getIsOnline() ?: false
    }

    fun loadData() {
        model.getMultiControlGroup2(devId, dpId, object : IModelCallback<MultiControlGroupInfo> {
            override fun onFailed(errorCode: String?, errorMsg: String?) = fail(errorCode, errorMsg)

            override fun onSuccess(result: MultiControlGroupInfo) {
                val group = result.group
                members.clear()
                if (group == null) members.add(detail(devId, dpId))
                else group.deviceDps.forEach { members.add(detail(it.deviceId, it.dpId.toString())) }
                groupId = group?.id ?: 0L
                maxBind = result.maxBind
                view.showToast2(group?.name ?: "${members[0].devName} ${members[0].dpName}")
                view.setLoading(group?.enable ?: false)
                view.showGroupDetails(members, maxBind)
            }
        })
    }

    /** Puts switch dpId of device id into the group, in place of that device's switch if it has one there. */
    fun addSwitch(id: String?, dpId: Int, index: Int, switchName: String?) {
        if (id == null) return
        val at = members.indexOfFirst { it.devId == id }
        val bean = detail(id, dpId.toString(), switchName)
        if (at < 0) members.add(bean) else members[at] = bean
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

    /** The on/off switch was turned: a saved group is turned on or off, a new one is saved with it. */
    fun setSwitchChecked(checked: Boolean) {
        if (groupId == 0L) {
            onConfirm()
        } else if (!isBusy) {
            isBusy = true
            setEnabled(groupId, checked)
        }
    }

    private fun setEnabled(id: Long, enable: Boolean) {
        model.setGroupEnabled(id, enable, object : IModelCallback<Boolean> {
            override fun onFailed(errorCode: String?, errorMsg: String?) = fail(errorCode, errorMsg)

            override fun onSuccess(result: Boolean?) = done()
        })
    }

    fun onConfirm() {
        if (isBusy) return
        isBusy = true
        val dps = members.map { m -> UpdateMultiControlDPInfo().also { it.deviceId = m.devId; it.dpId = m.dpId?.toIntOrNull() ?: 0 } }
        model.updateMultiControlGroup2(groupId, view.groupName, dps, object : IModelCallback<MultiControlGroup> {
            override fun onFailed(errorCode: String?, errorMsg: String?) = fail(errorCode, errorMsg)

            override fun onSuccess(result: MultiControlGroup) {
                groupId = result.id
                if (result.id == 0L || result.enable == view.isChecked) done() else setEnabled(result.id, view.isChecked)
            }
        })
    }

    fun onDestroy() {
        model.onDestroy()
    }
}
