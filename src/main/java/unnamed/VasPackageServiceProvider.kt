/*
 * Property delegate that looks up VasPackageService in ServiceLocator by the interface's class
 * name and casts the result. It repeats the lookup on every read.
 */
package unnamed

import androidx.lifecycle.ViewModel
import com.calverex.security.vas.skill.api.VasPackageService
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class VasPackageServiceProvider : ReadOnlyProperty<ViewModel, VasPackageService> {
    override fun getValue(thisRef: ViewModel, property: KProperty<*>): VasPackageService {
        return ServiceLocator.findServiceByInterface(VasPackageService::class.java.name) as VasPackageService
    }
}
