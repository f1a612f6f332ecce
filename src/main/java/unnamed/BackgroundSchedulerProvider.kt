package unnamed

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * The Rx scheduler for blocking work (network, disk).
 */
object BackgroundSchedulerProvider {
    @JvmStatic
    fun io(): Scheduler = Schedulers.io()

    /** The scheduler for timed and computing work (timers, counters). */
    @JvmStatic
    fun background(): Scheduler = Schedulers.computation()

    /** One background thread for the cloud player's commands, run in the order they are given. */
    @JvmStatic
    fun scheduler(): Scheduler = Schedulers.single()
}
