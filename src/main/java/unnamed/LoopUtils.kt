package unnamed

import java.util.concurrent.TimeUnit

/** Day counts of the scene editor's dates. */
object LoopUtils {
    /** Whole days from the time (epoch milliseconds) until now; negative for a time in the future. */
    @JvmStatic
    fun elapsedDays(time: Long): Long = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - time)
}
