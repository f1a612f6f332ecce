package unnamed

import java.util.concurrent.Executors

/** Runs the launcher widget's work one task at a time, off the main thread. */
object WidgetTaskExecutor {
    private val executor = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun execute(task: Runnable) {
        executor.execute(task)
    }
}
