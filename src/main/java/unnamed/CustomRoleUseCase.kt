/*
 * Each method hands FamilyRepository.request an API name, the home id, the class to parse the
 * answer as, and, for the calls that send fields, a block adding post fields. The Flow that
 * request returns goes straight to the caller.
 */
package unnamed

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.family.base.bean.ThingResult
import com.calverex.smart.family.main.model.IFamilyCustomRoleUseCase
import kotlinx.coroutines.flow.Flow

/** A home's custom roles on the cloud. */
class CustomRoleUseCase : IFamilyCustomRoleUseCase {
    /**
     * One repository per use case instance, shared by all four calls.
     */
    private val repository = FamilyRepository()

    override fun roleInfo(homeId: Long): Flow<ThingResult<IFamilyCustomRoleUseCase.RoleInfo?>> =
        repository.request("thing.m.location.role.list", homeId, IFamilyCustomRoleUseCase.RoleInfo::class.java)

    /**
     * Boolean::class.javaObjectType gives java.lang.Boolean, not the primitive class, matching the
     * nullable Boolean? result; addRole does the same with Long.
     */
    override fun updateRoleName(homeId: Long, roleId: Long, roleName: String): Flow<ThingResult<Boolean?>> =
        repository.request("thing.m.location.role.name.update", homeId, Boolean::class.javaObjectType) {
            putPostData("roleId", roleId)
            putPostData("roleName", roleName)
        }

    override fun addRole(homeId: Long, roleId: Long?, roleName: String?, resourceListJson: String?): Flow<ThingResult<Long?>> =
        repository.request("thing.m.location.role.add", homeId, Long::class.javaObjectType) {
            putPostData("roleName", roleName)
            putPostData("resourceList", resourceListJson)
        }

    override fun deleteRole(homeId: Long, roleId: Long): Flow<ThingResult<Boolean?>> =
        repository.request("thing.m.location.role.delete", homeId, Boolean::class.javaObjectType) {
            putPostData("roleId", roleId)
        }
}
