package unnamed

/** Whether a log upload also dumps the memory and the threads' stacks (both off until set). */
class DumpConfig {
    var isDumpMemory: Boolean = false
    var isDumpThreadStack: Boolean = false

    companion object {
        private val instance = DumpConfig()

        fun getInstance(): DumpConfig = instance
    }
}
