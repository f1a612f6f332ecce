package unnamed

import java.io.Closeable
import java.util.concurrent.atomic.AtomicBoolean

/** One local device search; open from [init] until [close]. */
class DeviceSearcher private constructor() : Closeable {
    private val open = AtomicBoolean(true)

    val isOpen: Boolean get() = open.get()

    override fun close() {
        open.set(false)
    }

    companion object {
        @JvmStatic
        fun init(): DeviceSearcher = DeviceSearcher()
    }
}
