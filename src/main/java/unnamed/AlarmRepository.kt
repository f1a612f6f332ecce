/*
 * Implements the alarm use case's repository by delegating to an AbsSecurityAlarmService, one
 * service call per method. The action, result, removal and detail methods pass the caller's
 * callback through unchanged, so their results arrive however the service reports them.
 * setAlarmEnabled maps its flag to enableAlarm or disableAlarm.
 */
package unnamed

import com.calverex.security.alarm.bean.AlarmActionResultBean
import com.calverex.security.alarm.bean.AlarmDetailBean
import com.calverex.security.alarm.callback.IThingSecurityResultCallback
import com.calverex.security.alarm.service.AbsSecurityAlarmService
import com.calverex.security.alarm.usecase.IAlarmUseCase

class AlarmRepository(private val alarmService: AbsSecurityAlarmService) : IAlarmUseCase.IRepository {

    override fun setAlarmEnabled(on: Boolean, callback: IThingSecurityResultCallback<Boolean>) {
        if (on) {
            alarmService.enableAlarm()
        } else {
            alarmService.disableAlarm()
        }
    }

    override fun executeAlarmAction(action: AlarmCancelOption, callback: IThingSecurityResultCallback<Boolean>) {
        alarmService.performAlarmAction(action, callback)
    }

    override fun getAlarmActionResult(callback: IThingSecurityResultCallback<AlarmActionResultBean>) {
        alarmService.queryAlarmActionResult(callback)
    }

    /**
     * ids is handed to the service as one string; it is not split or checked here.
     */
    override fun removeAlarms(ids: String, callback: IThingSecurityResultCallback<Boolean>) {
        alarmService.removeAlarms(ids, callback)
    }

    override fun getAlarmDetail(callback: IThingSecurityResultCallback<AlarmDetailBean>) {
        alarmService.queryAlarmDetail(callback)
    }
}
