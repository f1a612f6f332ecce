package unnamed

/** An object's short name for logs: its class's simple name and identity hash, e.g. "RoomInfoChangeListener@1b2c3d". */
object DebugFormatter {
    @JvmStatic
    fun format(obj: Any?): String =
        if (obj == null) "null" else obj.javaClass.simpleName + "@" + Integer.toHexString(System.identityHashCode(obj))
}
