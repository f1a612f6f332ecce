package unnamed

/** Lets a panel's start go on once an add-on has taken its binding. */
fun interface StartFlow {
    fun start()
}
