package unnamed

/** The key a prefetched answer is kept under in a mini app's store. */
object CacheKeys {
    @JvmStatic
    fun buildKey(identify: String, miniAppId: String?): String = "prefetch_${miniAppId}_$identify"
}
