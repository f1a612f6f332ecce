/*
 * Builds a ThingTimerBuilder from the editor's AlarmTimerBean and passes it to the repository.
 * Each async answer is turned into a call on the editor's ICallback. The owner id and device type
 * are chosen the same way for every request. A null callback makes every outcome silent.
 */
package com.calverex.smart.timer.usecase.impl

import com.calverex.smart.android.device.bean.AlarmTimerBean
import com.calverex.smart.android.device.bean.SchemaBean
import com.calverex.smart.android.device.builder.ThingTimerBuilder
import com.calverex.smart.android.device.enums.TimerDeviceTypeEnum
import com.calverex.smart.timer.sdk.callback.IThingSmartResultCallback
import com.calverex.smart.timer.sdk.repository.api.ITimerSettingRepository
import com.calverex.smart.timer.usecase.api.ITimerSettingUseCase

/**
 * The timer editor on a repository: a group's timer (groupId positive) is kept under the group's id,
 * any other under the device's; the outcome goes to the callback.
 */
class TimerSettingUseCase(
    private val repository: ITimerSettingRepository,
    private val callback: ITimerSettingUseCase.ICallback?
) : ITimerSettingUseCase {

    /**
     * groupId 42 with devId "abc" gives "42"; groupId 0 gives "abc". Zero and negative values both
     * mean a device.
     */
    private fun ownerId(devId: String?, groupId: Long): String? = if (groupId > 0) groupId.toString() else devId

    /**
     * Copies every field the cloud needs, so the builder matches the bean as it is at call time.
     */
    private fun builder(taskName: String?, devId: String?, groupId: Long, timer: AlarmTimerBean) = ThingTimerBuilder()
        .setDevId(ownerId(devId, groupId))
        .setTimerId(timer.timerId)
        .setCategory(taskName)
        .setTime(timer.time)
        .setLoops(timer.loops)
        .setActions(timer.value)
        .setAliasName(timer.aliasName)
        .setAppPush(timer.isAppPush)
        .setStatus(timer.status)
        .setDeviceType(if (groupId > 0) TimerDeviceTypeEnum.GROUP else TimerDeviceTypeEnum.DEVICE)

    /**
     * A null owner skips the repository and returns null.
     */
    override fun getSchema(devId: String?, groupId: Long): Map<String, SchemaBean>? =
        ownerId(devId, groupId)?.let { repository.getSchema(it) }

    /**
     * The bean passed in is changed and then handed back, so the caller's own reference sees the
     * new ids.
     */
    override fun addNewTimer(taskName: String?, devId: String?, groupId: Long, timer: AlarmTimerBean) {
        repository.addNewTimer(builder(taskName, devId, groupId, timer), object : IThingSmartResultCallback<String> {
            override fun onSuccess(result: String?) {
                // Both the timer id and the group id take the new id, since TimerUseCase later
                // deletes and switches timers by group id.
                timer.timerId = result
                timer.groupId = result
                callback?.addNewTimerSuccess(timer)
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
                callback?.error(errorCode, errorMessage.orEmpty())
            }
        })
    }

    override fun updateTimer(devId: String?, groupId: Long, timer: AlarmTimerBean) {
        // No category is sent on update.
        repository.updateTimer(builder(null, devId, groupId, timer), object : IThingSmartResultCallback<Boolean> {
            // The Boolean is ignored: any success answer reports the timer as updated.
            override fun onSuccess(result: Boolean?) {
                callback?.updateSuccess(timer)
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
                callback?.error(errorCode, errorMessage.orEmpty())
            }
        })
    }

    override fun isSupportTimerNotice(devId: String?) {
        repository.isSupportTimerNotice(devId, object : IThingSmartResultCallback<Boolean> {
            override fun onSuccess(result: Boolean?) {
                // A null result counts as unsupported.
                callback?.supportTimerNotice(result == true)
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
                // A failure is reported as no support, not as an error.
                callback?.supportTimerNotice(false)
            }
        })
    }

    override fun checkDeviceNull(devId: String?) {
        // A null devId skips the lookup and answers deviceIsNull.
        val device = devId?.let { repository.getDeviceBean(it) }
        if (device == null) callback?.deviceIsNull() else callback?.deviceNotNull(device)
    }

    override fun getTimezoneId(): String? = repository.timezoneId

    override fun updateTimeZone(timezoneId: String?, callback: IThingSmartResultCallback<Boolean>?) {
        // The use case's own callback is bypassed here.
        repository.updateTimeZone(timezoneId, callback)
    }
}
