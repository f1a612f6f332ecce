/*
 * Property delegate that looks up PackageSkillService in ServiceLocator by the interface's class
 * name and casts the result. It repeats the lookup on every read.
 */
package unnamed

import androidx.lifecycle.ViewModel
import com.calverex.smart.homearmed.alarm.api.PackageSkillService
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class PackageSkillServiceProvider : ReadOnlyProperty<ViewModel, PackageSkillService> {
    override fun getValue(thisRef: ViewModel, property: KProperty<*>): PackageSkillService {
        return ServiceLocator.findServiceByInterface(PackageSkillService::class.java.name) as PackageSkillService
    }
}
