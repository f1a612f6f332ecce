package unnamed

/** A list screen's state: the list (null before the first result) and whether its end is reached. */
abstract class BaseListState<T>(initialState: ResultState) : ListState(initialState) {
    private var list: MutableList<T>? = null
    private var endReached = false

    fun list(): MutableList<T>? = list

    fun writeList(list: MutableList<T>?) {
        this.list = list
    }

    fun endReached(): Boolean = endReached

    fun writeEndReached(endReached: Boolean) {
        this.endReached = endReached
    }
}
