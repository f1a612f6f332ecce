/*
 * A function object that looks up the home data service through serviceOf, used as a lazy
 * initializer.
 */
package unnamed

import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.homepage.api.AbsHomeDataService

/**
 * Lazy initializer that resolves the [AbsHomeDataService].
 */
internal object HomeDataServiceProvider : () -> AbsHomeDataService? {
    override fun invoke(): AbsHomeDataService? {
        return serviceOf(AbsHomeDataService::class)
    }
}
