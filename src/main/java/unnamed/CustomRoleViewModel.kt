/*
 * Backs a role detail screen. loadFromIntent reads the home id, role type and an optional JSON
 * role into fields, then builds the rows that items publishes. Later edits (rename, resource
 * picking) find an ArrowItemBean by its string key, change its value in place and assign the same
 * list back to the LiveData so observers are notified. Network calls go through a lazily created
 * use case whose flows post loading, success and error states. A nonzero mHomeId from
 * loadFromIntent is needed before save, update or rename do anything, and newRole decides whether
 * a rename stays local or is sent.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.calverex.smart.family.base.bean.NetRequestState
import com.calverex.smart.family.base.bean.ThingResult
import com.calverex.smart.family.main.model.IFamilyCustomRoleUseCase
import com.calverex.smart.family.main.view.R
import com.calverex.smart.home.sdk.bean.CustomRoleBean
import com.calverex.smart.theme.R as ThemeR
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispec.list.bean.IUIItemBean
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 *
 * Custom role detail view model
 *
 */
class CustomRoleViewModel(private val application: Application) : FamilyPageViewModel(application) {

    /**
     * Lazy, so the use case is only created the first time a network call reads service.
     */
    private val serviceLazy = lazy {
        CustomRoleUseCase()
    }

    private val service: IFamilyCustomRoleUseCase
        get() = serviceLazy.value

    /**
     * Stays null for preset roles opened without a role extra, and is replaced whole when an
     * existing role is reloaded in onResourceSelected.
     */
    var roleBean: CustomRoleBean? = null

    // new role
    var newRole = false
        /**
         * Only loadFromIntent sets this; it can be true only when roleType is -1.
         */
        private set

    // 0 and 1: preset roles, -1: role described by roleBean
    private var roleType = 0

    // set once the role's data has been changed
    var resourceChanged = false

    /**
     * Mutable backing list kept private; outside code only sees the read-only items.
     */
    private val itemsData = StateLiveData<List<IUIItemBean>>()
    val items: LiveData<List<IUIItemBean>> = itemsData

    /**
     * Only updated for new roles, in updateResourceCell, so it stays unset for existing or preset
     * roles.
     */
    val hasResources = StateLiveData<Boolean>()

    /**
     * Reads the home, role type and role from the intent and builds the list
     */
    fun loadFromIntent(intent: Intent?) {
        // A null intent leaves the fields as they were; missing extras give home id 0 and role
        // type 0.
        intent?.apply {
            mHomeId = getLongExtra("keyHomeId", 0L)
            roleType = getIntExtra("keyRoleType", 0)
            val roleInfo = getStringExtra("keyRoleInfo")
            if (roleInfo != null) {
                // roleBean is only replaced when the role extra is present.
                roleBean = JSON.parseObject(roleInfo, CustomRoleBean::class.java)
            }
        }
        // For preset types newRole stays false and roleBean keeps whatever was parsed, possibly
        // null.
        if (isUnsetRoleType()){
            //no role passed in: start a new one
            newRole = roleBean == null
            if (newRole) {
                roleBean = CustomRoleBean().apply {
                    roleName = application.getString(R.string.j0)
                }
            }
        }

        itemsData.value = buildItems()
    }

    /**
     * Sends the role's id and closes the activity on success
     *
     * @param activity activity closed on success
     */
    fun saveRole(activity: Activity) {
        // Without a loaded home id the call returns quietly and the activity stays open.
        if (mHomeId == 0L) {
            return
        }
        // A new role has no server id yet, so nothing is sent for it.
        if (newRole) {
            return
        }
        viewModelScope.launch {
            // Relies on roleBean being set. Each emission first posts a Success state, and a
            // failure then adds an error toast on top.
            service.deleteRole(mHomeId, roleBean!!.roleId)
                .onStart { postLoadingState(NetRequestState.LoadingFullPage()) }
                .collect { response ->
                    postRequestState(NetRequestState.Success())
                    if (response is ThingResult.Success) {
                        val result = response.data
                        // The result is set before going back so the calling screen receives
                        // RESULT_OK.
                        activity.setResult(Activity.RESULT_OK)
                        activity.onBackPressed()
                    }
                    if (response is ThingResult.Failure) {
                        postRequestState(NetRequestState.ErrorToast(response.errorCode, response.errorMsg))
                    }
                }
        }
    }

