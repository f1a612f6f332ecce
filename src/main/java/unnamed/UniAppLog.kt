package unnamed

/** The mini app container's log under the name MiniApp calls it by: the same log as MiniAppLogger. */
object UniAppLog {
    @JvmStatic
    fun debug(tag: String, msg: String) = MiniAppLogger.debug(tag, msg)

    @JvmStatic
    fun info(tag: String, msg: String) = MiniAppLogger.info(tag, msg)

    @JvmStatic
    fun error(tag: String, msg: String) = MiniAppLogger.error(tag, msg)
}
