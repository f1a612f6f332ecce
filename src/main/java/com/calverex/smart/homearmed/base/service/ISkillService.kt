/*
 * Deprecated service contract that loads skill parameters for a gid and an optional commodity
 * code, wrapped in a Resource.
 */
package com.calverex.smart.homearmed.base.service

import com.calverex.smart.homearmed.base.bean.Resource
import com.calverex.smart.homearmed.base.bean.skill.SkillParam

@Deprecated("deprecated in favor of VAS")
interface ISkillService : IService {
    suspend fun getSkillParams(
        gid: Long,
        commodityCode: String?
    ): Resource<ArrayList<SkillParam>>
}
