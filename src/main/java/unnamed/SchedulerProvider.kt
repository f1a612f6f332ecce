package unnamed

import android.os.Handler
import android.os.Looper
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * The app's main (UI) thread as an Rx scheduler.
 */
object SchedulerProvider {
    private val main: Scheduler by lazy {
        val handler = Handler(Looper.getMainLooper())
        Schedulers.from { command -> handler.post(command) }
    }

    @JvmStatic
    fun mainThread(): Scheduler = main

    @JvmStatic
    fun io(): Scheduler = Schedulers.io()

    /** One background thread: a task's steps run there one at a time (a video's save). */
    @JvmStatic
    fun scheduler(): Scheduler = Schedulers.single()
}
