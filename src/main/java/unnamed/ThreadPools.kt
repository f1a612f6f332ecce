/*
 * Builds the cached pool, the single-thread executor and the main Handler lazily, and wraps them
 * in three schedulers (pool, serial and main) that all the named accessors return. Delayed work
 * for the pool or the serial thread waits on the main Handler and then moves to its executor.
 * Named loopers are kept in a map, so each name starts only one HandlerThread.
 */
package unnamed

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.calverex.smart.asynclib.schedulers.Scheduler
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * The app's shared threads: a cached pool for background work, a single thread for ordered
 * tasks, the main thread, and named looper threads (one per name, shared by all who ask for it).
 */
object ThreadPools {

    private fun factory(prefix: String): ThreadFactory {
        val count = AtomicInteger()
        // Each factory has its own counter, so threads are named thing-pool-1, thing-pool-2 and so
        // on; daemon threads do not keep the JVM from exiting.
        return ThreadFactory { r -> Thread(r, "$prefix-${count.incrementAndGet()}").apply { isDaemon = true } }
    }

    private val pool: ExecutorService by lazy { Executors.newCachedThreadPool(factory("thing-pool")) }
    private val serial: ExecutorService by lazy { Executors.newSingleThreadExecutor(factory("thing-serial")) }
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    private val loopers = ConcurrentHashMap<String, Looper>()

    private class ExecutorScheduler(private val executor: Executor) : Scheduler {
        override fun execute(runnable: Runnable) = executor.execute(runnable)

        override fun executeDelayed(runnable: Runnable, delayMillis: Long) {
            // The delay is timed on the main thread's queue, so a busy main thread also holds back
            // the background task.
            mainHandler.postDelayed({ executor.execute(runnable) }, delayMillis)
        }
    }

    private val mainScheduler: Scheduler = object : Scheduler {
        override fun execute(runnable: Runnable) {
            // On the main thread the task runs at once, inline, ahead of queued messages; from any
            // other thread it is posted.
            if (Looper.myLooper() == Looper.getMainLooper()) runnable.run() else mainHandler.post(runnable)
        }

        override fun executeDelayed(runnable: Runnable, delayMillis: Long) {
            mainHandler.postDelayed(runnable, delayMillis)
        }
    }

    private val poolScheduler: Scheduler by lazy { ExecutorScheduler(pool) }
    private val serialScheduler: Scheduler by lazy { ExecutorScheduler(serial) }

    /**
     * Starts the pools now rather than on first use.
     */
    @JvmStatic
    fun init() {
        // Reading the lazy properties forces their creation.
        pool
        serial
    }

    @JvmStatic
    fun getInstance(): ThreadPools = this

    fun postDelayed(runnable: Runnable, delayMillis: Long) {
        mainHandler.postDelayed(runnable, delayMillis)
    }

    fun executeDelayed(runnable: Runnable, delayMillis: Long) {
        poolScheduler.executeDelayed(runnable, delayMillis)
    }

    /**
     * Renamed for the JVM because its default getter would clash with getExecutor() below, which
     * also has no parameters but returns another type.
     */
    @get:JvmName("executorProperty")
    val executor: Executor get() = pool

    /**
     * All the executor accessors here return the same cached pool.
     */
    @JvmStatic
    fun getExecutor(): ExecutorService = pool

    @JvmStatic
    fun executor(): Executor = pool

    @JvmStatic
    fun getDefaultExecutor(): Executor = pool

    @JvmStatic
    fun ioExecutor(): ExecutorService = pool

    @JvmStatic
    fun requestExecutor(): Executor = pool

    @JvmStatic
    fun commonExecutor(): Executor = pool

    @JvmStatic
    fun backgroundExecutor(): Executor = pool

    @JvmStatic
    fun getBackgroundExecutor(): Executor = pool

    /**
     * Runs tasks on the main thread.
     */
    @JvmStatic
    fun mainThreadExecutor(): Executor = Executor { mainScheduler.execute(it) }

    @JvmStatic
    fun callbackExecutor(): Executor = mainThreadExecutor()

    /**
     * These accessors all return the one pool scheduler.
     */
    @JvmStatic
    fun io(): Scheduler = poolScheduler

    @JvmStatic
    fun background(): Scheduler = poolScheduler

    @JvmStatic
    fun getScheduler(): Scheduler = poolScheduler

    @JvmStatic
    fun scheduler(): Scheduler = poolScheduler

    @JvmStatic
    fun workerScheduler(): Scheduler = poolScheduler

    @JvmStatic
    fun taskScheduler(): Scheduler = poolScheduler

    /**
     * One thread, tasks in the order given.
     */
    @JvmStatic
    fun idleScheduler(): Scheduler = serialScheduler

    @JvmStatic
    fun mainThread(): Scheduler = mainScheduler

    @JvmStatic
    fun mainScheduler(): Scheduler = mainScheduler

    @JvmStatic
    fun resultScheduler(): Scheduler = mainScheduler

    /**
     * The looper of the thread of that name, started on first request and shared afterwards.
     */
    @JvmStatic
    fun getShareLooper(name: String): Looper = loopers[name] ?: synchronized(loopers) {
        // A hit is read without the lock; a miss takes the lock and checks again, so two callers
        // asking for a new name at once start just one thread.
        loopers.getOrPut(name) {
            // getLooper waits until the started thread has prepared its looper, so the returned
            // Looper is ready to use.
            HandlerThread(name).apply { start() }.looper
        }
    }

    @JvmStatic
    fun looper(name: String): Looper = getShareLooper(name)

    @JvmStatic
    fun getLooper(name: String): Looper = getShareLooper(name)

    @JvmStatic
    fun createLooper(name: String): Looper = getShareLooper(name)
}
