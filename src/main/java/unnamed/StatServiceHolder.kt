/*
 * Lazily looks up the StatService once through the ServiceLocator, keyed by class name.
 */
package unnamed

import com.calverex.smart.statapi.StatService

object StatServiceHolder {
    @JvmStatic
    val statService: StatService? by lazy {
        ServiceLocator.getInstance().get(StatService::class.java.getName()) as StatService?
    }
}
