package unnamed

/** Log tags of the background-work code: "WM-" and the name, kept within Android's 23 characters. */
object LogTags {
    private const val PREFIX = "WM-"
    private const val MAX_TAG_LENGTH = 23
    private const val MAX_PREFIXED_TAG_LENGTH = MAX_TAG_LENGTH - PREFIX.length

    /** The background-work library's logger. */
    @JvmStatic
    fun get(): androidx.work.Logger = androidx.work.Logger.get()

    @JvmStatic
    fun tagWithPrefix(tag: String): String {
        return if (tag.length >= MAX_PREFIXED_TAG_LENGTH) {
            PREFIX + tag.substring(0, MAX_PREFIXED_TAG_LENGTH)
        } else {
            PREFIX + tag
        }
    }
}
