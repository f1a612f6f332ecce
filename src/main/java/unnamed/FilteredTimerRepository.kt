package unnamed

import com.calverex.smart.android.device.bean.AlarmTimerBean
import com.calverex.smart.timer.sdk.callback.IThingSmartResultCallback
import com.calverex.smart.timer.sdk.data.AbsTimerService

/** The timers of one task (taskName) of one device (devId), whatever id the list asks for. */
class FilteredTimerRepository(service: AbsTimerService, private val taskName: String?, private val devId: String) :
    TimerPageRepository(service, taskName) {

    override fun getListData(id: String, callback: IThingSmartResultCallback<MutableList<AlarmTimerBean?>?>) =
        mService.getTimerList(taskName, devId, getDeviceTypeEnum(devId), callback)
}
