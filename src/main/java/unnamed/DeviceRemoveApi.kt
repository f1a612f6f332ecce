package unnamed

import com.calverex.smart.commonbiz.api.callback.IDeviceRemovedResultCallback
import com.calverex.smart.commonbiz.bean.DeviceRemovedBean
import com.calverex.smart.device.list.api.data.IDeviceRemoveApi
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.api.IResultCallback
import java.util.Collections

/**
 * Removes the device list's devices and groups through the SDK: a group is dismissed, a device of
 * the home removed, a device shared with the user dropped from the shares received. An item whose
 * device is not known, or whose group id is not a number, is not sent and counts as failed. Once
 * every item has its answer the callback gets the counts (onRemoveCounts), then the failed items (onRemoveFinished).
 */
class DeviceRemoveApi : IDeviceRemoveApi {

    override fun removeDevices(list: List<DeviceRemovedBean>, callback: IDeviceRemovedResultCallback) {
        val failed = Collections.synchronizedList(ArrayList<DeviceRemovedBean>())
        var pending = list.size
        if (pending == 0) {
            callback.onRemoveCounts(0, 0)
            callback.onRemoveFinished(failed)
            return
        }
        val lock = Any()
        fun done(item: DeviceRemovedBean, success: Boolean) {
            if (!success) failed.add(item)
            val last = synchronized(lock) { --pending == 0 }
            if (last) {
                callback.onRemoveCounts(list.size - failed.size, failed.size)
                callback.onRemoveFinished(ArrayList(failed))
            }
        }
        for (item in list) {
            val answer = object : IResultCallback {
                override fun onSuccess() = done(item, true)

                override fun onError(code: String?, error: String?) {
                    logInfo("DeviceRemoveApi => ${item.devOrGroupId} not removed: $code $error")
                    done(item, false)
                }
            }
            val id = item.devOrGroupId
            if (item.isGroup) {
                val groupId = id?.toLongOrNull()
                if (groupId == null) done(item, false) else ThingHomeSdk.newGroupInstance(groupId).dismissGroup(answer)
                continue
            }
            val device = if (id.isNullOrEmpty()) null else ThingHomeSdk.getDataInstance().getDeviceBean(id)
            when {
                device == null -> done(item, false)
                device.isShare -> DeviceSdkHelper.getDeviceSharePlugin()?.shareInstance?.removeReceivedDevShare(id, answer)
                    ?: done(item, false)
                else -> ThingHomeSdk.newDeviceInstance(id).removeDevice(answer)
            }
        }
    }
}
