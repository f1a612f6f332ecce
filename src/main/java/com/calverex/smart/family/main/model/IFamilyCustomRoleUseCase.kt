package com.calverex.smart.family.main.model

import com.calverex.smart.family.base.bean.ThingResult
import com.calverex.smart.home.sdk.bean.CustomRoleBean
import kotlinx.coroutines.flow.Flow

/**
 * A home's custom roles: list them, add one, rename one, delete one. Each request is a flow of one
 * result.
 */
interface IFamilyCustomRoleUseCase {

    /** A home's custom roles and how many it may hold. */
    class RoleInfo {
        var roleCreateLimit: Int = 0
        var roleList: List<CustomRoleBean>? = null
    }

    fun roleInfo(homeId: Long): Flow<ThingResult<RoleInfo?>>

    /** Renames a role. */
    fun updateRoleName(homeId: Long, roleId: Long, roleName: String): Flow<ThingResult<Boolean?>>

    /** Adds a role with its name and resources (a JSON list); a role id is not sent for a new role. */
    fun addRole(homeId: Long, roleId: Long?, roleName: String?, resourceListJson: String?): Flow<ThingResult<Long?>>

    /** Deletes a role. */
    fun deleteRole(homeId: Long, roleId: Long): Flow<ThingResult<Boolean?>>
}
