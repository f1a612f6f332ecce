package unnamed

/** Identity helpers for logs. */
object Verify {
    /** The object's identity hash in hex ("null" for none). */
    @JvmStatic
    fun identityOf(obj: Any?): String = DebugFormatter.hash(obj)
}
