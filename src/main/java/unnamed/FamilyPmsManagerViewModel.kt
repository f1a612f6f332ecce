/*
 * Drives a family permission-management screen by loading the member list, then combining the
 * permission and home-role requests into UI items published through cellList. The list can hold a
 * switch item, a divider, two fixed role entries, one entry per custom role, a role section title
 * and a pending-members entry. Password verification and exiting the family both react to that
 * switch: success rebuilds or trims the items after it, and failure resets the switch state.
 * Mutable fields cache the member list, current member, permission and role info between calls.
 * Every request reads getHomeId(), which initFromIntent sets from the Intent, so calling it first
 * gives the requests their home id.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.family.api.AbsFamilyBusinessService
import com.calverex.smart.family.base.bean.NetRequestState
import com.calverex.smart.family.base.bean.ThingResult
import com.calverex.smart.family.base.bean.isSuccess
import com.calverex.smart.family.bean.FamilyBean
import com.calverex.smart.family.bean.FamilyPermissionBean
import com.calverex.smart.family.bean.HomeRoleInfoBean
import com.calverex.smart.family.bean.MemberBean
import com.calverex.smart.family.callback.IFamilyDataCallback
import com.calverex.smart.family.main.view.R
import com.calverex.smart.family.usecase.interf.IFamilyUseCase
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService
import com.calverex.smart.interior.api.IThingUserPlugin
import com.calverex.smart.uispec.list.bean.IUIItemBean
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * State lives in plain fields written from viewModelScope coroutines and use-case callbacks; the
 * page observes only cellList and reads the rest through getters.
 */
