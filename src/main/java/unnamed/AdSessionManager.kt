package unnamed

/** What the ads did in this user session: how often each pop-up ad was shown. */
class AdSessionManager private constructor() {

    private val shownTimes = HashMap<Long, Int>()

    @Synchronized
    fun recordShown(adId: Long) {
        shownTimes[adId] = (shownTimes[adId] ?: 0) + 1
    }

    @Synchronized
    fun shownTimes(adId: Long): Int = shownTimes[adId] ?: 0

    /** A new session (a login): nothing shown yet. */
    @Synchronized
    fun reset() {
        shownTimes.clear()
    }

    companion object {
        private val instance = AdSessionManager()

        @JvmStatic
        fun getInstance(): AdSessionManager = instance
    }
}
