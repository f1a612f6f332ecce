package unnamed

import java.util.concurrent.atomic.AtomicInteger

/** Page ids: a new number each call, counting up from 100 (a mini app's first id is 99 until one is bound). */
object PageIdGenerator {
    private val next = AtomicInteger(100)

    @JvmStatic
    fun generate(reason: String?): Int {
        val id = next.getAndIncrement()
        UniAppLog.debug("PageIdGenerator", "page id $id for $reason")
        return id
    }
}
