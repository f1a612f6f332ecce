/*
 * An abstract contract for the alarm of the current home, which subclasses resolve through the
 * callback given to setAlarmDataCallback. The voice switches return nothing, while cancelling,
 * deleting and both queries answer later through the security SDK's result callback.
 */
package com.calverex.security.alarm.service

import com.calverex.security.alarm.bean.AlarmActionResultBean
import com.calverex.security.alarm.bean.AlarmDetailBean
import com.calverex.security.alarm.callback.IThingSecurityResultCallback
import com.calverex.security.alarm.listener.ISecurityAlarmDataCallback
import unnamed.BaseService
import unnamed.AlarmCancelOption

/** The alarm going on in the current home (the home the data callback names). */
abstract class AbsSecurityAlarmService : BaseService() {
    abstract fun setAlarmDataCallback(callback: ISecurityAlarmDataCallback)
    abstract fun enableAlarm()
    abstract fun disableAlarm()
    abstract fun performAlarmAction(action: AlarmCancelOption, callback: IThingSecurityResultCallback<Boolean>)
    abstract fun queryAlarmActionResult(callback: IThingSecurityResultCallback<AlarmActionResultBean>)
    /**
     * ids carries message ids joined by commas, which the implementation splits on ','.
     */
    abstract fun removeAlarms(ids: String, callback: IThingSecurityResultCallback<Boolean>)
    abstract fun queryAlarmDetail(callback: IThingSecurityResultCallback<AlarmDetailBean>)
}
