package unnamed

/** No load is going on (LoadStateView shows the empty view when the page has nothing else to show). */
class EmptyState : ResultState() {
    override fun toString(): String = "Empty"
}
