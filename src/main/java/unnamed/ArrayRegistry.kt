package unnamed

/**
 * A mini app's unique code: "<miniprogramId>_<channelId>", its id and the channel (version line)
 * it is opened on. A code without both parts gives null.
 */
object ArrayRegistry {
    class UniqueCodeInfo(private val miniprogramId: String, private val channelId: String) {
        fun getMiniprogramId(): String = miniprogramId

        fun getChannelId(): String = channelId
    }

    private val registered = java.util.concurrent.CopyOnWriteArraySet<String>()

    /** Keeps the mini programs' codes that the home's widget cards hold. */
    @JvmStatic
    fun register(vararg codes: String) {
        registered.addAll(codes)
    }

    @JvmStatic
    fun parseUniqueCode(uniqueCode: String): UniqueCodeInfo? {
        val index = uniqueCode.indexOf('_')
        if (index <= 0 || index == uniqueCode.length - 1) return null
        return UniqueCodeInfo(uniqueCode.substring(0, index), uniqueCode.substring(index + 1))
    }
}
