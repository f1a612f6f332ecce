package unnamed

/** Loading indicator changes sent by an MVI view model. */
sealed class MviLoadingState {
    class Toggle(private val show: Boolean) : MviLoadingState() {
        fun isShow(): Boolean = show
    }
}
