/*
 * Shows a device's rule conditions in a swipeable list and edits them through
 * RuleConditionViewModel. onCreate registers the condition editors, builds the views, attaches the
 * observers and then asks the view model to load rules for the "deviceId" extra. The adapter's
 * flat list holds a Header at index 0, then DP rows, each followed by its Condition rows. Add,
 * edit and delete find a condition's DP by scanning this list, and each change sends every
 * Condition row back through updateDirty. LiveData from the view model drive the reset link, the
 * save icon, a loading dialog, toasts, and closing the screen after a successful save.
 */
package com.calverex.security.armed.rule.ui

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.calverex.security.armed.rule.bean.RuleUiBean
import com.calverex.security.protect.business.R
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView
import unnamed.BaseActivity
import unnamed.BoolConditionHandler
import unnamed.DefaultConditionEditor
import unnamed.DisplayUtil
import unnamed.EnumConditionEditor
import unnamed.GlobalLoadingDialog
import unnamed.NumberConditionEditor
import unnamed.RuleConditionViewModel
import unnamed.RuleEditorBase
import unnamed.GroupCornerDecoration
import unnamed.RuleUiAdapter
import unnamed.SwipeMenuItemBuilder
import unnamed.ToastPosition
import unnamed.ToastUtil
import unnamed.ToastUtils

class RuleConfigActivity : BaseActivity() {

    companion object {
        /**
         * The "deviceId" extra is read back in initRecyclerView, where a missing extra becomes an
         * empty string.
         */
        fun createIntent(context: Context, deviceId: String): Intent =
            Intent(context, RuleConfigActivity::class.java)
                .putExtra("deviceId", deviceId)
    }

    private lateinit var deviceId: String
    private lateinit var ruleAdapter: RuleUiAdapter
    /**
     * addCondition and editCondition use the first editor whose validateCondition returns true, so
     * the order matters. If no editor matches, nothing happens.
     */
    private lateinit var conditionConfig: List<RuleEditorBase>

    private val viewModel: RuleConditionViewModel by viewModels()

    /**
     * These flags hold the last value passed to setSaveEnabled and setRightIconEnabled.
     */
    private var saveEnabled = false
    private var rightIconEnabled = false

