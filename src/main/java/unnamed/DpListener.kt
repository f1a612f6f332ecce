package unnamed

import com.calverex.smart.sdk.api.IDevListener

/** A device listener that hears only the device's data point reports. */
abstract class DpListener : IDevListener {
    abstract override fun onDpUpdate(devId: String, dpStr: String)

    override fun onRemoved(devId: String?) {}

    override fun onStatusChanged(devId: String?, online: Boolean) {}

    override fun onNetworkStatusChanged(devId: String?, status: Boolean) {}

    override fun onDevInfoUpdate(devId: String?) {}
}
