/*
 * Tracks the home id recorded by the last markUpdated call so needsUpdate can report when the
 * current home id differs, for example stored 5 versus current 7.
 */
package unnamed

import com.calverex.security.vas.datasource.api.VasDataSourceService

object VasDataSourceGate {
    private val vasDataSource: VasDataSourceService = ServiceManager.getInstance()
        .findServiceByInterface(VasDataSourceService::class.java.name) as VasDataSourceService

    private var lastUpdateTime: Long = 0L

    fun needsUpdate(): Boolean {
        // Zero means never updated, so a home id of 0 keeps this true even after markUpdated.
        return lastUpdateTime == 0L || lastUpdateTime != vasDataSource.getHomeId()
    }

    fun markUpdated() {
        lastUpdateTime = vasDataSource.getHomeId()
    }

    fun reset() {
        lastUpdateTime = 0L
    }
}