    override fun getPageName(): String {
        return RuleConfigActivity::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rule_config)
        conditionConfig = listOf(
            NumberConditionEditor(this),
            BoolConditionHandler(this),
            EnumConditionEditor(this),
            DefaultConditionEditor(this)
        )
        // initView must run before initData and loadRules, because initRecyclerView assigns
        // deviceId and ruleAdapter, which the observers and the load use.
        initView()
        initData()
        viewModel.loadRules(deviceId)
    }

    private fun initData() {
        viewModel.resetState.observe(this) {
            setSaveEnabled(it)
        }
        viewModel.dirty.observe(this) {
            setRightIconEnabled(it)
        }
        // Each emission rebuilds the whole list and puts the Header back at index 0. The Header
        // gets the SDK's DeviceBean, which may be null.
        viewModel.conditions.observe(this) {
            ruleAdapter.data.clear()
            ruleAdapter.data.addAll(it)
            ruleAdapter.data.add(0, RuleUiBean.Header(getDeviceBean(deviceId)))
            ruleAdapter.notifyDataSetChanged()
        }
        viewModel.loadingState.observe(this) {
            if (it == true) GlobalLoadingDialog.show(this) else GlobalLoadingDialog.dismiss()
        }
        // Only a true value shows the toast and closes the screen. False or null do nothing here.
        viewModel.saving.observe(this) { success ->
            if (success == true) {
                ToastUtils.show(this, getString(R.string.rule_save_success), ToastPosition.RIGHT)
                finish()
            }
        }
        viewModel.toastMessage.observe(this) { message ->
            ToastUtil.showIconToast(this, message, R.drawable.armed_rule_ic_toast_fail)
        }
    }

    private fun saveConditions() {
        // The safe cast drops Header and DP rows, so only Condition rows are sent, in list order.
        viewModel.updateDirty(ruleAdapter.data.mapNotNull { it as? RuleUiBean.Condition })
    }

    private fun addCondition(dp: RuleUiBean.DP) {
        // first condition of this dp that is not in use yet
        val dpCondition = dp.conditions.firstOrNull { it.enable == 0 } ?: return
        dpCondition.value = ""
        // An unknown type gives null, and then nothing is added.
        val conditionBean: RuleUiBean.Condition? = when (dpCondition.type) {
            "value" -> RuleUiBean.NumberCondition.newInstance(dpCondition, dp.multiLangMap, dp.name)
            "enum" -> RuleUiBean.EnumCondition.newInstance(dpCondition, dp.multiLangMap, dp.name)
            "bool" -> RuleUiBean.BoolCondition.newInstance(dpCondition, dp.multiLangMap, dp.name)
            else -> null
        }
        // The loop looks for the next DP after this dp, so the new condition lands at the end of
        // this dp's group. For example, with [Header, DP a, Cond, DP b] and dp = a, dpIndex is 1,
        // the scan finds DP b at 3, and the condition is inserted at 3. For the last group,
        // insertIndex stays -1 and the condition is appended.
        val dpIndex = ruleAdapter.data.indexOf(dp)
        var insertIndex = -1
        for (i in (dpIndex + 1)..ruleAdapter.data.lastIndex) {
            val item = ruleAdapter.data[i]
            if (item is RuleUiBean.DP) {
                insertIndex = i
                break
            }
        }
        if (conditionBean != null) {
            // The list changes only when the chosen editor invokes this callback, which happens
            // after it finishes its own add step.
            conditionConfig.firstOrNull { it.validateCondition(conditionBean) }?.addCondition(
                dp,
                conditionBean,
            ) {
                if (insertIndex != -1) {
                    ruleAdapter.data.add(insertIndex, conditionBean)
                } else {
                    ruleAdapter.data.add(conditionBean)
                }
                ruleAdapter.notifyDataSetChanged()
                saveConditions()
            }
        }
    }

    private fun removeCondition(condition: RuleUiBean.Condition, deletedIndex: Int) {
        // reset disabled condition
        for (i in (deletedIndex - 1).downTo(0)) {
            val item = ruleAdapter.data[i]
            if (item is RuleUiBean.DP) {
                item.conditionDisable = condition.id
                ruleAdapter.notifyItemChanged(i)
                break
            }
        }
        ruleAdapter.data.removeAt(deletedIndex)
        ruleAdapter.notifyDataSetChanged()
        saveConditions()
    }

    private fun editCondition(condition: RuleUiBean.Condition, editIndex: Int) {
        var dp: RuleUiBean.DP? = null
        // This uses the same backward scan to find the owning DP. A condition with no DP above it
        // is not edited.
        for (i in (editIndex - 1).downTo(0)) {
            val item = ruleAdapter.data[i]
            if (item is RuleUiBean.DP) {
                dp = item
                break
            }
        }
        if (dp == null) return

        conditionConfig.firstOrNull { it.validateCondition(condition) }?.editCondition(dp, condition) {
            // Only the row at editIndex is redrawn, because the list's structure is unchanged.
            ruleAdapter.notifyItemChanged(editIndex)
            saveConditions()
        }
    }

    private fun initView() {
        initToolbar()
        setDisplayHomeAsUpEnabled {
            onBackPressed()
        }
        setTitle(getString(R.string.rule_config_title))
        setRightIconEnabled(false)
        findViewById<TextView>(R.id.tv_reset).let {
            // The underline spans the whole reset text.
            val spanString = SpannableString(getString(R.string.rule_reset_default))
            spanString.setSpan(UnderlineSpan(), 0, spanString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            it.text = spanString
        }
        setSaveEnabled(false)
        initRecyclerView()
    }

    private fun setSaveEnabled(enable: Boolean) {
        // When enabled, tapping the link reloads the rules from the view model. When disabled, the
        // listener is removed, so taps do nothing.
        if (enable) {
            findViewById<TextView>(R.id.tv_reset).setTextColor(ContextCompat.getColor(this, R.color.rule_color_enabled))
            findViewById<TextView>(R.id.tv_reset).setOnClickListener {
                viewModel.reloadRules(deviceId)
            }
        } else {
            findViewById<TextView>(R.id.tv_reset).setTextColor(ContextCompat.getColor(this, R.color.rule_text_disabled))
            findViewById<TextView>(R.id.tv_reset).setOnClickListener(null)
        }
        saveEnabled = enable
    }

    private fun setRightIconEnabled(enable: Boolean) {
        if (enable) {
            // When enabled, the icon saves the DP rows, not the Condition rows, for deviceId. The
            // disabled branch tints the icon with DST_IN and clears its click listener.
            setDisplayRightIconFirst(R.drawable.armed_rule_ic_selected) {
                viewModel.saveRules(deviceId, ruleAdapter.data.mapNotNull { it as? RuleUiBean.DP })
            }.setColorFilter(ContextCompat.getColor(this, R.color.rule_color_enabled))
        } else {
            setDisplayRightIconFirst(R.drawable.armed_rule_ic_selected, null).apply {
                setColorFilter(
                    ContextCompat.getColor(this@RuleConfigActivity, R.color.rule_icon_disabled),
                    PorterDuff.Mode.DST_IN
                )
                setOnClickListener(null)
            }
        }
        rightIconEnabled = enable
    }

    private fun initRecyclerView() {
        // deviceId is assigned here, before any observer or loadRules call uses it.
        deviceId = intent.getStringExtra("deviceId").orEmpty()
        // The adapter reports add and edit taps back through these two method references.
        ruleAdapter = RuleUiAdapter(arrayListOf(), ::addCondition, ::editCondition)
        val recyclerView = findViewById<SwipeMenuRecyclerView>(R.id.rv_rule_list)
        // Only rows whose view type is the condition layout get a delete menu. The item's width is
        // the title's measured width at 16dp plus 36dp. For example, a 60px title on a density-2
        // screen gives 60 + 72 = 132px.
        recyclerView.setSwipeMenuCreator { _, rightMenu, viewType ->
            if (viewType == R.layout.item_rule_condition) {
                rightMenu.addMenuItem(
                    SwipeMenuItemBuilder(this).apply {
                        val title = getString(R.string.thing_delete)
                        val rect = Rect()
                        Paint().apply {
                            textSize = DisplayUtil.dpToPx(16)
                            getTextBounds(title, 0, title.length, rect)
                        }
                        setBackground(ColorDrawable(ContextCompat.getColor(this@RuleConfigActivity, R.color.swipe_delete_background)))
                        setText(getString(R.string.thing_delete))
                        setTextColor(ContextCompat.getColor(this@RuleConfigActivity, R.color.swipe_delete_text))
                        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        setWidth(rect.width() + DisplayUtil.dpToPx(36).toInt())
                    }
                )
            }
        }
        recyclerView.setSwipeMenuItemClickListener {
            it.closeMenu()
            // The cast relies on delete menus existing only on condition rows. closeMenu runs
            // before removal, while the position is still valid.
            removeCondition(ruleAdapter.data[it.adapterPosition] as RuleUiBean.Condition, it.adapterPosition)
        }
        recyclerView.addItemDecoration(GroupCornerDecoration(resources))
        recyclerView.adapter = ruleAdapter
    }

    /**
     * The result is nullable and goes to Header as it is.
     */
    private fun getDeviceBean(devId: String): DeviceBean? = ThingHomeSdk.getDataInstance().getDeviceBean(devId)

}
