package unnamed

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * The Rx scheduler for blocking work (network, disk).
 */
object SchedulerProvider2 {
    @JvmStatic
    fun io(): Scheduler = Schedulers.io()

    /** The scheduler for timed and computing work (timers, counters). */
    @JvmStatic
    fun background(): Scheduler = Schedulers.computation()
}
