package unnamed

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.device.management.fragment.IDevListFragment
import com.calverex.smart.home.adv.api.bean.DeviceItemUIBean
import com.calverex.smart.home.adv.api.bean.DeviceSearchConditionsBean

/**
 * The whole-house home's all-devices page: loads the home's devices (all, or those the filter
 * keeps), keeps the devices the user selected (at most [MAX_SELECTED]) and runs the batch actions
 * on them: remove, move to a room, add to the home's cards.
 */
class DevicesListPresenter(
    private val context: Context,
    private val view: IDevListFragment,
    private val viewModel: DeviceManagerViewModel
) {
    private val devices = ArrayList<DeviceItemUIBean>()
    private val selected = ArrayList<DeviceItemUIBean>()

    /** Starts observing the view model (for the page's view) and loads the list. */
    fun handleExtras(extras: Bundle?) {
        val owner = (view as Fragment).viewLifecycleOwner
        viewModel.deviceListView.observe(owner) { showDevices(it) }
        viewModel.emptyEventView.observe(owner) {
            view.refreshList()
            view.hideEmptyView()
            view.showEmptyView()
        }
        viewModel.errorEventView.observe(owner) {
            view.refreshList()
            view.hideEmptyView()
            view.showError(it.first, it.second)
        }
        // The filter kept no device.
        viewModel.noShareDevicesView.observe(owner) { view.exitEditMode() }
        viewModel.refreshEventView.observe(owner) { viewModel.refreshCachedDevices() }
        viewModel.remainingDevicesView.observe(owner) { removed -> removed?.let { onRemoved(it) } }
        viewModel.removedNamesView.observe(owner) {
            view.refreshList()
            view.showGroupName(it)
        }
        viewModel.unboundNamesView.observe(owner) { view.showTip(it) }
        viewModel.failureEventView.observe(owner) {
            view.refreshList()
            ErrorMessageUtils.showError(context, it.first, it.second)
        }
        viewModel.resultCodeEventView.observe(owner) { onActionDone(it) }
        view.onBackPressedHandled()
        load()
    }

    /** Loads the list again (the error page's retry). */
    fun refreshList() {
        view.onBackPressedHandled()
        load()
    }

    /** The filter's conditions were chosen (the view model holds them): the list is loaded with them. */
    fun reList(conditions: DeviceSearchConditionsBean) {
        view.updateSelectedCount(conditions.conditionCount)
        view.onBackPressedHandled()
        load()
    }

    fun isEditMode(): Boolean = selected.isNotEmpty()

    fun getDeviceList(): List<DeviceItemUIBean> = devices

    /** Selects the device, or drops it when selected; false when the selection is full. */
    fun updateSelectedDevices(data: DeviceItemUIBean): Boolean {
        val index = selected.indexOfFirst { sameItem(it, data) }
        if (index >= 0) {
            selected.removeAt(index)
        } else {
            if (selected.size >= MAX_SELECTED) return false
            selected.add(data)
        }
        updateActions()
        return true
    }

    fun updateSelectedState(data: DeviceItemUIBean): Boolean = selected.any { sameItem(it, data) }

    /** The page has no select-all control; its one caller only clears the flag (false). */
    fun setSelectAll(all: Boolean) {}

    fun removeDevices() {
        if (selected.isEmpty()) return
        val chosen = ArrayList(selected)
        viewModel.confirmRemoveDevices(context, chosen) {
            view.showLoadingDialog()
            viewModel.removeDevices(chosen)
        }
    }

    fun updateRoom(roomId: Long) {
        if (selected.isEmpty()) return
        view.showLoadingDialog()
        viewModel.moveDevicesToRoom(roomId, ArrayList(selected))
    }

    fun addHome() {
        if (selected.isEmpty()) return
        view.showLoadingDialog()
        viewModel.addDevicesToHome(ArrayList(selected))
    }

    /** Opens the home's batch management page. */
    fun manage() {
        val bundle = Bundle()
        bundle.putLong("homeId", serviceOf<AbsFamilyService>()?.currentHomeId ?: 0L)
        Router.navigate(Router.build(context, "device_management", bundle))
    }

    private fun load() {
        val conditions = viewModel.searchConditionsView.value
        if (conditions != null && conditions.conditionCount > 0) {
            viewModel.loadDevicesByConditions(conditions)
        } else {
            viewModel.loadAllDevices()
        }
    }

    /** A new list: the devices still in it stay selected. */
    private fun showDevices(list: List<DeviceItemUIBean>) {
        val kept = list.filter { item -> selected.any { sameItem(it, item) } }
        selected.clear()
        selected.addAll(kept)
        list.forEach { it.isSelect = kept.contains(it) }
        devices.clear()
        devices.addAll(list)
        view.refreshList()
        view.hideEmptyView()
        view.updateDeviceList(ArrayList(devices), true, selected.size < MAX_SELECTED)
        updateActions()
    }

    private fun onRemoved(removed: List<DeviceItemUIBean>) {
        devices.removeAll { item -> removed.any { sameItem(it, item) } }
        selected.removeAll { item -> removed.any { sameItem(it, item) } }
        view.refreshList()
        view.updateDeviceList(ArrayList(devices), true, true)
        updateActions()
    }

    /** Cards added to the home (1) or devices moved to a room (2): the selection ends, and a move reloads the list. */
    private fun onActionDone(code: Int) {
        view.refreshList()
        selected.forEach { it.isSelect = false }
        selected.clear()
        if (code == DeviceManagerViewModel.getFlagTwo()) {
            load()
        } else {
            view.updateDeviceList(ArrayList(devices), true, true)
        }
        updateActions()
    }

    private fun updateActions() {
        val editing = selected.isNotEmpty()
        view.setDeleteEnabled(editing)
        view.setSelectAllEnabled(editing)
        val shared = selected.count { it.isShare }
        view.updateShareStatus(shared > 0, editing && shared == selected.size)
    }

    private fun sameItem(a: DeviceItemUIBean, b: DeviceItemUIBean): Boolean = a.id == b.id && a.isGroup == b.isGroup

    companion object {
        /** As on the batch management page. */
        const val MAX_SELECTED = 9
    }
}
