/*
 * Adapts an AbsTimerService to ITimerRepository for AlarmTimerBean by routing list, status and
 * delete requests to the service. The target id is fixed at construction: a positive group id
 * replaces devId with that id's decimal string, so later calls address the group instead of the
 * device. Service calls use this stored id rather than the devId argument from the caller.
 * taskName is passed on unchanged to timer list queries.
 */
package unnamed

import android.annotation.SuppressLint
import com.calverex.smart.android.ble.IThingBleManager
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.device.bean.AlarmTimerBean
import com.calverex.smart.android.device.bean.SchemaBean
import com.calverex.smart.device.timer.bean.BleTimerUTCBean
import com.calverex.smart.home.sdk.constant.TimerUpdateEnum
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean
import com.calverex.smart.timer.sdk.callback.IThingSmartResultCallback
import com.calverex.smart.timer.sdk.data.AbsTimerService
import com.calverex.smart.timer.sdk.repository.api.AbsTimerRepository
import com.calverex.smart.timer.sdk.repository.api.ITimerRepository

open class AlarmTimerRepository(
    mService: AbsTimerService,
    private val taskName: String?,
    mDevId: String,
    mGroupId: Long,
) : AbsTimerRepository(mService), ITimerRepository<AlarmTimerBean> {

    private val TAG = "NewDpTimerRepository"

    private var devId: String = mDevId
    private var groupId: Long = mGroupId

    /**
     * A missing group or device bean is only passed to L.e, and construction carries on either
     * way.
     */
    init {
        // For example, mGroupId 1024 makes devId "1024", while 0 or a negative value keeps mDevId.
        if (mGroupId > 0) {
            if (mService.getGroupBean(groupId) == null) {
                L.e(TAG, groupId.toString() + " is not exit")
            }
            devId = groupId.toString()
        } else {
            if (mService.getDeviceBean(devId) == null) {
                L.e(TAG, devId + " is not exit")
            }
        }
    }

    override fun deleteTimers(
        devId: String,
        ids: List<String>,
        callback: IThingSmartResultCallback<Boolean>,
    ) {
        // Delete is an updateTimerStatus call with TimerUpdateEnum.DELETE, so it targets the same
        // stored id as any other status change.
        updateTimerStatus(this.devId, ids, TimerUpdateEnum.DELETE, callback)
    }

    @SuppressLint("CheckTODO")
    override fun getBleManager(): IThingBleManager {
        TODO("Not yet implemented")
    }

    override fun getCacheGroupBean(groupId: Long): GroupBean? {
        return mService.getGroupBean(groupId)
    }

    override fun getDeviceBean(groupId: String): DeviceBean? {
        return mService.getDeviceBean(groupId)
    }

    override fun getListData(
        gwid: String,
        callback: IThingSmartResultCallback<List<AlarmTimerBean>>,
    ) {
        // gwid is not read here; the query uses the stored devId and the device type derived from
        // it.
        mService.getTimerList(
            taskName, devId, getDeviceTypeEnum(devId), callback
        )
    }

    override fun getSchema(id: String): Map<String, SchemaBean>? {
        return mService.getSchema(id)
    }

    @SuppressLint("CheckTODO")
    override fun getUTCTimerList(
        devId: String,
        timerIds: List<String>?,
        callback: IThingSmartResultCallback<BleTimerUTCBean>,
    ) {
        TODO("Not yet implemented")
    }

    override fun updateTimerStatus(
        devId: String,
        ids: List<String>,
        status: TimerUpdateEnum,
        callback: IThingSmartResultCallback<Boolean>,
    ) {
        // The ids and status are passed through as given, and the stored this.devId is the target.
        mService.updateTimerStatus(
            this.devId, getDeviceTypeEnum(devId), ids, status, callback
        )
    }
}
