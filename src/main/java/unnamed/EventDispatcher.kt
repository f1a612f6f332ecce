package unnamed

import java.util.concurrent.CopyOnWriteArrayList

/** The app's numbered-event channel: post(what, data) hands the event to every listener added. */
class EventDispatcher private constructor() {

    private val listeners = CopyOnWriteArrayList<(Int, Any?) -> Unit>()

    fun addListener(listener: (Int, Any?) -> Unit) {
        listeners.add(listener)
    }

    fun post(what: Int, data: Any?) {
        listeners.forEach { it(what, data) }
    }

    companion object {
        private val instance = EventDispatcher()
        private val main by lazy { android.os.Handler(android.os.Looper.getMainLooper()) }

        /** Runs the task off the main thread, on the app's pool. */
        @JvmStatic
        fun execute(task: Runnable) = ThreadPools.executor().execute(task)

        /** Runs the task on the main thread. */
        @JvmStatic
        fun post(task: Runnable) {
            main.post(task)
        }

        /** Runs the task on the main thread: at once when called there, else posted. */
        @JvmStatic
        fun runOnMain(task: Runnable) {
            if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) task.run() else main.post(task)
        }

        @JvmStatic
        fun getInstance(): EventDispatcher = instance
    }
}
