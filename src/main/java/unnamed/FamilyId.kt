package unnamed

import androidx.lifecycle.p
import com.calverex.smart.commonbiz.api.family.AbsFamilyService

private val serviceLazy = lazy {
    ServiceLocator.get(
        AbsFamilyService::class.java.name
    ) as AbsFamilyService?
}

private val familyService: AbsFamilyService?
    get() = serviceLazy.value

val p.gid: Long
    get() {
        // Yields 0L when the family service lookup returned null.
        return familyService?.currentHomeId ?: 0L
    }
