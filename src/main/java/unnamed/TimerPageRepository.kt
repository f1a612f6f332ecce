/*
 * Serves alarm timer data for a page by passing most requests through to the timer service held by
 * the base repository. Deleting is expressed as a status update with TimerUpdateEnum.DELETE, so it
 * goes through the same path as other status changes. That path resolves the device type from the
 * id on each call. Listing uses the task name given at construction and a fixed device type.
 */
package unnamed

import android.annotation.SuppressLint

import com.calverex.smart.android.ble.IThingBleManager
import com.calverex.smart.android.device.bean.AlarmTimerBean
import com.calverex.smart.android.device.bean.SchemaBean
import com.calverex.smart.android.device.enums.TimerDeviceTypeEnum
import com.calverex.smart.device.timer.bean.BleTimerUTCBean
import com.calverex.smart.home.sdk.constant.TimerUpdateEnum
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean
import com.calverex.smart.timer.sdk.callback.IThingSmartResultCallback
import com.calverex.smart.timer.sdk.data.AbsTimerService
import com.calverex.smart.timer.sdk.repository.api.AbsTimerRepository
import com.calverex.smart.timer.sdk.repository.api.ITimerRepository

open class TimerPageRepository(
    service: AbsTimerService,
    private val taskName: String?
) : AbsTimerRepository(service), ITimerRepository<AlarmTimerBean> {

    override fun getDeviceBean(id: String): DeviceBean? = mService.getDeviceBean(id)

    /**
     * Deletion reuses updateTimerStatus, so it gets the same per-id device type lookup.
     */
    override fun deleteTimers(
        devId: String,
        ids: List<String?>,
        callback: IThingSmartResultCallback<Boolean?>
    ) = updateTimerStatus(devId, ids, TimerUpdateEnum.DELETE, callback)

    @SuppressLint("CheckTODO")
    override fun getUTCTimerList(
        devId: String,
        timerIds: List<String?>?,
        callback: IThingSmartResultCallback<BleTimerUTCBean?>
    ): Unit = TODO("Not yet implemented")

    /**
     * Groups are looked up by a numeric id, while devices use a string id.
     */
    override fun getCacheGroupBean(id: Long): GroupBean? = mService.getGroupBean(id)

    @SuppressLint("CheckTODO")
    override fun getBleManager(): IThingBleManager =
        TODO("Not yet implemented")

    /**
     * The device type is looked up by getDeviceTypeEnum for the given id every time, rather than
     * being fixed.
     */
    override fun updateTimerStatus(
        id: String,
        idList: List<String?>,
        enum: TimerUpdateEnum,
        callback: IThingSmartResultCallback<Boolean?>
    ) = mService.updateTimerStatus(
        id,
        getDeviceTypeEnum(id),
        idList,
        enum,
        callback
    )

    override fun getSchema(id: String): MutableMap<String?, SchemaBean?>? {
        return mService.getSchema(id)
    }

    /**
     * The list is fetched for the constructor's taskName, which may be null, and always with
     * TimerDeviceTypeEnum.DEVICE, whatever the id refers to.
     */
    override fun getListData(
        id: String,
        callback: IThingSmartResultCallback<MutableList<AlarmTimerBean?>?>
    ) = mService.getTimerList(taskName, id, TimerDeviceTypeEnum.DEVICE, callback)

}
