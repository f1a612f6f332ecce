/*
 * Shows and manages a family's permission settings as a list built from view-model cells, and
 * routes taps on those cells to role editing, ownership transfer, password and exit dialogs. The
 * view model is read from the intent in initView, loads the members in initData and publishes
 * cellList, which the activity pushes into a multi-delegate adapter. Role add or edit screens
 * return through an activity-result launcher that marks roles as changed and asks the view model
 * to refresh role info. Ownership transfer picks a member from a bottom list, confirms, then
 * collects a flow from the view model. On back, three change flags are returned to the caller.
 */
package com.calverex.smart.family.main.view.activity.pms

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.common.ktx.getResString
import com.calverex.smart.family.base.bean.ThingResult
import com.calverex.smart.family.bean.MemberBean
import com.calverex.smart.family.main.view.R
import com.calverex.smart.family.main.view.adapter.FamilyMemberAdapter
import com.calverex.smart.theme.R as ThemeR
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.thingmodule_annotation.ThingPageRoute
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate
import com.calverex.smart.uispecs.R as UiSpecsR
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.smart.widget.common.dialog.ThingCommonDialog
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import unnamed.ActionCellItem
import unnamed.BaseViewModelActivity
import unnamed.FamilyPmsManagerViewModel
import unnamed.FavoriteDeviceDelegate
import unnamed.ItemBackgroundDelegate
import unnamed.GlobalLoadingDialog
import unnamed.MultiDelegateAdapter
import unnamed.ScreenUtils
import unnamed.StatusBarUtils
import unnamed.SwitchCellItemDelegate
import unnamed.TitleTextDelegate
import unnamed.ToastUtil
import unnamed.TrackerUtils
import unnamed.ActivityNavigator
import androidx.activity.result.ActivityResultLauncher
import unnamed.ActivityFamilyPmsManagerBinding

@ThingPageRoute
class FamilyPmsManagerActivity : BaseViewModelActivity() {
    /**
     * Scoped to this activity by the viewModels delegate, so it survives configuration changes
     * while the activity's own fields do not.
     */
    private val viewModel: FamilyPmsManagerViewModel by viewModels()
    /**
     * Holds the cells from viewModel.cellList and renders them through the delegates from
     * createUIDelegates.
     */
    private val adapter = MultiDelegateAdapter()
    /**
     * Keeps the member-picker dialog from showMemberList so a confirmed transfer can dismiss it;
     * null until that list has been shown once.
     */
    private var confirmDialog: Dialog? = null
    /**
     * Assigned in onCreate; any access before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityFamilyPmsManagerBinding

    // 定义返回结果判断变量
    private var hasChangedTransferOwner = false // 家庭管理权是否转让
    /**
     * Both flags start false, are only ever set to true, and are read in onBackPressed to build
     * the result extras.
     */
    private var hasChangedRole = false // 添加、删除、更新角色是否修改

    /**
     * Created in initData; openRoleEditor throws if it runs before that assignment.
     */
    private lateinit var addOrEditRoleResult: ActivityResultLauncher<Intent>

