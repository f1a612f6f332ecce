/*
 * Shows the scenes flagged as invalid in a dialog-styled activity and lets the user edit one or
 * delete them all. The "extra_is_manual" intent extra picks the mode: manual scenes or
 * automations. onCreate inflates the binding and wires the delete and close buttons, then
 * initSceneList picks the adapter and grid for the mode and starts collecting
 * InvalidSceneViewModel flows. A null list is ignored, an empty list finishes the activity, and
 * any other list goes to the adapter. Deletion passes through a confirm dialog to
 * viewModel.doDelete, and its result comes back on deleteDoCommand as a toast.
 */
package com.calverex.smart.scene.home.invalid

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.calverex.smart.scene.construct.detail.SceneBaseActivity
import com.calverex.smart.ThingThemeUtil
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.R as BusinessR
import com.calverex.smart.scene.home.R
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.theme.ThingTheme
import com.calverex.stencil.base.activity.PadStyleAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import unnamed.ActivityNavigator
import unnamed.ZoneAdapter as AutomationSceneAdapter
import unnamed.DebugFormatter
import unnamed.EdgeToEdgeUtils
import unnamed.ManualSceneAdapter
import unnamed.Router
import unnamed.ActionDescriber as SceneActionFormatter
import unnamed.SceneInvalidBinding
import unnamed.ScenePadStyleAdapter
import unnamed.RouterHub as SceneServiceHolder
import unnamed.ScreenHelper
import unnamed.HalfSpacingItemDecoration as SpacingItemDecoration
import unnamed.SceneDimens as SpanCountHelper
import unnamed.ToastHelper
import unnamed.ToastType
import unnamed.ToastUtil

/**
 * Deprecated dialog activity; the companion show method already opens SceneInvalidFragment instead
 * of starting this activity.
 */
