package unnamed

/** Told when one of the account's other terminals has been logged out. */
interface TerminalChangeListener {
    fun onTerminalRemoved()
}