    /**
     * The binding is inflated and set as content before super.onCreate, so it already exists for
     * any setup the superclass runs during creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityFamilyPmsManagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
    }

    override fun getPageName(): String {
        return FamilyPmsManagerActivity::class.java.simpleName
    }

    override fun initSystemBarColor() {
        val normalColor = ContextCompat.getColor(this, ThemeR.color.colorResLowerC)
        StatusBarUtils.setStatusBarColor(this, normalColor, true, !ThingTheme.isDarkColor(normalColor))
    }

    override fun initToolbar() {
        super.initToolbar()
        hideTitleBarLine()
        title = getString(R.string.family_pms_manager_title)
        setDisplayHomeAsUpEnabled()
        // Paints the toolbar with the same colour initSystemBarColor gives the status bar, so the
        // two read as one strip.
        toolBar.setBackgroundColor(resources.getColor(ThemeR.color.colorResLowerC))
    }

    override fun initView() {
        // Runs first so the view model has its home id and member data source before the toolbar
        // or list use it.
        viewModel.initFromIntent(intent)
        initToolbar()
        adapter.setupRecyclerView(binding.rcvFamilyPmsList, createUIDelegates(), LinearLayoutManager(this))
        binding.layoutEmpty.btnRetry.setOnClickListener { this.onRetryClick(it) }
    }

    override fun initData() {
        // Loading starts before the observers are attached; results posted through LiveData still
        // reach the observer once it is registered.
        viewModel.loadMembers()
        bindViewModel(viewModel)

        // Observed with the activity as lifecycle owner, so updates stop after destruction and
        // each new cell list replaces the adapter data.
        viewModel.cellList.observe(this) { value ->
            adapter.setData(value)
        }

        // AndroidX requires registerForActivityResult to run before the activity reaches STARTED,
        // so this relies on initData being called during creation.
        addOrEditRoleResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onSelectResult(result)
            }
    }

    override fun showContentView() {
        // Reverse of updateEmptyState(true): hides the error layout and shows the list.
        binding.layoutEmpty.root.visibility = View.GONE
        binding.rcvFamilyPmsList.visibility = View.VISIBLE
    }

    override fun showErrorView() {
        updateEmptyState(true)
    }

    override fun onBackPressed() {
        // The result carries three booleans; the view model supplies the permission flag, while
        // the role and owner flags come from this activity's fields.
        val it = Intent()
        it.putExtras(
            bundleOf(
                "hasChangedTransferOwner" to hasChangedTransferOwner,
                "hasChangedFamilyPermission" to viewModel.isOperationSucceeded,
                "hasChangedRole" to hasChangedRole,
            )
        )
        // setResult must come before super.onBackPressed finishes the activity, or the caller
        // would not receive these extras.
        setResult(10010, it)
        super.onBackPressed()
    }

    /**
     * 添加角色视图、文本点击事件
     */
    private fun onAddRoleClick() {
        // When the view model reports the limit, a tip dialog shows the limit number formatted
        // into the message; otherwise the editor opens with role type -1 and no role info.
        if (viewModel.isRoleLimitReached()) {
            FamilyDialogUtils.showTipDialog(
                this,
                String.format(
                    getString(R.string.family_perms_role_limit),
                    viewModel.getRoleCreateLimit()
                ),
                null,
                getString(R.string.family_pms_dialog_confirm),
                null,
                false,
                object : BooleanConfirmAndCancelListener {
                    // Both buttons only return true and do nothing else, so the tip is purely
                    // informational.
                    override fun onCancel(obj: Any?): Boolean {
                        return true
                    }

                    override fun onConfirm(obj: Any?): Boolean {
                        return true
                    }
                })
        } else {
            openRoleEditor(-1)
        }
    }

    /**
     * 角色开关事件
     */
    private fun onRoleSwitchChanged(isChecked: Boolean) {
        // Only member role values 2 and 3 are handled; any other role, or no current member,
        // leaves the switch change without effect.
        if (viewModel.getCurrentMember()?.role == 2) {
            if (isChecked) {
                showTransferOwnerDialog()
            } else {
                viewModel.observeExitFamily()
            }
        } else if (viewModel.getCurrentMember()?.role == 3) {
            if (isChecked) {
                showPasswordDialog()
            } else {
                showExitFamilyDialog()
            }
        }
    }


    /**
     * 角色类型列表项点击事件
     */
    private fun onRoleItemClick(bean: ActionCellItem) {
        // Keys not listed here are ignored. "10003" and "10004" open the editor with role types 1
        // and 0; "10005" edits an existing role using the JSON string stored in the cell's route
        // params.
        when (bean.key) {
            "10002" -> { //转让管理权
                checkAndShowMembers()
            }

            "10003" -> {
                openRoleEditor(1)
            }

            "10004" -> {
                openRoleEditor(0)
            }

            "10005" -> {
                openRoleEditor(
                    -1,
                    bean.routeParams?.getString("keyRoleInfo")
                )
            }
        }
    }

    /**
     * 从选择成员或 管理员角色添加或者编辑 返回
     */
    private fun onSelectResult(it: ActivityResult) {
        // Only RESULT_OK counts; cancelling the editor leaves hasChangedRole unchanged and skips
        // the refresh.
        if (it.resultCode == Activity.RESULT_OK) {
            hasChangedRole = true
            viewModel.observeRoleInfo()
        }
    }

    /**
     * 数据加载失败布局：重试点击事件
     */
    private fun onRetryClick(view: View?) {
        // Hides the error layout before reloading so the list reappears while members load.
        updateEmptyState(false)
        viewModel.loadMembers()
    }

    /**
     * 移除家庭的弹框
     */
    private fun showExitFamilyDialog() {
        FamilyDialogUtils.showBooleanConfirmDialog(
            this,
            getString(R.string.family_pms_exit_dialog_title),
            getString(R.string.family_pms_exit_dialog_content),
            getString(UiSpecsR.string.troubleshoot),
            getString(UiSpecsR.string.feedback_text),
            object : BooleanConfirmAndCancelListener {
                override fun onCancel(obj: Any?): Boolean {
                    // Cancelling reopens the switch, restoring its state from before the user
                    // turned it off.
                    viewModel.setSwitchCellOpen(true)
                    return true
                }

                override fun onConfirm(obj: Any?): Boolean {
                    viewModel.observeExitFamily()
                    return true
                }
            })
    }

