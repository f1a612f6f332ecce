package unnamed

/** The app's used Java heap in MB, read once and kept until reset (-1.0 when it can't be read). */
object MemoryMonitor {
    private var usedMemory: Double? = null

    @JvmStatic
    fun getUsedMemory(): Double {
        usedMemory?.let { return it }
        val value = try {
            val runtime = Runtime.getRuntime()
            (runtime.totalMemory() - runtime.freeMemory()) / (1024.0 * 1024.0)
        } catch (e: Exception) {
            -1.0
        }
        usedMemory = value
        return value
    }

    /** The next reading measures anew. */
    @JvmStatic
    fun reset() {
        usedMemory = null
    }
}
