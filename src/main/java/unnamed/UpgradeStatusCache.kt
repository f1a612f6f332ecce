package unnamed

import com.calverex.smart.home.sdk.callback.IThingDeviceUpgradeStatusCallback
import java.util.concurrent.ConcurrentHashMap

/** The latest firmware upgrade status each device of the home reported, by device id. */
class UpgradeStatusCache {

    private val statuses = ConcurrentHashMap<String, IThingDeviceUpgradeStatusCallback.UpgradeStatusEnum>()

    fun updateStatus(devId: String?, otaStatus: Int) {
        updateStatusEnum(devId, IThingDeviceUpgradeStatusCallback.UpgradeStatusEnum.to(otaStatus))
    }

    fun updateStatusEnum(devId: String?, status: IThingDeviceUpgradeStatusCallback.UpgradeStatusEnum?) {
        if (devId == null) return
        if (status == null) statuses.remove(devId) else statuses[devId] = status
    }
}