    /**
     * Sends the role's name and resources and closes the activity on success
     *
     * @param activity activity closed on success
     */
    fun updateRole(activity: Activity) {
        if (mHomeId == 0L) {
            return
        }
        viewModelScope.launch {
            // The role name and the resource list serialized to JSON are sent, with null as the
            // second argument.
            service.addRole(
                mHomeId, null, roleBean?.roleName,
                JSON.toJSONString(roleBean?.resourceList)
            )
                .onStart { postLoadingState(NetRequestState.LoadingFullPage()) }
                .collect { result ->
                    if (result is ThingResult.Success) {
                        val data = result.data
                        // Here Success is posted only on a successful result; a failure shows a
                        // dialog rather than a toast.
                        postRequestState(NetRequestState.Success())
                        activity.setResult(Activity.RESULT_OK)
                        activity.onBackPressed()
                    }
                    if (result is ThingResult.Failure) {
                        postRequestState(NetRequestState.ErrorDialog(result.errorCode, result.errorMsg))
                    }
                }
        }
    }

    /**
     * Renames role
     *
     * @param roleName name for renaming
     */
    fun renameRole(roleName: String) {
        if (mHomeId == 0L) {
            return
        }
        // For a new role the rename only changes the row and the bean locally; resourceChanged is
        // not set.
        if (newRole) {
            updateRoleNameCell(roleName)
            roleBean?.roleName = roleName
            return
        }
        viewModelScope.launch {
            service.updateRoleName(mHomeId, roleBean!!.roleId, roleName)
                .onStart { postLoadingState(NetRequestState.LoadingFullPage()) }
                .collect { response ->
                    if (response is ThingResult.Success) {
                        val result = response.data
                        // Row, bean and flag change only after the server accepts the name; on
                        // failure the old name stays.
                        updateRoleNameCell(roleName)
                        postRequestState(NetRequestState.Success())
                        roleBean?.roleName = roleName
                        resourceChanged = true
                    }
                    if (response is ThingResult.Failure) {
                        postRequestState(NetRequestState.ErrorToast(response.errorCode, response.errorMsg))
                    }
                }
        }
    }

    /**
     * Handles the result of a resource picking screen. A null intent or a missing extra both end
     * here without changes.
     */
    fun onResourceSelected(intent: Intent?) {
        //get resource type
        val resType = intent?.getIntExtra("keyResourceType", -1)
        if (resType == null || resType == -1) {
            return
        }
        // Existing custom role: the role is reloaded from the server and matched by roleId. If no
        // match is found nothing is refreshed, but resourceChanged is already true.
        if (shouldShowDeleteItem()) {
            resourceChanged = true
            viewModelScope.launch {
                roleInfoFlow()
                    .onStart {
                        postLoadingState(NetRequestState.LoadingInPage())
                    }
                    .collect {
                        postRequestState(NetRequestState.Success())
                        if (it is ThingResult.Success) {
                            val roleInfo = it.data
                            roleInfo?.roleList?.find { role ->
                                role.roleId == roleBean?.roleId
                            }?.let { role ->
                                roleBean = role
                                updateResourceCell(resType)
                            }
                        }
                    }
            }
        } else {
            //selected
            val resourceListJson = intent?.getStringExtra("keySelectResourceListJson")
            // New or preset role: the picked list comes as JSON in the intent and replaces the
            // role's resources locally.
            val selectResourceList =
                resourceListJson?.let { JSON.parseArray(it, CustomRoleBean.RoleResourceBean::class.java) }
            if (selectResourceList != null) {
                // A null or empty list is replaced by the parsed one. Otherwise it is cleared and
                // refilled in place, so the same list object is kept. If roleBean is null, only
                // the cell refresh below runs.
                if (roleBean?.resourceList.isNullOrEmpty()) {
                    roleBean?.resourceList = selectResourceList
                } else {
                    roleBean?.resourceList?.apply {
                        //clear old resource
                        this.clear()
                        //add new resource
                        this.addAll(selectResourceList)
                    }
                }

                updateResourceCell(resType)
            }
        }
    }

    /**
     * Example: resType 1 maps to key "2", and that row gets getResourceSubtitle(1). Types other
     * than 0 to 2 leave the rows unchanged.
     */
    private fun updateResourceCell(resType: Int) {
        //new role
        if (newRole) {
            hasResources.value = !roleBean?.resourceList.isNullOrEmpty()
        }
        val targetId = when (resType) {
            0 -> {
                "1"
            }
            1 -> {
                "2"
            }
            2 -> {
                "3"
            }
            else -> {
                null
            }
        }

        if (targetId != null) {
            val items = itemsData.value
            items?.filterIsInstance<ArrowItemBean>()?.find { it.getKey() == targetId }
                ?.setValue(getResourceSubtitle(resType))
            // The bean was changed in place, so the same list is assigned again to notify
            // observers.
            itemsData.value = items
        }
    }

    private fun updateRoleNameCell(roleName: String) {
        val items = itemsData.value
        // Key "0" is the role name row built in buildItems.
        items?.filterIsInstance<ArrowItemBean>()?.find { it.getKey() == "0" }?.setValue(roleName)
        itemsData.value = items
    }

