/*
 * Looks up devices and groups through the scene service obtained from PluginManager, and derives
 * local online status from them. The service is resolved once, on first use, and reused by every
 * lookup. Group status combines the group's device list with the per-device check, which may
 * consult a parent device's state.
 */
package unnamed

import com.calverex.sdk.core.PluginManager
import com.calverex.smart.scene.api.ISceneService
import com.calverex.smart.scene.api.IThingNewScenePlugin
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean

object DeviceSceneHelper {
    /**
     * Kotlin lazy defaults to synchronized mode, so concurrent first calls resolve the service
     * only once.
     */
    private val sceneServiceDelegate: Lazy<ISceneService> = lazy {
        PluginManager.service(IThingNewScenePlugin::class.java).sceneServiceInstance()
    }

    fun getSceneService(): ISceneService {
        return sceneServiceDelegate.value
    }

    fun queryDeviceById(deviceId: String, callback: IThingDataCallback<DeviceBean?>) {
        getSceneService().i().queryDevice(deviceId, callback)
    }

    fun getDeviceById(deviceId: String): DeviceBean? {
        return getSceneService().i().getDevice(deviceId)
    }

    fun getGroupDevices(groupId: Long): List<DeviceBean>? {
        return getSceneService().i().r(groupId)
    }

    fun allGroupDevicesLocalOnline(groupId: Long): Boolean {
        val devices = getGroupDevices(groupId)
        var allOnline = false
        // A missing or empty device list yields false. For example, a group whose three devices
        // are all online yields true, but one offline device makes it false.
        if (devices != null && !devices.isEmpty()) {
            allOnline = devices.all { isDeviceOnline(it) }
        }
        return allOnline
    }

    fun getGroupById(groupId: Long): GroupBean? {
        return getSceneService().i().q(groupId)
    }

    // A device with a known parent (communication) device reports the parent's local online state.
    fun isDeviceOnline(device: DeviceBean): Boolean {
        val communicationId = device.communicationId
        val parentDevice = if (communicationId != null) getDeviceById(communicationId) else null
        // If the communicationId names no known device, the device's own isLocalOnline is used
        // instead.
        return if (parentDevice != null) parentDevice.isLocalOnline else device.isLocalOnline
    }
}
