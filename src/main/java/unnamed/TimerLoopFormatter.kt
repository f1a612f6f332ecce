package unnamed

import android.content.Context
import com.example.smarthome.R

object TimerLoopFormatter {
    /** loops: seven 0/1 flags, Sunday first; no day is "once", all seven "every day". */
    @JvmStatic
    fun formatLoops(context: Context, loops: String?): String {
        if (loops.isNullOrEmpty() || !loops.contains('1')) return context.getString(R.string.timer_once)
        if (loops == "1111111") return context.getString(R.string.timer_every_day)
        val names = context.resources.getStringArray(R.array.timer_week_days)
        return loops.mapIndexedNotNull { i, c -> if (c == '1') names.getOrNull(i) else null }.joinToString(" ")
    }
}
