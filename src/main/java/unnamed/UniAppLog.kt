package unnamed

/** The mini app container's log under the name MiniApp calls it by: the same log as Logger6. */
object UniAppLog {
    @JvmStatic
    fun debug(tag: String, msg: String) = Logger6.debug(tag, msg)

    @JvmStatic
    fun info(tag: String, msg: String) = Logger6.info(tag, msg)

    @JvmStatic
    fun error(tag: String, msg: String) = Logger6.error(tag, msg)
}
