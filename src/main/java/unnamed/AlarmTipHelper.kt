package unnamed

import com.calverex.smart.android.base.utils.PreferencesUtil

/** Whether the user closed the alarm reminder service tip; cleared when the user logs out. */
object AlarmTipHelper {
    private const val KEY_TIP_CLOSED = "alarm_remind_tip_closed"

    @JvmStatic
    fun isTipClosed(): Boolean = PreferencesUtil.getBoolean(KEY_TIP_CLOSED, false)

    @JvmStatic
    fun markTipClosed() = PreferencesUtil.set(KEY_TIP_CLOSED, true)

    @JvmStatic
    fun clearAlarmTips() = PreferencesUtil.remove(KEY_TIP_CLOSED)
}
