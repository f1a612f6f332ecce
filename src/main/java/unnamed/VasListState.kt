package unnamed

/**
 * A paged list's state (the pages name it ListState<bean, row>; the beans are the rows' source): the load state, the last load's
 * result (SuccessResult, FailureResult, LoadingState), the rows, and whether the list's end is
 * reached (hasMore: the first commit's LoadListDataState calls it endReached; the pages end the
 * load-more when it is true).
 */
class VasListState<T, I>(
    state: ResultState,
    private val result: ResultState,
    private val rows: List<I>,
    private val endReached: Boolean
) : VasLoadState(state, rows.isEmpty()) {
    fun result(): ResultState = result

    fun list(): List<I> = rows

    fun hasMore(): Boolean = endReached
}
