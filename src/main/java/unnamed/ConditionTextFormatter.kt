package unnamed

import android.content.Context
import com.calverex.smart.scene.business.R

/** Texts the scene pages show for a condition's values. */
object ConditionTextFormatter {
    private val weekdays = intArrayOf(
        R.string.sunday, R.string.monday, R.string.tuesday, R.string.wednesday,
        R.string.thursday, R.string.friday, R.string.saturday,
    )

    /** A timer's repeat (one '0'/'1' a weekday, Sunday first) as the chosen days' names, e.g. "Monday, Friday". */
    @JvmStatic
    fun formatCondition(context: Context, loops: String): String =
        loops.take(weekdays.size).withIndex().filter { it.value == '1' }
            .joinToString(", ") { context.getString(weekdays[it.index]) }
}
