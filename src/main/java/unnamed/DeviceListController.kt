package unnamed

import androidx.fragment.app.FragmentActivity
import com.calverex.smart.device.list.api.bean.ClientDpUiBean
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean
import com.calverex.smart.device.list.api.bean.ui.HomeUIHideTip
import com.calverex.smart.device.list.api.ui.IDeviceListController

/**
 * The device list's controller in its config: it hands each call to the controller the list's
 * page attaches (DeviceProviderInitializer); before one is attached the calls do nothing.
 */
class DeviceListController : IDeviceListController, DeviceListControllerHost {

    /**
     * Volatile so that a controller attached on one thread is seen by calls made on another.
     */
    @Volatile
    private var controller: IDeviceListController? = null

    /**
     * A second attach replaces the first, and later calls go to the newest controller.
     */
    override fun attachController(controller: IDeviceListController) {
        this.controller = controller
    }

    override fun addActivity(activity: FragmentActivity) { controller?.addActivity(activity) }

    /**
     * Null until a controller is attached.
     */
    override fun getActivity(): FragmentActivity? = controller?.activity

    override fun refreshList() { controller?.refreshList() }

    override fun hideEmptyView() { controller?.hideEmptyView() }

    override fun showDeviceOffline(item: HomeItemUIBean) { controller?.showDeviceOffline(item) }

    override fun showDeviceUpdate(item: HomeItemUIBean) { controller?.showDeviceUpdate(item) }

    override fun showDeviceHidden(item: HomeItemUIBean) { controller?.showDeviceHidden(item) }

    override fun showDeviceMenu(item: HomeItemUIBean) { controller?.showDeviceMenu(item) }

    override fun showDeviceGroup(item: HomeItemUIBean) { controller?.showDeviceGroup(item) }

    override fun showDeviceRename(item: HomeItemUIBean) { controller?.showDeviceRename(item) }

    override fun dismissLoading() { controller?.dismissLoading() }

    /**
     * Like every other forwarding method, this does nothing while no controller is attached.
     */
    override fun updateDeviceDp(item: HomeItemUIBean, dpBean: ClientDpUiBean) { controller?.updateDeviceDp(item, dpBean) }

    override fun removeDevice(item: HomeItemUIBean) { controller?.removeDevice(item) }

    override fun showHideTip(homeUIHideTip: HomeUIHideTip?) { controller?.showHideTip(homeUIHideTip) }

    override fun updateHideTip(isOnline: Boolean?, homeUIHideTip: HomeUIHideTip?) { controller?.updateHideTip(isOnline, homeUIHideTip) }

    override fun moveDeviceToTop(item: HomeItemUIBean) { controller?.moveDeviceToTop(item) }

    override fun setEditMode(isEditMode: Boolean) { controller?.setEditMode(isEditMode) }
}
