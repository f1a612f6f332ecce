package unnamed

import java.util.concurrent.atomic.AtomicInteger

/** A count the mini app pages read when made (their performance mode); nothing in the tree counts it up yet. */
object PageSequence {
    private val counter = AtomicInteger(0)

    @JvmStatic
    fun getCounter(): AtomicInteger = counter
}
