package unnamed

/**
 * What the phone's music apps play, as the notification listener reports it: the app that last
 * started playing and the last track text ("title - artist"); a stop clears the text.
 */
object MusicReporter {
    @Volatile
    private var playerPackage: String? = null

    @Volatile
    private var info: String? = null

    @JvmStatic
    fun reportStart(packageName: String) {
        playerPackage = packageName
    }

    @JvmStatic
    fun reportInfo(text: String?) {
        info = text
    }

    @JvmStatic
    fun reportStop() {
        info = null
    }

    @JvmStatic
    fun currentInfo(): String? = info

    @JvmStatic
    fun getPlayerPackageName(): String? = playerPackage
}
