/*
 * Forwards device-ready and error callbacks to a replaceable IDeviceDataBusiness target;
 * setDelegate may be called at any time, and while the target is null both callbacks are silently
 * dropped.
 */
package unnamed

import com.calverex.smart.device.list.data.business.IDeviceDataBusiness
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean

class DeviceDataBusinessDelegate : IDeviceDataBusiness {
    private var delegate: IDeviceDataBusiness? = null

    fun setDelegate(delegate: IDeviceDataBusiness?) {
        this.delegate = delegate
    }

    override fun onDeviceReady(devices: List<DeviceBean>, groups: List<GroupBean>) {
        this.delegate?.onDeviceReady(devices, groups)
    }

    override fun onError(errorCode: String?, errorMsg: String?) {
        this.delegate?.onError(errorCode, errorMsg)
    }
}
