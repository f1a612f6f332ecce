package unnamed

import com.calverex.smart.dpcore.datasource.IDataSourceManager

/**
 * The container's IDataSourceManager: a provider asks for a source by its supplier class and gets
 * the one the container shares, made (and kept across reloads) on first request.
 */
class DatasourceManager(private val registry: DataSourceRegistry) : IDataSourceManager {

    override fun <S, F> getDataSource(clazz: Class<out ShareDataSourceSupplier<S, F>>): DataSourceHandle<S, F> {
        return registry.find(clazz) ?: registry.shareToWhiteList(clazz.getDeclaredConstructor().newInstance())
    }
}
