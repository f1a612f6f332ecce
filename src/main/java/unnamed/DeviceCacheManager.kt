package unnamed

import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean

/** The light scenes' view of the home's device cache, and their mesh publishes. */
object DeviceCacheManager {
    @JvmStatic
    val instance: DeviceCacheManager
        get() = this

    /** The cached device of this id, or null when the home holds none. */
    @JvmStatic
    fun getDevice(devId: String?): DeviceBean? = devId?.let { ThingHomeSdk.getDataInstance().getDeviceBean(it) }

    /** Whether a light scene can take the group: the cache holds at least one of its devices (an empty group sets no light). */
    fun isSelectable(group: GroupBean): Boolean = group.deviceBeans.orEmpty().any { getDevice(it.devId) != null }

    /** Sends data points (JSON) to a mesh node of the mesh. */
    fun publish(meshId: String, nodeId: String, category: String, dps: String, callback: IResultCallback?) =
        ThingHomeSdk.newBlueMeshDeviceInstance(meshId).publishDps(nodeId, category, dps, callback)

    /** Sends data points (JSON) to a mesh group (by its local id) of the mesh. */
    @JvmStatic
    fun publishGroupDps(meshId: String, localId: String, category: String, dps: String, callback: IResultCallback?) =
        ThingHomeSdk.newBlueMeshDeviceInstance(meshId).publishGroupDps(localId, category, dps, callback)
}
