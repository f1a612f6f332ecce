/*
 * Shows a screen for creating or editing a family role: a list of rows for the role name and three
 * resource types, with a Save action only when a new role is being added. The view model is loaded
 * from the launching intent, and its items and hasResources LiveData then drive the adapter and
 * the Save button. Tapping a row opens a rename dialog or starts FamilyPmsSetDevOrSceneActivity
 * for a result, which is passed back to the view model. Going back returns RESULT_OK to the caller
 * when the view model reports changed resources.
 */
package com.calverex.smart.family.main.view.activity.pms

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.calverex.smart.theme.R as ThemeR
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import unnamed.ActivityFamilyPmsSetBinding
import androidx.activity.result.ActivityResultLauncher
import unnamed.ActivityNavigator
import unnamed.ArrowItemBean
import unnamed.BaseViewModelActivity
import unnamed.CustomRoleViewModel
import unnamed.DiyItemViewDelegate
import unnamed.ItemBackgroundDelegate
import unnamed.StatusBarUtils
import unnamed.TitleTextDelegate
import unnamed.ToastUtil
import unnamed.UIDelegateAdapter

class FamilyPmsSetActivity : BaseViewModelActivity() {
    private lateinit var binding: ActivityFamilyPmsSetBinding
    private val viewModel by viewModels<CustomRoleViewModel>()
    private val listAdapter = UIDelegateAdapter()
    private lateinit var tvSave: TextView
    /**
     * Registered in initData. Its callback passes data to viewModel.onResourceSelected only for
     * RESULT_OK, so cancelled selections are dropped.
     */
    private lateinit var selectResourceResult: ActivityResultLauncher<Intent>

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // binding is assigned before super.onCreate, so it is ready when initView attaches
        // binding.list to the adapter.
        binding = ActivityFamilyPmsSetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
    }

    override fun getPageName(): String = FamilyPmsSetActivity::class.java.simpleName

    override fun initData() {
        bindViewModel(viewModel)

        viewModel.items.observe(this) {
            listAdapter.submitItems(it)
        }

        viewModel.hasResources.observe(this) {
            setSaveEnabled(it)
        }

        // AndroidX requires registerForActivityResult to run before the activity reaches STARTED,
        // so the registration is done here during setup rather than in the click handler that
        // launches it.
        selectResourceResult = this.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.resultCode == Activity.RESULT_OK)
                viewModel.onResourceSelected(it.data)
        }
    }

    override fun initSystemBarColor() {
        val color = ContextCompat.getColor(this, ThemeR.color.colorResLowerC)
        StatusBarUtils.setStatusBarColor(this, color, true, ThingTheme.isDarkColor(color).not())
    }

    override fun initToolbar() {
        super.initToolbar()
        if (viewModel.newRole) {
            setTitle(getString(com.calverex.smart.family.main.view.R.string.add_role_title))
            setDisplayHomeAsCancel {
                onBackPressed()
            }
            // tvSave is only assigned for a new role, so setSaveEnabled does nothing until this
            // branch has run.
            tvSave = setDisplayRightRedSave {
                saveRole()
            }
            setSaveEnabled(false)
        } else {
            setTitle(getString(com.calverex.smart.family.main.view.R.string.edit_role_title))
            setDisplayHomeAsUpEnabled()
        }

        hideTitleBarLine()

        toolBar.setBackgroundColor(
            resources.getColor(
                ThemeR.color.colorResLowerC
            )
        )
    }

    override fun initView() {
        // This call must come first because initToolbar branches on viewModel.newRole, which is
        // read from the intent here.
        viewModel.loadFromIntent(this.intent)
        initToolbar()
        // The list uses three delegates. Clicks on diy rows go to dispatchItemAction, and clicks
        // on title text rows go to openMemberSelection.
        listAdapter.bind(binding.list, createUIDelegates(), LinearLayoutManager(this))
    }

    private fun createUIDelegates(): ArrayList<BaseUIDelegate<*, *>> {
        val delegates = arrayListOf<BaseUIDelegate<*, *>>()
        delegates.add(ItemBackgroundDelegate(this))
        DiyItemViewDelegate(this).let {
            it.setOnItemClickListener {
                dispatchItemAction(it)
            }
            delegates.add(it)
        }
        TitleTextDelegate(this).let {
            it.setOnItemClickListener {
                openMemberSelection()
            }
            delegates.add(it)
        }

        return delegates
    }

    override fun onBackPressed() {
        // Tells the opener to refresh when resources were changed; otherwise the result stays at
        // its default.
        if (viewModel.resourceChanged) {
            setResult(Activity.RESULT_OK)
        }
        super.onBackPressed()
        ActivityNavigator.applyTransition(this, 4)
    }

    private fun saveRole() {
        viewModel.updateRole(this@FamilyPmsSetActivity)
    }

    private fun setSaveEnabled(enable: Boolean) {
        if (!::tvSave.isInitialized) return
        tvSave.isEnabled = enable
        // The text color tracks the enabled state: m1 when enabled and m1_1 when disabled.
        if (enable) {
            tvSave.setTextColor(ThingTheme.m1)
        } else {
            tvSave.setTextColor(ThingTheme.m1_1)
        }
    }

    private fun dispatchItemAction(bean: ArrowItemBean) {
        // Rows respond only when isUnsetRoleType() is true; otherwise every tap is ignored.
        if (!viewModel.isUnsetRoleType())
            return
        // Key "0" opens the rename dialog, and keys "1" to "3" map to resource types 0 to 2; for
        // example, "2" opens the selector with type 1. Any other key does nothing.
        when (bean.itemKey) {
            "0" -> showRenameDialog(bean.content)
            "1" -> openResourceSelector(0)
            "2" -> openResourceSelector(1)
            "3" -> openResourceSelector(2)
        }
    }

    private fun openMemberSelection() {
        viewModel.saveRole(this)
    }

    private fun showRenameDialog(text: String?) {
        FamilyDialogUtils.showSaveDialog(this,
            getString(com.calverex.smart.family.main.view.R.string.role_name_edit_title),
            null,
            getString(com.calverex.smart.family.main.view.R.string.role_name_input_hint),
            text,
            object : FamilyDialogUtils.SaveListener {
                override fun onCancel() {
                }

                // Returns true whatever submitRoleName decides, so a rejected name is reported
                // only by the toast.
                override fun onConfirm(content: String?): Boolean {
                    submitRoleName(content)
                    return true
                }

            })
    }

    // Names of the built-in roles may not be taken by a custom role
    private fun submitRoleName(roleName: String?) {
        // A null or empty name is dropped without any feedback.
        if (roleName.isNullOrEmpty()) return
        // Both reserved names come from string resources, so the check compares exact,
        // case-sensitive text in the current locale.
        if (roleName == getString(com.calverex.smart.family.main.view.R.string.builtin_role_name) ||
            roleName == getString(com.calverex.smart.family.main.view.R.string.builtin_role_name_alt)
        ) {
            ToastUtil.showToast(
                this,
                getString(com.calverex.smart.family.main.view.R.string.role_name_taken_tip)
            )
        } else {
            viewModel.renameRole(roleName)
        }
    }

    private fun openResourceSelector(resourceType: Int) {
        val intent = Intent(this, FamilyPmsSetDevOrSceneActivity::class.java)
        intent.putExtra("keyHomeId", viewModel.getHomeId())
        // The role is passed as a fastjson string under keyRoleInfo; when roleBean is null, that
        // extra is left out.
        viewModel.roleBean?.let {
            intent.putExtra("keyRoleInfo", JSON.toJSONString(it))
        }
        intent.putExtra("keyResourceType", resourceType)
        intent.putExtra("keyIsAddRoleMode", viewModel.newRole)
        // The selector's result comes back to the callback registered in initData.
        selectResourceResult.launch(intent)
    }
}
