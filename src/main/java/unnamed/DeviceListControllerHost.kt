package unnamed

import com.calverex.smart.device.list.api.ui.IDeviceListController

/** A device list controller that hands its calls to the controller attached by the list's page. */
interface DeviceListControllerHost {

    fun attachController(controller: IDeviceListController)
}
