package unnamed

import android.content.Context

/**
 * Whether the arm view may open the alarm page while the home is alarming. The tree's other openers of route
 * securityAlarming open it whenever an alarm is on, and no line names a case that refuses, so it is allowed.
 */
object AlarmingPolicy {
    fun isAllowed(context: Context): Boolean = true
}
