package unnamed

import com.calverex.smart.device.restart.bean.DeviceTimerWrapperBean
import com.calverex.smart.device.restart.business.IDeviceRestartResultListener
import com.calverex.smart.device.restart.sdk.business.IDeviceRestartResultListener as DeviceListener

/**
 * The restart pages' access to a device's reboot protocol (DeviceRestartManager): the pages'
 * listeners of a device hear every answer of that device, whichever page asked.
 */
class RestartRepository private constructor() {

    private val listeners = HashMap<String, MutableList<IDeviceRestartResultListener>>()
    private val bridges = HashMap<String, DeviceListener>()

    private fun each(devId: String, action: (IDeviceRestartResultListener) -> Unit) {
        listeners[devId]?.toList()?.forEach(action)
    }

    fun registerListener(devId: String, listener: IDeviceRestartResultListener) {
        val list = listeners.getOrPut(devId) { ArrayList() }
        if (!list.contains(listener)) list.add(listener)
        if (bridges.containsKey(devId)) return
        val bridge = object : DeviceListener {
            override fun onAddSuccess(list: List<String>?) = each(devId) { it.onAddSuccess(list) }
            override fun onUpdateSuccess() = each(devId) { it.onUpdateSuccess() }
            override fun onRestartSuccess() = each(devId) { it.onRestartSuccess() }
            override fun onQuerySuccess(list: List<DeviceTimerWrapperBean>?) = each(devId) { it.onQuerySuccess(list) }
            override fun onDeleteSuccess() = each(devId) { it.onDeleteSuccess() }
            override fun onError(code: String?, error: String?) = each(devId) { it.onError(code, error) }
        }
        bridges[devId] = bridge
        DeviceRestartManager.getInstance().addResultListener(devId, bridge)
    }

    fun unregisterListener(devId: String, listener: IDeviceRestartResultListener) {
        val list = listeners[devId] ?: return
        list.remove(listener)
        if (list.isEmpty()) {
            listeners.remove(devId)
            bridges.remove(devId)?.let { DeviceRestartManager.getInstance().removeResultListener(devId, it) }
        }
    }

    /** params: "rebootType" query (the device's timers) or immediate (restart now). */
    fun requestReboot(devId: String, params: Map<String, String>) {
        DeviceRestartManager.getInstance().sendRequest(devId, params)
    }

    /** Registers listener for devId's answers, then sends the request (params as in requestReboot). */
    fun requestRebootInfo(devId: String, params: Map<String, Any?>, listener: IDeviceRestartResultListener) {
        registerListener(devId, listener)
        DeviceRestartManager.getInstance().sendRequest(devId, params)
    }

    /** A restart is the owner's: the user's own devices (not one shared with the user) can be restarted. */
    fun isRestartSupported(devId: String): Boolean {
        val bean = DeviceCacheAccessor.getInstance().getDeviceManager().getDeviceBean(devId) ?: return false
        return !bean.isShare
    }

    companion object {
        private val shared by lazy { RestartRepository() }

        @JvmStatic
        fun getInstance(): RestartRepository = shared
    }
}
