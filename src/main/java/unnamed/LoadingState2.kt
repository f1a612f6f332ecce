package unnamed

/** Loading indicator changes sent by an MVI view model. */
sealed class LoadingState2 {
    class Toggle(private val show: Boolean) : LoadingState2() {
        fun isShow(): Boolean = show
    }
}
