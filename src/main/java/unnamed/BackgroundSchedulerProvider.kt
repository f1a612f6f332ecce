package unnamed

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** The background (I/O) scheduler of the light scene store. */
object BackgroundSchedulerProvider {
    @JvmStatic
    fun io(): Scheduler = Schedulers.io()
}
