package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import com.calverex.smart.device.management.fragment.IDevManagerFragment
import com.calverex.smart.home.adv.api.bean.DeviceItemUIBean

/**
 * The whole-house device management page (DevManagerFragment): the home's devices, the one the page was opened for
 * selected first, at most [MAX_SELECTED] selected, and the batch actions on them (remove, move to a room, add to the
 * home's cards), as on the all-devices page (DevicesListPresenter).
 */
class DevManagerPresenter(
    private val context: Context,
    private val view: IDevManagerFragment,
    private val viewModel: DeviceManagerViewModel
) {
    private val devices = ArrayList<DeviceItemUIBean>()
    private val selected = ArrayList<DeviceItemUIBean>()
    private var selectedDevId: String? = null

    /** Starts observing the view model (for the page's view) and loads the list. */
    fun initialize() {
        val owner = (view as Fragment).viewLifecycleOwner
        viewModel.deviceListView.observe(owner) { showDevices(it) }
        viewModel.emptyEventView.observe(owner) {
            view.refreshList()
            view.updateFilteredList(null, true, true)
        }
        viewModel.errorEventView.observe(owner) {
            view.refreshList()
            view.showError(it.first, it.second)
        }
        viewModel.refreshEventView.observe(owner) { viewModel.refreshCachedDevices() }
        viewModel.remainingDevicesView.observe(owner) { removed -> removed?.let { onRemoved(it) } }
        viewModel.removedNamesView.observe(owner) {
            view.refreshList()
            view.showGroupName(it)
        }
        viewModel.unboundNamesView.observe(owner) { view.showTip(it) }
        viewModel.failureEventView.observe(owner) {
            view.refreshList()
            view.showError(it.first, it.second)
        }
        viewModel.resultCodeEventView.observe(owner) { onActionDone() }
        reload()
    }

    /** The device the page was opened for: selected once the list has it. */
    fun setSelectedDevId(devId: String) {
        selectedDevId = devId.ifEmpty { null }
    }

    fun getDeviceList(): List<DeviceItemUIBean> = devices

    /** False when [data] is not selected and the selection is full. */
    fun checkSelectable(data: DeviceItemUIBean): Boolean =
        selected.any { sameItem(it, data) } || selected.size < MAX_SELECTED

    /** The page has no select-all control; its one caller only clears the flag (false). */
    fun setSelectAll(all: Boolean) {}

    /** Selects the device, or drops it when selected; false when the selection is full. */
    fun onDeviceClick(data: DeviceItemUIBean): Boolean {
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

    fun removeDevices() {
        if (selected.isEmpty()) return
        val chosen = ArrayList(selected)
        viewModel.confirmRemoveDevices(context, chosen) {
            view.showLoadingDialog()
            viewModel.removeDevices(chosen)
        }
    }

    fun moveToRoom(roomId: Long) {
        if (selected.isEmpty()) return
        view.showLoadingDialog()
        viewModel.moveDevicesToRoom(roomId, ArrayList(selected))
    }

    fun addToHome() {
        if (selected.isEmpty()) return
        view.showLoadingDialog()
        viewModel.addDevicesToHome(ArrayList(selected))
    }

    fun reload() {
        viewModel.loadAllDevices()
    }

    fun onDestroy() {
        selected.clear()
        devices.clear()
    }

    /** A new list: the devices still in it stay selected, and the page's device is selected the first time. */
    private fun showDevices(list: List<DeviceItemUIBean>) {
        val kept = ArrayList(list.filter { item -> selected.any { sameItem(it, item) } })
        selectedDevId?.let { devId ->
            list.firstOrNull { !it.isGroup && it.id == devId }?.let { if (!kept.contains(it)) kept.add(it) }
            selectedDevId = null
        }
        selected.clear()
        selected.addAll(kept)
        list.forEach { it.isSelect = kept.contains(it) }
        devices.clear()
        devices.addAll(list)
        view.refreshList()
        view.updateFilteredList(ArrayList(devices), true, selected.size < MAX_SELECTED)
        updateActions()
    }

    private fun onRemoved(removed: List<DeviceItemUIBean>) {
        devices.removeAll { item -> removed.any { sameItem(it, item) } }
        selected.removeAll { item -> removed.any { sameItem(it, item) } }
        view.refreshList()
        view.updateFilteredList(ArrayList(devices), true, true)
        updateActions()
    }

    /** Cards added to the home or devices moved to a room: the selection ends and the list is loaded again. */
    private fun onActionDone() {
        view.refreshList()
        selected.forEach { it.isSelect = false }
        selected.clear()
        reload()
        updateActions()
    }

    private fun updateActions() {
        val editing = selected.isNotEmpty()
        view.setDeleteEnabled(editing)
        val shared = selected.count { it.isShare }
        view.updateShareStatus(shared > 0, editing && shared == selected.size)
    }

    private fun sameItem(a: DeviceItemUIBean, b: DeviceItemUIBean): Boolean = a.id == b.id && a.isGroup == b.isGroup

    companion object {
        /** As on the batch management page. */
        const val MAX_SELECTED = 9
    }
}
