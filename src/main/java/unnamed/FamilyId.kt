/*
 * Looks up the family service once, lazily; gid gives the current home id, or 0 when no service is
 * found.
 */
package unnamed

import androidx.lifecycle.ViewModel
import com.calverex.smart.commonbiz.api.family.AbsFamilyService

private val serviceLazy = lazy {
    ServiceLocator.get(
        AbsFamilyService::class.java.name
    ) as AbsFamilyService?
}

private val familyService: AbsFamilyService?
    get() = serviceLazy.value

val ViewModel.gid: Long
    get() {
        return familyService?.currentHomeId ?: 0L
    }
