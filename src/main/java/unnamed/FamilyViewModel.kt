package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.family.base.bean.ThingResult
import com.calverex.smart.family.bean.CustomRole
import com.calverex.smart.family.bean.HomeRoleInfoBean
import com.calverex.smart.family.main.view.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The role a new member is invited with: the inviter's own role (which roles may be given), the
 * chosen role (0 member, 1 administrator, -1 a custom role) and the family's custom roles.
 */
class FamilyViewModel(application: Application) : AndroidViewModel(application) {

    private var homeId: Long = 0
    private var inviterRole: Int = 0
    private var selectedRole: Int = ROLE_MEMBER
    private var customRole: CustomRole? = null
    private var roleInfo: HomeRoleInfoBean? = null
    private val roleLiveData = MutableLiveData<Int>()
    private var defaultAccount: String? = null

    fun loadHome(homeId: Long) {
        this.homeId = homeId
    }

    /** Starts an invitation: the chosen role begins as a common member unless one is given. */
    fun initRole(inviterRole: Int, customRole: CustomRole?, roleInfo: HomeRoleInfoBean?) {
        this.inviterRole = inviterRole
        this.customRole = customRole
        this.selectedRole = if (customRole != null) ROLE_CUSTOM else ROLE_MEMBER
        if (roleInfo != null) {
            this.roleInfo = roleInfo
        }
        roleLiveData.value = selectedRole
    }

    fun selectRole(role: Int, customRole: CustomRole?) {
        selectedRole = role
        this.customRole = if (role == ROLE_CUSTOM) customRole else null
        roleLiveData.value = selectedRole
    }

    fun getRoleId(): Int = selectedRole

    fun getCustomRole(): CustomRole? = customRole

    fun getCustomRoleCode(): Long? = customRole?.roleId

    /** The inviter's role: an owner (2) may also hand out the administrator role. */
    fun getAccount(): Int = inviterRole

    /** The chosen role. */
    fun getPhoneMail(): Int = selectedRole

    fun getRoleNames(): List<CustomRole> = roleInfo?.roleList ?: emptyList()

    fun getRoleText(): String {
        val context = getApplication<Application>()
        return when (selectedRole) {
            ROLE_ADMIN -> context.getString(R.string.j2)
            ROLE_OWNER -> context.getString(R.string.p2)
            ROLE_CUSTOM -> customRole?.roleName ?: ""
            else -> context.getString(R.string.S)
        }
    }

    fun getRoleLiveData(): LiveData<Int> = roleLiveData

    /**
     * The family's role data. The platform stand-in keeps no custom roles, so the family's own
     * list is what this view model already holds.
     */
    fun getRoleInfoFlow(): Flow<ThingResult<HomeRoleInfoBean>> = flow {
        if (homeId == 0L) {
            emit(ThingResult.Failure(null, "no family"))
        } else {
            emit(ThingResult.Success(roleInfo ?: HomeRoleInfoBean().apply { roleList = ArrayList() }))
        }
    }

    /** The roles the picker offers beside member and administrator: the family's custom roles. */
    fun getRoleOptions(): List<CustomRole> = getRoleNames()

    /** The account an invitation starts from (the add-member page hands the user's own). */
    fun bindDefaultAccount(account: String?) {
        defaultAccount = account
    }

    /** Takes the current family as the one invited to, when none was given. */
    fun loadFamily() {
        if (homeId == 0L) {
            homeId = serviceOf<AbsFamilyService>()?.currentHomeId ?: 0L
        }
    }

    fun setRoleInfo(info: HomeRoleInfoBean) {
        roleInfo = info
    }

    fun setHomeId(homeId: Long) {
        this.homeId = homeId
    }

    /** The family's role data; the platform stand-in keeps no custom roles, so the list starts empty. */
    fun loadRoles() {
        if (homeId != 0L && roleInfo == null) {
            roleInfo = HomeRoleInfoBean().apply { roleList = ArrayList() }
        }
    }

    /** The role data once loaded (null before). */
    fun getRoleCache(): HomeRoleInfoBean? = roleInfo

    fun getRoles(): List<CustomRole>? = roleInfo?.roleList

    /** A member's page: the viewer's role and the member's current role and custom role. */
    fun prepareRoleSelection(viewerRole: Int, memberRole: Int, customRole: CustomRole?) {
        inviterRole = viewerRole
        selectRole(memberRole, customRole)
    }

    fun updateRole(role: Int, customRole: CustomRole?) = selectRole(role, customRole)

    companion object {
        private const val ROLE_CUSTOM = -1
        private const val ROLE_MEMBER = 0
        private const val ROLE_ADMIN = 1
        private const val ROLE_OWNER = 2
    }
}
