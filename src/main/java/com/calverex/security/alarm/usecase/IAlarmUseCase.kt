/*
 * The repository contract behind the alarm page, with each call answering later through the
 * security SDK's result callback.
 */
package com.calverex.security.alarm.usecase

import com.calverex.security.alarm.bean.AlarmActionResultBean
import com.calverex.security.alarm.bean.AlarmDetailBean
import com.calverex.security.alarm.callback.IThingSecurityResultCallback
import unnamed.AlarmCancelOption

interface IAlarmUseCase {
    /** Where the alarm page's data comes from and its actions go. */
    interface IRepository {
        /**
         * One call covers switching the voice both on and off and reports a result, whereas the
         * service's enableAlarm and disableAlarm return none.
         */
        fun setAlarmEnabled(on: Boolean, callback: IThingSecurityResultCallback<Boolean>)
        fun executeAlarmAction(action: AlarmCancelOption, callback: IThingSecurityResultCallback<Boolean>)
        fun getAlarmActionResult(callback: IThingSecurityResultCallback<AlarmActionResultBean>)
        fun removeAlarms(ids: String, callback: IThingSecurityResultCallback<Boolean>)
        fun getAlarmDetail(callback: IThingSecurityResultCallback<AlarmDetailBean>)
    }
}
