/*
 * Reuses char buffers through a synchronized stack capped by total pooled length; obtain pops the
 * latest recycled array or allocates 128 chars.
 */
package unnamed

object CharArrayPool {
    private val maxPoolSize = runCatching {
        System.getProperty("kotlinx.serialization.json.pool.size").toIntOrNull()
    }.getOrNull() ?: 1048576
    private val pool = ArrayDeque<CharArray>()
    private var pooledSize = 0

    fun recycle(array: CharArray) {
        synchronized(this) {
            // Drops the array once the total would reach the cap, e.g. 1048500 pooled plus 100
            // reaches 1048576.
            if (array.size + pooledSize >= maxPoolSize) return

            pooledSize += array.size
            pool.addLast(array)
        }
    }

    fun obtain(): CharArray = synchronized(this) {
        val last = pool.removeLastOrNull()
        if (last != null) pooledSize -= last.size
        last 
    } ?: CharArray(128)
}
