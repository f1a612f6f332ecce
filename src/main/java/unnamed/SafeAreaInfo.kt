package unnamed

/** The insets, in dp, that a mini app's page keeps clear of the system bars. */
class SafeAreaInfo(val top: Int, val left: Int, val right: Int, val bottom: Int)
