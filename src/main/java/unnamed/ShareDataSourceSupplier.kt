package unnamed

/**
 * A value the providers of one container share (e.g. the page callbacks of its pager). The value
 * S is made on first use and kept until the container resets it; F is the type of the key the
 * container may share it under.
 */
abstract class ShareDataSourceSupplier<S, F> {

    private var value: S? = null

    /** Makes the shared value. */
    protected abstract fun create(): S

    @Synchronized
    fun get(): S? {
        if (value == null) {
            value = create()
        }
        return value
    }

    /** Drops the value, so the next get() makes a new one. */
    @Synchronized
    fun reset() {
        value = null
    }
}

/** The handle a container gives out for a shared data source: the supplier itself. */
typealias DataSourceHandle<S, F> = ShareDataSourceSupplier<S, F>
