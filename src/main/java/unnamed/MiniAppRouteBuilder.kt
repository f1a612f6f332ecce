package unnamed

/** Where a mini app is opened from: its entry code or its url. */
class MiniAppRouteBuilder private constructor() {
    var entryCode: String? = null
        private set
    var url: String? = null
        private set

    fun fromEntryCode(entryCode: String) = apply { this.entryCode = entryCode }

    fun fromUrl(url: String) = apply { this.url = url }

    companion object {
        @JvmStatic
        fun create() = MiniAppRouteBuilder()
    }
}
