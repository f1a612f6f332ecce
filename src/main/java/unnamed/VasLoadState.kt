package unnamed

/**
 * A value-added service page's load state (the pages and LoadStateView name it LoadState; the
 * first commit's unnamed.LoadState is another class, the SUCCESS/ERROR/LOADING enum): what is going
 * on (LoadingState, FailureResult, or EmptyState when nothing is) and whether it concerns the whole
 * page (nothing else to show) or only what is already shown.
 */
open class VasLoadState(val state: ResultState, val isMainState: Boolean) {
    /** A reload of a page that already shows something (the pull-to-refresh spinner). */
    fun isRefreshing(): Boolean = state is LoadingState && state.refresh && !isMainState
}
