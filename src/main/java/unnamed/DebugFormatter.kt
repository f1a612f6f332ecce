package unnamed

/** An object's short name for logs: its class's simple name and identity hash, e.g. "RoomInfoChangeListener@1b2c3d". */
object DebugFormatter {
    @JvmStatic
    fun format(obj: Any?): String =
        if (obj == null) "null" else obj.javaClass.simpleName + "@" + Integer.toHexString(System.identityHashCode(obj))

    /** An object's identity hash in hex ("null" for none). */
    @JvmStatic
    fun hash(obj: Any?): String = if (obj == null) "null" else Integer.toHexString(System.identityHashCode(obj))

    /** The same identity hash, as the scene home's service logs it. */
    @JvmStatic
    fun hexAddress(obj: Any?): String = hash(obj)

    /** The same identity hash, as the sort page logs it. */
    @JvmStatic
    fun objectHash(obj: Any?): String = hash(obj)

    /** [hash] under the offline dialog's name. */
    @JvmStatic
    fun getHexHashCode(obj: Any?): String = hash(obj)
}