@AndroidEntryPoint
@Deprecated("Use SceneInvalidFragment instead")
class SceneInvalidDialogActivity : SceneBaseActivity() {
    /**
     * Lazily created on first access and scoped to this activity, so it survives configuration
     * changes.
     */
    private val viewModel by viewModels<InvalidSceneViewModel>()
    /**
     * Assigned in onCreate before initSceneList runs; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: SceneInvalidBinding

    companion object {
        private const val TAG = "SceneInvalidDialogActivity"
        /**
         * Does nothing when the activity or its fragment manager is null. The fragment is built up
         * front but shown only if no fragment already holds the class-name tag, so repeated calls
         * do not stack dialogs.
         */
        fun show(activity: FragmentActivity?, isManual: Boolean) {
            val fragment = SceneInvalidFragment.newInstance(isManual)
            activity?.supportFragmentManager?.let { supportFragmentManager ->
                if (supportFragmentManager.findFragmentByTag(SceneInvalidFragment::class.java.name) == null) {
                    fragment.show(supportFragmentManager, SceneInvalidFragment::class.java.name)
                }
            }
        }
    }

    /**
     * Runs the default back handling first, then reports the close to Router with the same code 4
     * the close button uses.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        Router.onSceneInvalidClose(this, 4)
    }

    /**
     * System bar setup from ToastHelper is skipped when EdgeToEdgeUtils reports the app targets
     * Android 15.
     */
    override fun initSystemBarColor() {
        val isQ = EdgeToEdgeUtils.isTargetingAndroid15(application)
        if (!isQ) {
            ToastHelper.setupSystemBar(this)
        }
    }

    /**
     * Tablets get the scene-specific pad style; every other device gets null.
     */
    override fun getCustomPadStyleAdapter(): PadStyleAdapter? {
        return if (ScreenHelper.isTablet()) {
            ScenePadStyleAdapter()
        } else {
            null
        }
    }

    /**
     * Only on API 26 exactly does this clear the requested orientation and return false; all other
     * versions return true.
     */
    override fun isDefaultScreenOrientation(): Boolean {
        return if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            false
        } else {
            true
        }
    }

    /**
     * A missing extra reads as false, so the activity falls back to automation mode.
     */
    private fun initSceneList() {
        val isManual = intent.getBooleanExtra("extra_is_manual", false)
        if (isManual) {
            val adapter =
                ManualSceneAdapter(object : OnInvalidManualClickListener {
                    override fun onSceneClick(normalScene: NormalScene) {
                        // 跳转编辑场景
                        ActivityNavigator.checkAndRun(this@SceneInvalidDialogActivity) {
                            val service = SceneServiceHolder.constructService()
                            service?.editScene(
                                this@SceneInvalidDialogActivity,
                                normalScene.id
                            )
                        }

                    }

                })
            // Clearing the item animator stops change animations when submitList swaps content.
            // The span count comes from a per-mode key, one-click here and auto-card below.
            binding.rvSceneInvalid.apply {
                itemAnimator = null
                this.adapter = adapter
                layoutManager = GridLayoutManager(
                    this@SceneInvalidDialogActivity,
                    SpanCountHelper.getSpanCount(
                        ScreenHelper.isPadLayout(),
                        this@SceneInvalidDialogActivity,
                        false,
                        "homepage_scene_one_click_span_count"
                    )
                )
                // 添加卡片间距
                addItemDecoration(
                    SpacingItemDecoration(
                        this@SceneInvalidDialogActivity,
                        ToastHelper.dp2px(
                            this@SceneInvalidDialogActivity,
                            if (ScreenHelper.isPadLayout()) 20f else 10f
                        )
                    )
                )
            }

            // launchWhenStarted pauses collection while the activity is below STARTED. An empty
            // list finishes the dialog, for example after a delete leaves nothing to show.
            lifecycleScope.launchWhenStarted {
                viewModel.dataInvalidManualFlow.collect { manualList ->
                    if (manualList == null) return@collect
                    if (manualList.isEmpty()) {
                        this@SceneInvalidDialogActivity.finish()
                    } else {
                        adapter.submitList(manualList)
                    }
                }
            }
        } else {
            val adapter =
                AutomationSceneAdapter(
                    object : OnInvalidAutomationClickListener {
                        override fun onSceneClick(sceneId: String) {
                            // The bean is looked up by id in the flow's current value; if the
                            // value is null or no id matches, the click is ignored.
                            val automationBaseBean =
                                viewModel.dataInvalidAutomationFlow.value?.find {
                                    it.id == sceneId
                                }

                            automationBaseBean?.let {
                                ActivityNavigator.checkAndRun(this@SceneInvalidDialogActivity) {
                                    // The edit screen opens only when checkConditions accepts the
                                    // automation's conditions.
                                    if (SceneActionFormatter.checkConditions(
                                            automationBaseBean.conditions,
                                            this@SceneInvalidDialogActivity
                                        )
                                    ) {
                                        val service = SceneServiceHolder.constructService()
                                        service?.editScene(
                                            this@SceneInvalidDialogActivity, sceneId
                                        )
                                    }
                                }
                            }
                        }

                    })
            // Same grid setup as manual mode, but the span count is read from the auto-card key.
            binding.rvSceneInvalid.apply {
                itemAnimator = null
                this.adapter = adapter
                layoutManager = GridLayoutManager(
                    this@SceneInvalidDialogActivity,
                    SpanCountHelper.getSpanCount(
                        ScreenHelper.isPadLayout(),
                        this@SceneInvalidDialogActivity,
                        false,
                        "homepage_scene_auto_card_span_count"
                    )
                )
                // 添加卡片间距
                addItemDecoration(
                    SpacingItemDecoration(
                        this@SceneInvalidDialogActivity,
                        ToastHelper.dp2px(
                            this@SceneInvalidDialogActivity,
                            if (ScreenHelper.isPadLayout()) 20f else 10f
                        )
                    )
                )
            }

            // Same null, empty and non-empty handling as the manual list, applied to automations.
            lifecycleScope.launchWhenStarted {
                viewModel.dataInvalidAutomationFlow.collect {
                    if (null == it) return@collect
                    if (it.isEmpty()) {
                        this@SceneInvalidDialogActivity.finish()
                    } else {
                        adapter.submitList(it)
                    }
                }
            }

            // 监听不能删除的地理位置场景
            lifecycleScope.launch {
                lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Each emission lists the geofence scenes that could not be deleted. Only
                    // automation mode collects this flow.
                    viewModel.notDeleteGeoAutomationSceneListFlow.collect {
                        val sb = StringBuilder()
                        // Builds a numbered line per scene; for names A and B this gives "1. A\n2.
                        // B\n" before trimming.
                        it.forEachIndexed { index, automationBaseBean ->
                            sb.append(index + 1).append(". ").append(automationBaseBean.name)
                                .append("\n")
                        }
                        val sbTemp = sb.toString()
                        // Drops only the final newline, so the example becomes "1. A\n2. B". An
                        // empty list yields an empty message, and the dialog still shows with a
                        // count of 0.
                        val message = if (sbTemp.endsWith("\n")) {
                            // 删除末尾的换行符
                            sbTemp.substring(0, sbTemp.length - 1)
                        } else {
                            sbTemp
                        }
                        L.i(TAG, "Not delete geofence scene: $message")
                        // The title is formatted with the list size, and the message is
                        // start-aligned so the numbered lines line up.
                        ToastHelper.showTipDialog(this@SceneInvalidDialogActivity,
                            message,
                            getString(
                                R.string.scene_geofence_not_deleted_title,
                                it.size
                            ),
                            BusinessR.string.scene_confirm_button,
                            gravity = Gravity.START)
                    }
                }
            }
        }

        // Delete results are collected in both modes; repeatOnLifecycle cancels and restarts
        // collection as the activity leaves and re-enters STARTED.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.deleteDoCommand.collect { response ->
                    when (response) {
                        is Result.Success -> {
                            ToastHelper.showToast(
                                this@SceneInvalidDialogActivity,
                                getString(BusinessR.string.thing_del_scene_succ),
                                ToastType.SUCCESS
                            )
                        }

                        is Result.Error -> {
                            // The error toast shows the exception's message, which can be null.
                            ToastUtil.showError(this@SceneInvalidDialogActivity, response.exception.message)
                        }

                        // Loading needs no UI here.
                        Result.Loading -> {
                        }
                    }
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Zero dim amount leaves the content behind the dialog window undimmed.
        window.setDimAmount(0f)
        L.i(TAG, "onCreate, hash: ${DebugFormatter.hash(this)}, savedInstanceState is null? ${savedInstanceState == null}")

        binding = SceneInvalidBinding.inflate(layoutInflater).also {
            setContentView(it.root)
            // Margins are applied only after setContentView, once the list has layout params from
            // its parent.
            applyHorizontalMargins(it.rvSceneInvalid)
        }

        binding.btnDelete.setOnClickListener {
            onDeleteClicked(this)
        }

        binding.btnClose.setOnClickListener {
            onCloseClicked(this)
        }

        // Must run after binding is set, because it configures binding.rvSceneInvalid.
        initSceneList()
    }

    /**
     * Has an effect only when the list's params are RelativeLayout params. Start and end margins
     * both come from the theme dimen "P4" converted to pixels. Reassigning layoutParams makes the
     * view request a new layout so the margins take effect.
     */
    private fun applyHorizontalMargins(rvSceneInvalid: View?) {
        rvSceneInvalid?.apply {
            (layoutParams as? RelativeLayout.LayoutParams)?.apply {
                marginStart = ThingThemeUtil.dp2px(rvSceneInvalid.context, ThingTheme.getDimen("P4"))
                marginEnd = ThingThemeUtil.dp2px(rvSceneInvalid.context, ThingTheme.getDimen("P4"))
            }
            layoutParams = layoutParams
        }
    }

    override fun onStart() {
        super.onStart()
        // 配置弹窗大小
        if (!ScreenHelper.isLargeScreen(this) && !ScreenHelper.isPadLayout()) {
            // Runs on every start. On phone layouts the window is stretched to full screen; large
            // screens and pad layouts keep the window size from the theme.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    private fun onDeleteClicked(activity: SceneInvalidDialogActivity) {
        // The confirm dialog runs inside checkAndRun. Deletion starts only from its confirm
        // callback, and the mode is re-read from the intent so the same kind of scene shown here
        // is deleted.
        ActivityNavigator.checkAndRun(activity) {
            ToastHelper.showConfirmDialog(
                activity,
                activity.getString(BusinessR.string.thing_scene_delete_tip),
                activity.getString(BusinessR.string.scene_invalid_delete_desc),
                confirmCallback = {
                    viewModel.doDelete(
                        activity.intent.getBooleanExtra(
                            "extra_is_manual",
                            false
                        ),
                        activity
                    )
                }
            )
        }
    }

    private fun onCloseClicked(activity: SceneInvalidDialogActivity) {
        // The close button does not finish the activity itself; it reports the close to Router
        // with code 4, the same call onBackPressed makes.
        Router.onSceneInvalidClose(activity, 4)
    }
}
