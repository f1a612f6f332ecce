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

        @JvmStatic
        fun getInstance(): EventDispatcher = instance
    }
}
