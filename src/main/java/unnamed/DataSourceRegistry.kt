package unnamed

/**
 * The shared data sources of one container, by key (by default the supplier's class name). Those
 * put on the white list keep their values across reloads; the others are reset on each reload.
 */
class DataSourceRegistry {

    private val sources = LinkedHashMap<String, ShareDataSourceSupplier<*, *>>()
    private val whiteList = HashSet<String>()

    /** Drops every source (the container is destroyed). */
    @Synchronized
    fun clear() {
        sources.clear()
        whiteList.clear()
    }

    /** Resets the values of the sources not on the white list (the container reloads). */
    @Synchronized
    fun resetValues() {
        sources.forEach { (key, source) -> if (!whiteList.contains(key)) source.reset() }
    }

    /** Shares the supplier under its class name. */
    fun <S, F> share(supplier: ShareDataSourceSupplier<S, F>): DataSourceHandle<S, F> =
        share(supplier.javaClass.name, supplier)

    /** Shares the supplier under key; a source already shared under it is kept and returned. */
    @Synchronized
    @Suppress("UNCHECKED_CAST")
    fun <S, F> share(key: String, supplier: ShareDataSourceSupplier<S, F>): DataSourceHandle<S, F> =
        sources.getOrPut(key) { supplier } as DataSourceHandle<S, F>

    /** Shares the supplier under its class name, kept across reloads. */
    fun <S, F> shareToWhiteList(supplier: ShareDataSourceSupplier<S, F>): DataSourceHandle<S, F> =
        shareToWhiteList(supplier.javaClass.name, supplier)

    /** Shares the supplier under key, kept across reloads. */
    @Synchronized
    fun <S, F> shareToWhiteList(key: String, supplier: ShareDataSourceSupplier<S, F>): DataSourceHandle<S, F> {
        whiteList.add(key)
        return share(key, supplier)
    }

    /** The source shared under the class's name, or null. */
    @Synchronized
    @Suppress("UNCHECKED_CAST")
    fun <S, F> find(clazz: Class<out ShareDataSourceSupplier<S, F>>): DataSourceHandle<S, F>? =
        sources[clazz.name] as DataSourceHandle<S, F>?
}
