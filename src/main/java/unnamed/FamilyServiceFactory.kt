package unnamed

import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService

/**
 * 获取家庭服务，服务不存在时返回 null
 */
fun FamilyServiceFactory(): AbsFamilyService?
        = serviceOf(AbsFamilyService::class)
