package unnamed

/** A job state before completion: whether the job is active, and its list of handlers if any. */
internal interface Incomplete : NotCompleted {
    val isActive: Boolean
    val list: NodeList?
}
