package unnamed

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** The background executor that camera frames are analysed on. */
object ExecutorPool {
    private val pool: Executor by lazy { Executors.newSingleThreadExecutor() }

    @JvmStatic
    fun executor(): Executor = pool
}
