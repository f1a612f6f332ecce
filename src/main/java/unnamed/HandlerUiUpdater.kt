package unnamed

import android.os.Handler
import android.os.Looper
import com.calverex.smart.commonbiz.api.OnDeviceStatusListener
import com.calverex.smart.commonbiz.api.OnGroupStatusListener
import com.calverex.smart.device.list.api.ui.IUIUpdater

/** Redraws the device list (on the hub's thread) when a device or group of the home reports. */
class HandlerUiUpdater(looper: Looper, private val uiUpdater: IUIUpdater) : OnDeviceStatusListener, OnGroupStatusListener {
    private val handler = Handler(looper)

    private fun redraw() {
        handler.post { uiUpdater.updateUI(false) }
    }

    override fun onDevInfoUpdate(devId: String?) = redraw()

    override fun onDpUpdate(devId: String?, dps: String?) = redraw()

    override fun onStatusChanged(devId: String?, online: Boolean) = redraw()

    override fun onGroupInfoUpdate(groupId: Long) = redraw()

    override fun onDpUpdate(groupId: Long, dps: String?) = redraw()
}