    /**
     * Rows in order: divider, name row "0", divider, resource rows "1", "2" and "3" for resource
     * types 0, 1 and 2, divider, two rows both keyed "-1" that no update looks up, divider, then
     * item "4" only when shouldShowDeleteItem holds.
     */
    private fun buildItems(): List<IUIItemBean> {
        val items = mutableListOf<IUIItemBean>()
        items.add(DividerItemBean().apply {
            setHeight(16)
            setBackgroundColorRes(ThemeR.color.c)
        })
        //role name
        ArrowItemBean("0").apply {
            e(application.getString(R.string.x0))
            setValue(getRoleNameText())
            i(isUnsetRoleType())
        }.let { items.add(it) }

        items.add(DividerItemBean().apply {
            setHeight(16)
            setBackgroundColorRes(ThemeR.color.c)
        })

        //resource
        ArrowItemBean("1").apply {
            e(application.getString(R.string.u))
            setValue(getResourceSubtitle(0))
            i(isUnsetRoleType())
        }.let { items.add(it) }

        ArrowItemBean("2").apply {
            e(application.getString(R.string.q2))
            setValue(getResourceSubtitle(1))
            i(isUnsetRoleType())
        }.let { items.add(it) }

        ArrowItemBean("3").apply {
            e(application.getString(R.string.X1))
            setValue(getResourceSubtitle(2))
            i(isUnsetRoleType())
        }.let { items.add(it) }

        items.add(DividerItemBean().apply {
            setHeight(16)
            setBackgroundColorRes(ThemeR.color.c)
        })

        ArrowItemBean("-1").apply {
            e(application.getString(R.string.p0))
            setValue(getPermissionText())
            i(false)
        }.let { items.add(it) }

        ArrowItemBean("-1").apply {
            e(application.getString(R.string.l0))
            setValue(getPermissionText())
            i(false)
        }.let { items.add(it) }

        items.add(DividerItemBean().apply {
            setHeight(16)
            setBackgroundColorRes(ThemeR.color.c)
        })

        if (shouldShowDeleteItem()) {
            items.add(TitleTextBean("4").apply {
                content = application.getString(R.string.k0)
                setCenterInParent(true)
                setTextColor(ThingTheme.m2)
            })
        }
        return items
    }

    /**
     * Preset types 0 and 1 use fixed strings and -1 uses the role's own name, which may be null;
     * any other type gives an empty string.
     */
    private fun getRoleNameText(): String? {
        return when (roleType) {
            1 -> {
                application.getString(R.string.j2)
            }
            0 -> {
                application.getString(R.string.S)
            }
            -1 -> {
                roleBean?.roleName
            }
            else -> {
                ""
            }
        }
    }

    /**
     * The parameter is a resource type and shadows the field. this.roleType picks preset or custom
     * text. Example: a custom role whose resources have types [0, 0, 2] gives
     * formatResourceCount(0, 2) for resource type 0. Role type 1 gives the same string for every
     * resource type.
     */
    private fun getResourceSubtitle(roleType: Int): String {
        return when (this.roleType) {
            1 -> {
                application.getString(R.string.h0)
            }
            0 -> {
                when (roleType) {
                    0 -> {
                        application.getString(R.string.q0)
                    }
                    else -> {
                        application.getString(R.string.r0)
                    }
                }
            }
            else -> {
                formatResourceCount(roleType,
                    roleBean?.resourceList?.filter {
                        it.resType == roleType
                    }?.size ?: 0
                )
            }
        }
    }

    fun isUnsetRoleType() = roleType == -1

    private fun isOwnerRole() = roleType == 1

    /**
     * Types 0, 1 and 2 share one format, the count followed by a string; other types give an empty
     * string.
     */
    private fun formatResourceCount(roleType: Int, size: Int): String {
        return when (roleType) {
            0 -> {
                "$size${application.getString(R.string.u0)}"
            }
            1 -> {
                "$size${application.getString(R.string.u0)}"
            }
            2 -> {
                "$size${application.getString(R.string.u0)}"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Only role type 1 gets the first string; 0, -1 and any other value get the second.
     */
    private fun getPermissionText(): String {
        return if (isOwnerRole()) {
            application.getString(R.string.i0)
        } else {
            application.getString(R.string.s0)
        }
    }

    /**
     * True only for an existing custom role: role type -1 with a role passed in through the
     * intent.
     */
    private fun shouldShowDeleteItem() = !newRole && isUnsetRoleType()

    /**
     * Builds the role info flow for the current home id; mHomeId must already be loaded.
     */
    private fun roleInfoFlow() = service.roleInfo(mHomeId)

}
