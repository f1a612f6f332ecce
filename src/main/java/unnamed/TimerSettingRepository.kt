/*
 * Implements the timer-setting repository by handing each call to the AbsTimerService given to the
 * constructor, reached here through the base class as mService. Creating and editing a timer pass
 * the caller's builder and callback straight through. Deleting is sent as a status update with the
 * DELETE enum. Device, group, product, schema and timezone lookups return whatever the service
 * returns, so the nullability of each result is the service's. Timer notice support and deletion
 * work out their type argument from the device id, so callers only pass devId.
 */
package unnamed

import android.annotation.SuppressLint
import com.calverex.smart.android.ble.IThingBleManager
import com.calverex.smart.android.device.bean.SchemaBean
import com.calverex.smart.android.device.builder.ThingTimerBuilder
import com.calverex.smart.device.timer.bean.BleTimerUTCBean
import com.calverex.smart.home.sdk.constant.TimerUpdateEnum
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean
import com.calverex.smart.sdk.bean.ProductBean
import com.calverex.smart.timer.sdk.callback.IThingSmartResultCallback
import com.calverex.smart.timer.sdk.data.AbsTimerService
import com.calverex.smart.timer.sdk.repository.api.AbsTimerRepository
import com.calverex.smart.timer.sdk.repository.api.ITimerSettingRepository

class TimerSettingRepository(mService: AbsTimerService) : AbsTimerRepository(mService), ITimerSettingRepository {

    override fun addNewTimer(builder: ThingTimerBuilder, callback: IThingSmartResultCallback<String>) {
        mService.addTimer(builder, callback)
    }

    @SuppressLint("CheckTODO")
    override fun getUTCTimerList(
        devId: String,
        timerIds: List<String?>?,
        callback: IThingSmartResultCallback<BleTimerUTCBean?>
    ) {
        TODO("not implemented")
    }

    override fun updateTimer(builder: ThingTimerBuilder, callback: IThingSmartResultCallback<Boolean?>) {
        mService.updateTimer(builder, callback)
    }

    override fun deleteTimer(devId: String, timerId: String, callback: IThingSmartResultCallback<Boolean?>) {
        // Deletion has no call of its own. The single id is wrapped in a one-element list, and the
        // device type is derived from devId through getDeviceTypeEnum before the request is made.
        mService.updateTimerStatus(devId, getDeviceTypeEnum(devId), listOf(timerId), TimerUpdateEnum.DELETE, callback)
    }

    override fun getDeviceBean(id: String): DeviceBean? {
        return mService.getDeviceBean(id)
    }

    /**
     * Group ids are Long here, unlike the String ids used for devices and products, and the result
     * may be null.
     */
    override fun getCacheGroupBean(groupId: Long): GroupBean? {
        return mService.getGroupBean(groupId)
    }

    override fun getProductBean(id: String?): ProductBean? {
        return mService.getProductBean(id)
    }

    @SuppressLint("CheckTODO")
    override fun getBleManager(): IThingBleManager {
        TODO("not implemented")
    }

    override fun isSupportTimerNotice(devId: String, callback: IThingSmartResultCallback<Boolean?>) {
        // The timer type sent to the service comes from getTimerTypeEnum(devId), so callers only
        // supply the device id.
        mService.isSupportTimerNotice(devId, getTimerTypeEnum(devId), callback)
    }

    override fun updateDevTimeZone(devId: String) {
        mService.updateDevTimeZone(devId)
    }

    override fun getSchema(id: String): Map<String, SchemaBean>? {
        return mService.getSchema(id)
    }

    override fun getTimezoneId(): String {
        // Returns the service's timezoneId property as it is, with no conversion.
        return mService.timezoneId
    }

    override fun updateTimeZone(
        timezoneId: String,
        callback: IThingSmartResultCallback<Boolean>?
    ) {
        // The callback is optional and is passed on unchanged; returning the call's Unit result
        // just ends the method.
        return mService.updateTimeZone(timezoneId, callback)
    }

}
