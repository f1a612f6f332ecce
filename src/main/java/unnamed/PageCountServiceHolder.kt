/*
 * Fetches the page count service once, on first access; the result may be null.
 */
package unnamed

import com.calverex.smart.homepage.exposure.api.AbsPageCountService

object PageCountServiceHolder {
    val pageCountService: AbsPageCountService? by lazy {
        ServiceLocator.getService(AbsPageCountService::class.java.name) as AbsPageCountService?
    }
}
