package unnamed

/** An object's identity for the scene editor's logs: its hash, "null" for none. */
fun Any?.logId(): String = DebugFormatter.hash(this)
