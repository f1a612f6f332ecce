package unnamed

/** An object's tag in log lines (FamilyScheduleModuleApp's "...@tag"): its identity hash in hex. */
val Any.dbg: String
    get() = Integer.toHexString(System.identityHashCode(this))