class FamilyPmsManagerViewModel(
    private val currApplication: Application
) : FamilyPageViewModel(currApplication) {
    /**
     * Besides supplying the home id, it is read by ensureManagerPower, where a null value lets
     * that check pass.
     */
    private var familyBean: FamilyBean? = null
    /**
     * Assigned through setCurrentMember or while scanning the member list for the entry whose uid
     * matches the logged-in user; stays as it was if no entry matches.
     */
    private var currentMember: MemberBean? = null
    /**
     * Unfiltered list that still includes the current user; loadMembers skips the member request
     * when it is non-empty.
     */
    private var memberList: List<MemberBean>? = null
    /**
     * Cached by loadRoleItems from a successful permission result and read by hasPermType.
     */
    private var familyPermission: FamilyPermissionBean? = null
    /**
     * Cached by buildRoleItems and read by getRoleCreateLimit and isRoleLimitReached.
     */
    private var homeRoleInfo: HomeRoleInfoBean? = null

    /**
     * 是否有操作成功
     */
    var isOperationSucceeded = false
        /**
         * Set to true after a successful password check or family exit; outside code changes it
         * only through setOperationSucceeded.
         */
        private set

    private val familyRepository: FamilyRepository by lazy { FamilyRepository() }
    /**
     * Obtained from FamilyUseCaseProvider on first access; the member-list and role-status calls
     * go through it.
     */
    private val familyUseCase: IFamilyUseCase by lazy { FamilyUseCaseProvider.getUseCase() }
    /**
     * Read only to get the logged-in user's uid, which separates the current member from the
     * others.
     */
    private val userPlugin: IThingUserPlugin by lazy { PluginManager.service(IThingUserPlugin::class.java) }

    /**
     * 列表的内容
     */
    private val _cellList = MutableLiveData<MutableList<IUIItemBean>>()

    /**
     * 给页面监听
     */
    val cellList: LiveData<MutableList<IUIItemBean>> = _cellList

    /**
     * 获取当前成员
     */
    fun getCurrentMember(): MemberBean? {
        return currentMember
    }

    /**
     * Falls back to 0 when no role info has been loaded yet.
     */
    fun getRoleCreateLimit(): Int {
        return homeRoleInfo?.roleCreateLimit ?: 0
    }

    /**
     * 构建列表的内容
     */
    private fun buildCellItems(
        homeRoleInfo: HomeRoleInfoBean?,
        cellList: MutableList<IUIItemBean>
    ) {
        //一根线+两条固定的item
        cellList.add(createDividerItem())
        // Items are appended to the caller's list in order: the fixed entries first, then the
        // custom roles, then the optional title and pending entry.
        cellList.addAll(buildFixedItems())

        //自定义角色
        cellList.addAll(buildRoleItems(homeRoleInfo))

        // Checked on every build, so the title appears only while whole-house pro mode or the
        // support_home_role switch is on.
        if (isRoleSupported()) {
            val roleTitle = TitleTextBean("10001").apply {
                content = currApplication.getString(R.string.home_role_section_title)
            }
            cellList.add(roleTitle)
        }

        //有待加入的成员才显示其内容
        val pendingMembers = getPendingMembers()
        // getPendingMembers returns null when no member list is cached, and comparing with true
        // treats that like an empty list.
        if (pendingMembers?.isNotEmpty() == true) {
            cellList.add(createDividerItem())

            val waitToJoinBean =
                ActionCellItem("10002").apply {
                    content = this@FamilyPmsManagerViewModel.currApplication.getString(R.string.pending_members_title)
                }
            cellList.add(waitToJoinBean)
        }
    }

    /**
     * 构建自定义角色的item
     */
    private fun buildRoleItems(input: HomeRoleInfoBean?): List<ActionCellItem> {
        // Caching here means a reload through observeRoleInfo also refreshes the limit checks.
        homeRoleInfo = input
        return input?.roleList?.map { bean ->
            ActionCellItem("10005").apply {
                content = bean.roleName
                contentDescription = currApplication.getString(R.string.custom_role_desc)
                // Each role reaches its detail page as a JSON string under keyRoleInfo.
                routeParams = bundleOf(
                    "keyRoleInfo" to JSON.toJSONString(bean)
                )
                isRole = true
            }
        } ?: emptyList()
    }

    /**
     * 构建两条固定的item
     */
    private fun buildFixedItems(): List<ActionCellItem> {
        val permission = ActionCellItem("10003").apply {
            content = currApplication.getString(R.string.basic_role_first_name)
            contentDescription = currApplication.getString(R.string.basic_role_first_desc)
        }
        val memberList = ActionCellItem("10004").apply {
            content = currApplication.getString(R.string.basic_role_second_name)
            contentDescription = currApplication.getString(R.string.basic_role_second_desc)
        }
        return listOf(
            permission,
            memberList
        )
    }

    /**
     * 加载权限和角色信息并生成列表
     */
    private suspend fun loadRoleItems() {
        // combine emits only after both flows have emitted and rebuilds the whole list for every
        // new pair of results, so a later emission from either request replaces the list.
        combine(getPermissionFlow(), getHomeRoleInfoFlow()) { permissionResult, folderResult ->
            //组装页面的cell
            val roleList = mutableListOf<IUIItemBean>()
            // If either request failed, an empty list is emitted, which the collector turns into
            // the error layout.
            if (permissionResult.isSuccess && folderResult.isSuccess) {
                if (permissionResult is ThingResult.Success) {
                    permissionResult.data.apply {
                        familyPermission = this
                    }.let { permission ->
                        if (!hasPermType(1)) {
                            roleList.add(createDividerItem())
                            roleList.add(SwitchCellItemBean().apply {
                                content = currApplication.getString(R.string.role_switch_title)
                                contentDescription = currApplication.getString(R.string.role_switch_desc)
                                isSwitchOpen =
                                    permission?.permState == 1
                            })
                        }
                    }
                }
                // With permType not 1 and permState not 1 the list stops after the switch, e.g.
                // permType 2 and permState 0 give only a divider and the switch; when permType is
                // 1 there is no switch and the role items come first.
                if (!hasPermType(1) &&
                    familyPermission?.permState != 1) {
                    return@combine roleList
                }
                if (folderResult is ThingResult.Success) {
                    buildCellItems(folderResult.data, roleList)
                }
                return@combine roleList
            } else {
                roleList.clear()
                return@combine roleList
            }
        }.let { flow ->
            flow.onStart { updateLoadingState(NetRequestState.LoadingInPage()) }
        }.collect { roleList ->
            if (roleList.isEmpty()) {
                updateState(NetRequestState.ErrorLayout())
            } else {
                updateState(NetRequestState.Success())
            }
            _cellList.value = roleList
        }
    }

    private fun getExitFamilyFlow() = familyRepository.exitFamily(getHomeId())

    fun observeExitFamily() {
        viewModelScope.launch {
            // On success the items after the switch are removed and the flag is set; on failure
            // the switch is set back to on.
            getExitFamilyFlow().onStart { updateLoadingState(NetRequestState.LoadingFullPage()) }.collect { result ->
                if (result is ThingResult.Success) {
                    result.data.apply {
                        updateState(NetRequestState.Success())
                        removeCellsAfterSwitch()
                        isOperationSucceeded = true
                    }
                }

                if (result is ThingResult.Failure) {
                    result.apply {
                        updateState(NetRequestState.ErrorDialog(this.errorCode, this.errorMsg))
                        setSwitchCellOpen(true)
                    }
                }
            }
        }
    }

    /**
     * 移除开关之后的所有item，没有开关时清空列表
     */
    private fun removeCellsAfterSwitch() {
        // An index of -1 means there is no switch, so everything is cleared; with the switch at
        // index 1, subList(2, size) holds the items handed to removeAll.
        _cellList.value?.apply {
            val index = indexOfFirst { it is SwitchCellItemBean }
            if (index == -1) {
                this.clear()
            } else {
                this.removeAll(this.subList(index + 1, this.size))
            }
            // Assigning the same, in-place-modified instance still notifies observers, because
            // LiveData dispatches on every setValue.
            _cellList.value = this
        }
    }

    /**
     * 分割线item
     */
    private fun createDividerItem(): DividerItemBean = DividerItemBean().apply {
        height = 16
        backgroundColorRes = com.calverex.smart.theme.R.color.colorResLowerC
    }

    /**
     * 权限的流
     */
    private fun getPermissionFlow() = familyRepository.getPermission(getHomeId())

    private fun getHomeRoleInfoFlow() = familyRepository.getHomeRoleInfo(getHomeId())

    /**
     * 获取FamilyRepository
     */
    @JvmName("getFamilyRepositoryOfPage")
    private fun getFamilyRepository() = familyRepository

    @JvmName("getFamilyUseCaseOfPage")
    private fun getFamilyUseCase(): IFamilyUseCase = familyUseCase

    @JvmName("getUserPluginOfPage")
    private fun getUserPlugin(): IThingUserPlugin = userPlugin

    private fun isRoleSupported(): Boolean {
        val param = serviceOf(AbsWholeHouseService::class)?.isWholeHouseProMode
        // Whole-house pro mode returns true at once; otherwise the support_home_role switch
        // decides, with the bool resource as its default.
        if (param == true) return true
        return FeatureSwitch.isEnabled(
            "support_home_role",
            currApplication.resources.getBoolean(R.bool.support_home_role)
        )
    }

    /**
     * 根据[pwd]生成流
     */
    private fun verifyPasswordFlow(pwd: String) =
        getFamilyRepository().verifyPassword(getHomeId(), pwd)

    /**
     * 使用[pwd]提交请求并处理结果
     */
    fun verifyPassword(pwd: String) {
        viewModelScope.launch {
            verifyPasswordFlow(pwd).let { flow ->
                flow.onStart { updateLoadingState(NetRequestState.LoadingFullPage()) }
            }.collect { result ->
                if (result is ThingResult.Success) {
                    // Success reloads role info, which trims and rebuilds the items after the
                    // switch.
                    result.apply {
                        updateState(NetRequestState.Success())
                        observeRoleInfo()
                        isOperationSucceeded = true
                    }
                }

                //失败时把开关恢复为关闭
                if (result is ThingResult.Failure) {
                    result.apply {
                        updateState(NetRequestState.ErrorDialog(this.errorCode, this.errorMsg))
                        setSwitchCellOpen(false)
                    }
                }
            }
        }
    }

    /**
     * 根据[state]更新
     */
    fun updateHomeRoleFlow(state: Long): Flow<ThingResult<Boolean>> = callbackFlow {
        // The event is tracked before the request is sent, with a null member id when no current
        // member is set.
        TrackerUtils.trackEvent(
            "6f3307b1614db9d2ce7f610b5af60d7d",
            getHomeId(),
            getCurrentMember()?.memberId
        )
        getFamilyUseCase().updateHomeRoleStatus(
            getHomeId(),
            state,
            object :
                IFamilyDataCallback<Boolean> {
                override fun onSuccess(result: Boolean?) {
                    // Emits Success(true) whatever Boolean the callback passes, including null.
                    this@callbackFlow.trySend(ThingResult.Success(true))
                }

                override fun onError(errorCode: String?, errorMessage: String?) {
                    this@callbackFlow.trySend(ThingResult.Failure(errorCode, errorMessage))
                }
            })
        // Nothing here closes the channel, so the flow stays open after its emission until the
        // collecting coroutine is cancelled.
        awaitClose { }
    }

    /**
     * 加载数据，成员列表为空时先请求成员
     */
    fun loadMembers() {
        viewModelScope.launch {
            // A cached non-empty list, such as one parsed from the Intent JSON, goes straight to
            // the permission and role requests.
            if (memberList?.isNotEmpty() == true) {
                loadRoleItems()
            } else {
                L.e("FamilyPmsManagerViewMod", "loadData memberList is null")
                //注意 memberList为空才去请求接口
                fetchMembersFlow().collect {
                    it.apply {
                        if (this is ThingResult.Success) {
                            loadRoleItems()
                        }

                        if (this is ThingResult.Failure) {
                            // A failed member request shows the error layout and publishes an
                            // empty list.
                            updateState(NetRequestState.ErrorLayout())
                            _cellList.value = mutableListOf()
                        }
                    }
                }
            }
        }
    }

    /**
     * 请求成员列表，结果中过滤掉当前用户
     */
    fun fetchMembersFlow(): Flow<ThingResult<List<MemberBean>>> =
        callbackFlow {
            val callback = object : IFamilyDataCallback<ApiResult<List<MemberBean>>> {
                override fun onSuccess(result: ApiResult<List<MemberBean>>?) {
                    //用于区分当前用户
                    val user = getUserPlugin().userInstance.user
                    val uid = user?.uid
                    // The raw list is cached before filtering, so memberList keeps the current
                    // user and members of every status.
                    memberList = result?.data
                    val list = result?.data?.onEach {
                        if (it.uid == uid) {
                            setCurrentMember(it)
                        }
                    }?.filter {
                        it.uid != uid
                            && it.memberStatus != 1
                            && !it.account.isNullOrEmpty()
                    }
                    ThingResult.Success(list.orEmpty()).let { success ->
                        trySend(success)
                    }
                }

                override fun onError(errorCode: String?, errorMessage: String?) {
                    ThingResult.Failure(errorCode, errorMessage).let { error ->
                        trySend(error)
                    }
                }
            }
            // Results arrive later through the callback and are sent into the flow with trySend.
            getFamilyUseCase().getMemberList(getHomeId(), callback)
            awaitClose { }
        }

    /**
     * 获取待加入的成员
     */
    fun getPendingMembers(): List<MemberBean>? {
        //用于区分当前用户
        val user = getUserPlugin().userInstance.user
        val uid = user?.uid
        // Returns null when no list is cached; otherwise, with members A (current user), B with
        // status 2 and C with status 1, only B is returned, and A becomes currentMember as a side
        // effect.
        return memberList?.run {
            val list = onEach {
                if (it.uid == uid) {
                    currentMember = it
                }
            }.filter {
                it.uid != uid
            }.filter {
                it.memberStatus == 2
            }
            list
        }
    }

    fun setOperationSucceeded(hasOperateSucceeded: Boolean) {
        isOperationSucceeded = hasOperateSucceeded
    }

    /**
     * 配置当前成员
     */
    fun setCurrentMember(bean: MemberBean?) {
        currentMember = bean
    }

    /**
     * 根据[familyBean]和[memberList]初始化
     */
    fun initFromIntent(intent: Intent) {
        // The familyBean's homeId is used when present; otherwise the homeId extra is used,
        // defaulting to 0.
        familyBean = intent.getSerializableExtra("familybean") as? FamilyBean
        setHomeId(familyBean?.homeId ?: intent.getLongExtra("homeId", 0L))
        intent.getStringExtra("keyMemberListJson")?.let {
            // The member list is replaced only when the JSON extra exists, so a missing extra
            // keeps any earlier list.
            memberList = JSON.parseArray(it, MemberBean::class.java)
        }
    }

    /**
     * 手动设置开关的状态
     */
    fun setSwitchCellOpen(isOpen: Boolean) {
        // Only the first switch item is changed; nothing happens when the list is null, and with
        // no switch the list is just reassigned.
        _cellList.value?.apply {
            firstOrNull { it is SwitchCellItemBean }?.let {
                val switchItem = it as SwitchCellItemBean
                switchItem.isSwitchOpen = isOpen
            }
            _cellList.value = this
        }
    }

    /**
     * 加载角色信息并追加到列表
     */
    fun observeRoleInfo() {
        viewModelScope.launch {
            // Success trims the items after the switch and rebuilds them from the new role info in
            // the same list; failure only shows a toast and leaves the list unchanged.
            getHomeRoleInfoFlow().onStart { updateLoadingState(NetRequestState.LoadingInPage()) }.collect { result ->
                if (result is ThingResult.Success) {
                    result.apply {
                        updateState(NetRequestState.Success())
                        removeCellsAfterSwitch()
                        _cellList.value?.apply {
                            buildCellItems(result.data, this)
                            _cellList.value = this
                        }
                    }
                }
                if (result is ThingResult.Failure) {
                    result.apply {
                        updateState(NetRequestState.ErrorToast(this.errorCode, this.errorMsg))
                    }
                }
            }
        }
    }

    /**
     * 判断是否已达到角色创建上限
     */
    fun isRoleLimitReached(): Boolean {
        // With no role info the limit counts as not reached; otherwise 3 roles against a limit of
        // 3 reaches it, and a missing limit, read as 0, makes any count reach it.
        val info = homeRoleInfo ?: return false
        return (info.roleList?.size ?: 0) >= getRoleCreateLimit()
    }

    /**
     * 判断是否属于某个类型
     */
    fun hasPermType(type: Int): Boolean {
        // Returns false while no permission has been loaded.
        return familyPermission?.let { scam ->
            scam.permType == type
        } ?: false
    }

    /**
     * 是否是家庭管理员
     */
    fun ensureManagerPower(activity: Activity): Boolean {
        // When the family lacks manager power, the family manager page opens through the business
        // service and false is returned; with no familyBean the result is true.
        familyBean?.let { it ->
            if (!it.isFamilyManagerPower) {
                ServiceManager.getInstance().findService<Any>(AbsFamilyBusinessService::class.java.name)
                    ?.let { it as AbsFamilyBusinessService }?.openFamilyManager(activity)
                return false
            }
        }
        return true
    }

    companion object
}