    /**
     * 转让管理权的弹框
     */
    private fun showTransferOwnerDialog() {
        FamilyDialogUtils.showBooleanConfirmDialog(
            this,
            getString(R.string.family_pms_transfer_dialog_title),
            getString(R.string.family_pms_transfer_dialog_content),
            getString(R.string.family_pms_dialog_positive),
            getString(R.string.family_pms_dialog_negative),
            object : BooleanConfirmAndCancelListener {
                override fun onCancel(obj: Any?): Boolean {
                    // Cancelling turns the switch back off, undoing the user's toggle.
                    viewModel.setSwitchCellOpen(false)
                    return true
                }

                override fun onConfirm(obj: Any?): Boolean {
                    viewModel.verifyPassword("")
                    return true
                }
            })
    }

    /**
     * 设置管理密码的弹框
     */
    private fun showPasswordDialog() {
        FamilyDialogUtils.showEditDialog(
            this,
            getString(R.string.family_pms_password_dialog_title),
            getString(R.string.family_pms_password_dialog_content),
            getString(R.string.family_pms_password_dialog_hint),
            "",
            getString(R.string.family_pms_dialog_positive),
            getString(R.string.family_pms_dialog_negative),
            object : FamilyDialogUtils.SaveListener {
                override fun onCancel() {
                    viewModel.setSwitchCellOpen(false)
                }

                override fun onConfirm(pwd: String): Boolean {
                    // An empty entry only shows a toast and sends no request; either way the
                    // listener returns false.
                    if (!TextUtils.isEmpty(pwd)) {
                        viewModel.verifyPassword(pwd)
                    } else {
                        ToastUtil.showToast(
                            this@FamilyPmsManagerActivity,
                            this@FamilyPmsManagerActivity.getString(R.string.family_pms_password_empty)
                        )
                    }
                    return false
                }
            })
    }

    /**
     * 二次确认转让对话框
     */
    private fun confirmOwnerTransfer(memberBean: MemberBean) {
        FamilyDialogUtils.showConfirmDialog(
            this,
            String.format(getString(R.string.family_transfer_owner_confirm_tips), memberBean.memberName),
            null,
            getString(UiSpecsR.string.troubleshoot),
            getString(R.string.family_pms_transfer_confirm),
            object : FamilyDialogUtils.ConfirmAndCancelListener {
                // Cancelling leaves the member-picker dialog open so another member can be chosen.
                override fun onCancelClick() {
                    // no implements.
                }

                override fun onConfirmClick() {
                    // Closes the member picker before the request starts so the loading dialog is
                    // not stacked over it.
                    confirmDialog?.dismiss()
                    this@FamilyPmsManagerActivity.updateHomeRole(memberBean.memberId)
                }
            })
    }

    /**
     * 展示错误对话框
     */
    private fun showErrorDialog(errorMsg: String?) {
        FamilyDialogUtils.showTipDialog(this, errorMsg, null,
            resources.getString(R.string.family_pms_dialog_confirm), null, false,
            object : BooleanConfirmAndCancelListener {
                override fun onCancel(obj: Any?): Boolean {
                    return false
                }

                override fun onConfirm(obj: Any?): Boolean {
                    return true
                }
            })
    }

