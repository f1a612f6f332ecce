package unnamed

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.device.bean.AlarmTimerBean

/** Records the timer editor's actions (by code: 1 a timer named, 2 a timer saved) in the app log. */
object TimerTracker {
    private const val TAG = "Timer_track"

    @JvmStatic
    fun track(name: String, code: Int) {
        L.i(TAG, "track $code name=$name")
    }

    @JvmStatic
    fun track(timer: AlarmTimerBean, code: Int) {
        L.i(TAG, "track $code timer=${timer.timerId} time=${timer.time} loops=${timer.loops}")
    }
}
