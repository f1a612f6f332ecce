package unnamed

import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService

/**
 * 懒加载 homeId
 */
internal val HomeIdProvider = {
    val familyService = serviceOf<AbsFamilyService>()
    familyService?.currentHomeId ?: 0L
}