    /**
     * 展示成员列表
     */
    private fun showMemberList(memberList: MutableList<MemberBean>?) {
        // A null or empty list returns silently, so no dialog and no tracking event appear.
        if (memberList.isNullOrEmpty()) {
            return
        }
        TrackerUtils.trackEvent(
            "5b4d42aad6c52fb01da95477eb5eefe1",
            viewModel.getHomeId(),
            viewModel.getCurrentMember()?.memberId
        )
        val recyclerView = RecyclerView(this)
        // The list height is a third of the screen height with integer division, e.g. 2400 px
        // gives 800 px.
        recyclerView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, (ScreenUtils.getScreenHeight(this) / 3)
        )
        val adapter = FamilyMemberAdapter(this, memberList)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        // The dialog reference is stored so confirmOwnerTransfer can dismiss it after the user
        // confirms.
        confirmDialog = ThingCommonDialog.Builder(this)
            .setTitle(getResString(R.string.family_pms_select_member_title))
            .setCustomView(recyclerView)
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .setShowClose(true)
            .show().dialog
        // The click listener is attached after the dialog is shown; each tap opens a second
        // confirmation for that member.
        adapter.setOnItemClickListener { memberBean, _ -> confirmOwnerTransfer(memberBean) }
    }

    /**
     * 打开添加或者编辑角色权限页面
     */
    private fun openRoleEditor(role: Int, roleInfoJsonStr: String? = null) {
        // The role type and role info extras travel together; role info is null unless an existing
        // role is being edited.
        val intent = Intent(this, FamilyPmsSetActivity::class.java)
        intent.putExtra("keyHomeId", viewModel.getHomeId())
        intent.putExtra("keyRoleInfo", roleInfoJsonStr)
        intent.putExtra("keyRoleType", role)
        // The result comes back to onSelectResult through the launcher registered in initData.
        addOrEditRoleResult.launch(intent)
        ActivityNavigator.overrideTransition(this, 3)
    }

    /**
     * 设置成员角色同步接口
     */
    private fun updateHomeRole(memberId: Long) {
        // Collection runs in lifecycleScope, so it is cancelled if the activity is destroyed
        // mid-request.
        lifecycleScope.launch {
            // onStart shows the loading dialog before the first upstream value, and each collected
            // result hides it again.
            val resultFlow = viewModel.updateHomeRoleFlow(memberId).onStart {
                setLoading(true)
            }
            resultFlow.collect {
                setLoading(false)
                when (it) {
                    is ThingResult.Failure -> {
                        // This one error code gets a modal tip dialog; every other failure shows
                        // its message as a toast.
                        if ("INVITATION_CODE_FOR_LOCATION_OVER_LIMIT" == it.errorCode) {
                            showErrorDialog(it.errorMsg)
                        } else {
                            ToastUtil.showToast(this@FamilyPmsManagerActivity, it.errorMsg)
                        }
                    }

                    is ThingResult.Success -> {
                        // Setting the flag before onBackPressed puts hasChangedTransferOwner true
                        // into the result returned to the caller.
                        hasChangedTransferOwner = true
                        onBackPressed()
                    }
                }
            }
        }
    }

    private fun updateEmptyState(isError: Boolean) {
        // The list and the error layout are always given opposite visibilities.
        binding.rcvFamilyPmsList.visibility = if (!isError) View.VISIBLE else View.GONE
        binding.layoutEmpty.root.visibility = if (isError) View.VISIBLE else View.GONE
        // 点击数据加载失败的重新加载事件
        binding.layoutEmpty.btnRetry.setOnClickListener {
            viewModel.loadMembers()
        }
    }

    /**
     * 构造列表代理
     */
    private fun createUIDelegates(): ArrayList<BaseUIDelegate<*, *>> {
        // Each delegate's click callback is routed to one handler of this activity;
        // ItemBackgroundDelegate is added without a listener.
        val uiDelegates = ArrayList<BaseUIDelegate<*, *>>()
        uiDelegates.add(ItemBackgroundDelegate(this))
        TitleTextDelegate(this).apply {
            setOnItemClickListener { _ -> this@FamilyPmsManagerActivity.onAddRoleClick() }
            uiDelegates.add(this)
        }
        FavoriteDeviceDelegate(this).apply {
            // The unchecked cast throws ClassCastException if this delegate ever passes an item
            // that is not an ActionCellItem.
            setOnItemClickListener { item ->
                this@FamilyPmsManagerActivity.onRoleItemClick(item as ActionCellItem)
            }
            uiDelegates.add(this)
        }
        SwitchCellItemDelegate(this).apply {
            setCheckedChangeListener { _, isChecked ->
                this@FamilyPmsManagerActivity.onRoleSwitchChanged(isChecked)
            }
            uiDelegates.add(this)
        }
        return uiDelegates
    }

    /**
     * 检查并展示成员列表
     */
    private fun checkAndShowMembers() {
        // When the view model refuses manager power, no member list is shown.
        if (!viewModel.ensureManagerPower(this)){
            return
        }
        // toMutableList copies the pending members, and a null result passes through as null,
        // which showMemberList ignores.
        showMemberList(viewModel.getPendingMembers()?.toMutableList())
    }

    /**
     * 设置是否在请求中
     */
    private fun setLoading(loading: Boolean) {
        // Shows or dismisses the shared loading dialog; updateHomeRole calls it with true on flow
        // start and false on each result.
        if (loading) {
            GlobalLoadingDialog.show(this)
        } else {
            GlobalLoadingDialog.dismiss()
        }
    }

    companion object
}
