package unnamed

/** Keeps a page's listeners together so they live as long as the page. */
class ListenerHolder {
    private val listeners = mutableListOf<Any>()

    fun add(listener: Any) {
        listeners.add(listener)
    }

    fun clear() {
        listeners.clear()
    }
}
