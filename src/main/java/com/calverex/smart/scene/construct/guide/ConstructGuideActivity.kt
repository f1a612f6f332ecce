/*
 * Shows a construct guide: a non-swipeable guide pager under a title bar, over a bottom sheet of
 * recommended scene and automation templates. onCreate registers with the event bus, builds the
 * guide, then sets up the sheet; the sheet's expanded or collapsed state switches the drag icon,
 * list padding, background and template exposure tracking. The view model's recommendScenes flow
 * fills four concatenated adapters and decides whether the sheet is shown. Its sceneState flow
 * hands off to scene detail and closes this screen once the edit scene has conditions but no
 * actions. A CloseConstructModel event also closes it.
 */
package com.calverex.smart.scene.construct.guide

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.ConcatAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.eventbus.CloseConstructModel
import com.calverex.smart.scene.business.eventbus.IcloseConstructEvent
import com.calverex.smart.scene.business.util.OnItemExposeListener
import com.calverex.smart.scene.construct.R
import com.calverex.smart.scene.construct.exposure.RecommendTemplateExposureLifecycleObserver
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.theme.ThingTheme
import com.calverex.stencil.base.activity.PadStyleAdapter
import dagger.hilt.android.AndroidEntryPoint
import unnamed.LifecycleScopes
import unnamed.ItemExposureHelper
import unnamed.SpacingItemDecoration
import unnamed.ScreenHelper
import unnamed.ScenePadStyleAdapter as PadStyleAdapterImpl
import unnamed.StatusBarUtils
import unnamed.SystemBarUtils
import unnamed.ConstructGuideBinding
import unnamed.EdgeToEdgeUtils
import unnamed.GuidePagerAdapter
import unnamed.SceneLoginGuard
import unnamed.DeviceCapabilities
import unnamed.RouterHub
import com.calverex.dimencompat.R as DimenR
import com.calverex.smart.scene.business.R as BusinessR
import com.calverex.smart.theme.R as ThemeR

@AndroidEntryPoint
class ConstructGuideActivity : ConstructGuideBaseActivity(), IcloseConstructEvent {
    private val viewModel: ConstructGuideViewModel by viewModels()

    private lateinit var binding: ConstructGuideBinding
    /**
     * Assigned only in setupBottomSheet, so postPeekHeight and the drag-area click listener depend
     * on that setup having run.
     */
    private lateinit var behavior: BottomSheetBehavior<ConstraintLayout>
    private lateinit var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback
    /**
     * Set through also when the lifecycle observer is created; the sheet callback calls it with ?.
     * so a missing observer just skips exposure.
     */
    private var exposureObserver: RecommendTemplateExposureLifecycleObserver? = null

    companion object Launcher {
        /**
         * The intent is built and started inside the block given to
         * SceneLoginGuard.runWithContext, so whether the start happens depends on that call; a
         * null extras bundle starts the activity without extras.
         */
        fun launch(context: Context, extras: Bundle?) {
            SceneLoginGuard.runWithContext(context) {
                val intent = Intent(context, ConstructGuideActivity::class.java)
                if (extras != null) {
                    intent.putExtras(extras)
                }
                context.startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before any other setup and unregistered in onDestroy, so onEvent can fire for
        // the activity's whole created lifetime.
        ThingSdk.getEventBus().register(this)
        binding = ConstructGuideBinding.inflate(layoutInflater)
        // Both -1 values are MATCH_PARENT, so the root fills the window.
        setContentView(binding.root, ViewGroup.LayoutParams(-1, -1))
        // Runs before initGuideView begins collecting sceneState.
        viewModel.clearEditScene()
        viewModel.refreshSecurityState()
        initGuideView()

        setupBottomSheet()

        // Only when targeting Android 15 edge-to-edge: the title bar takes the top system-bar
        // inset as padding and the template list takes the side and bottom insets.
        if (EdgeToEdgeUtils.isTargetingAndroid15(application)) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.layoutGuide.titleBar) { v, insets ->
                val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(
                    v.paddingLeft,
                    systemBarsInsets.top,
                    v.paddingRight,
                    v.paddingBottom
                )
                // Returning CONSUMED stops these insets from being passed on to the title bar's
                // children.
                WindowInsetsCompat.CONSUMED
            }

            ViewCompat.setOnApplyWindowInsetsListener(binding.layoutTemplate.rvRecommendList) { v, insets ->
                val systemBarsInsets =
                    insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
                // Existing positive side padding is kept and only zero padding is replaced by the
                // inset: paddingLeft 0 with a 48 px inset becomes 48, while paddingLeft 16 stays
                // 16. Bottom padding is always replaced by the bottom inset.
                v.setPadding(
                    if (v.paddingLeft > 0) v.paddingLeft else systemBarsInsets.left,
                    v.paddingTop,
                    if (v.paddingRight > 0) v.paddingRight else systemBarsInsets.right,
                    systemBarsInsets.bottom
                )

                WindowInsetsCompat.CONSUMED
            }
        }
        // Sizes the sheet once the title bar has been laid out: screen height minus system bar
        // height minus toolbar height, with 0 used when there is no toolbar. For 2400, 80 and 168
        // the sheet is 2152 px tall.
        binding.layoutGuide.titleBar.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.layoutTemplate.clRecommendTemplate.layoutParams.height =
                    SystemBarUtils.getScreenHeight(this@ConstructGuideActivity) - SystemBarUtils.getSystemBarHeight() - (binding.layoutGuide.titleBar.toolbar?.height
                        ?: 0)
                // Removed after the first call so later layout passes don't reset the height.
                binding.layoutGuide.titleBar.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        // The sheet starts hidden; only a non-empty recommendation emission makes it visible.
        binding.layoutTemplate.clRecommendTemplate.visibility = View.GONE
    }

    private fun setupBottomSheet() {
        bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            // Only the fully expanded and collapsed states are handled; dragging and settling
            // change nothing.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        binding.layoutTemplate.ivDrag.setImageResource(R.drawable.scene_ic_template_down)
                        // Expanded drops the list's top padding to 0, while collapsed sets it to
                        // the status bar height.
                        binding.layoutTemplate.rvRecommendList.setPadding(
                            binding.layoutTemplate.rvRecommendList.paddingLeft,
                            0,
                            binding.layoutTemplate.rvRecommendList.paddingRight,
                            binding.layoutTemplate.rvRecommendList.paddingBottom
                        )
                        // On pads the background is not themed on expand, yet it is still made
                        // transparent on collapse.
                        if (!ScreenHelper.isPad()) {
                            setBackgroundThemed()
                        }

                        L.i(
                            "SceneTemplateExposure",
                            "expose on page expanded"
                        )
                        // Exposure reporting starts when the sheet expands and stops when it
                        // collapses.
                        exposureObserver?.exposeTemplate()
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        binding.layoutTemplate.ivDrag.setImageResource(R.drawable.scene_ic_template_up)
                        val paddingTop = StatusBarUtils.getStatusBarHeight()
                        binding.layoutTemplate.rvRecommendList.setPadding(
                            binding.layoutTemplate.rvRecommendList.paddingLeft,
                            paddingTop,
                            binding.layoutTemplate.rvRecommendList.paddingRight,
                            binding.layoutTemplate.rvRecommendList.paddingBottom
                        )
                        setBackgroundTransparent()

                        L.i(
                            "SceneTemplateExposure",
                            "stop expose on page collapsed"
                        )
                        exposureObserver?.finishExposure()
                    }
                }
            }
        }
        behavior = BottomSheetBehavior.from(binding.layoutTemplate.clRecommendTemplate)
        behavior.addBottomSheetCallback(bottomSheetCallback)
        // Any state other than expanded, including collapsed, leads to expanded on tap; only an
        // expanded sheet collapses.
        binding.layoutTemplate.dragArea.setOnClickListener {
            behavior.state =
                if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) BottomSheetBehavior.STATE_COLLAPSED
                else BottomSheetBehavior.STATE_EXPANDED
        }
        // The observer gets the list plus a lambda that reports whether the sheet is currently
        // expanded, and is tied to the activity lifecycle.
        this.lifecycle.addObserver(RecommendTemplateExposureLifecycleObserver(binding.layoutTemplate.rvRecommendList) {
            behavior.state == BottomSheetBehavior.STATE_EXPANDED
        }.also { exposureObserver = it })

        // Each of the four adapters comes from the recommend service, a section title and an item
        // adapter for automations and for scenes, with 14 passed to both title factories.
        val recommendAutomationDelegate =
            RouterHub.getSceneRecommendService()?.createSectionTitleAdapter(14)
        val recommendAutomationSubDelegate = RouterHub.getSceneRecommendService()?.createExposureAdapter(this)
        val recommendSceneDelegate =
            RouterHub.getSceneRecommendService()?.createTitleAdapter(14)
        val recommendSceneSubDelegate = RouterHub.getSceneRecommendService()?.createTemplateExposureAdapter(this)
        // Manual scenes are listed before automations
        val adapter = ConcatAdapter(
            recommendSceneDelegate,
            recommendSceneSubDelegate,
            recommendAutomationDelegate,
            recommendAutomationSubDelegate
        )
        ItemExposureHelper().attach(binding.layoutTemplate.rvRecommendList, object : OnItemExposeListener {
            override fun onItemViewVisible(
                logicVisible: Boolean,
                position: Int
            ) {
                // The global position is mapped to a child adapter by walking adapters in order
                // and subtracting each item count until it fits. With one scene title and three
                // scenes, position 2 fails the title (2 < 1), becomes 1, and lands on scene item
                // 1.
                var localPosition = position
                val wrapped = adapter.adapters.firstOrNull { a ->
                    (localPosition < a.itemCount).also { inside -> if (!inside) localPosition -= a.itemCount }
                }
                // Title adapters and a position past every adapter map to an empty list, so only
                // template items are reported.
                val sectionList = when (wrapped) {
                    recommendSceneSubDelegate -> recommendSceneSubDelegate?.currentList
                    recommendAutomationSubDelegate -> recommendAutomationSubDelegate?.currentList
                    else -> null
                }.orEmpty()
                if (localPosition in sectionList.indices) {
                    RouterHub.getSceneRecommendService()
                        ?.reportExposure(sectionList[localPosition])
                }
            }
        })
        binding.layoutTemplate.rvRecommendList.apply {
            // Item animations are turned off for the list.
            itemAnimator = null
            this.adapter = adapter
            addItemDecoration(SpacingItemDecoration(this@ConstructGuideActivity))
        }
        // When DeviceCapabilities.isRestricted is true nothing is collected and the sheet stays
        // hidden.
        if (!DeviceCapabilities.isRestricted(this)) {
            LifecycleScopes.of(this).launchWhenStarted {
                viewModel.recommendScenes
                    .collect { recommendTemplateData ->
                        binding.layoutTemplate.clRecommendTemplate.apply {
                            val recommendDataIsVisible = recommendTemplateData.isNotEmpty()
                            // Every non-empty emission posts a new peek height, which also returns
                            // the sheet to collapsed.
                            if (recommendDataIsVisible) postPeekHeight(null)
                            visibility =
                                if (recommendDataIsVisible) View.VISIBLE else View.GONE
                            // Templates are split by scene type; items that are neither automation
                            // nor manual are dropped from both sections.
                            val recommendAutomationList = recommendTemplateData.filter {
                                it.sceneType() == SceneType.SCENE_TYPE_AUTOMATION
                            }
                            val recommendSceneList = recommendTemplateData.filter {
                                it.sceneType() == SceneType.SCENE_TYPE_MANUAL
                            }
                            recommendAutomationSubDelegate?.submitList(recommendAutomationList)
                            // A title is submitted only when its section has items, so an empty
                            // section shows neither header nor rows.
                            recommendAutomationDelegate?.submitList(
                                if (recommendAutomationList.isNotEmpty())
                                    listOf(getString(BusinessR.string.recommend_automation_title))
                                else emptyList()
                            )
                            recommendSceneSubDelegate?.submitList(recommendSceneList)
                            recommendSceneDelegate?.submitList(
                                if (recommendSceneList.isNotEmpty())
                                    listOf(getString(BusinessR.string.recommend_scene_title))
                                else emptyList()
                            )
                        }
                    }
            }
        }
    }

    private fun postPeekHeight(additionalPaddingTop: Int? = null) { // 模版有数据等待检测到数据时更改高度
        binding.layoutTemplate.clRecommendTemplate.post {
            // Posted so the drag icon has been measured; a measured height of 0 falls back to the
            // bigDimen12 dimension.
            var dragH = binding.layoutTemplate.ivDrag.measuredHeight
            if (dragH == 0) dragH = resources.getDimensionPixelSize(DimenR.dimen.bigDimen12)
            if (EdgeToEdgeUtils.isTargetingAndroid15(application)
                && StatusBarUtils.isImmersive(this@ConstructGuideActivity)
            ) {
                // In immersive edge-to-edge mode the peek height adds additionalPaddingTop, or the
                // status bar height when it is null. A 72 px drag icon with a 96 px status bar
                // gives 168.
                val peekHeight = dragH + (additionalPaddingTop ?: StatusBarUtils.getStatusBarHeight())
                L.i(
                    "EditScene_ConstructGuideActivity",
                    "e2e peekHeight: $peekHeight"
                )
                behavior.peekHeight = peekHeight
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            } else {
                if (dragH == 0) dragH =
                    resources.getDimensionPixelSize(DimenR.dimen.bigDimen12)
                L.i(
                    "EditScene_ConstructGuideActivity",
                    "peekHeight: $dragH"
                )
                // Otherwise the peek height is just the drag icon height.
                behavior.peekHeight = dragH
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    private fun initGuideView() {
        binding.layoutGuide.apply {
            titleBar.apply {
                // The title bar's back button runs the same paging-aware onBackPressed below.
                builder().setTitle(BusinessR.string.construct_guide_title).setOnBackClickListener {
                    onBackPressed()
                }
            }
            vpGuide.apply {
                // Swiping is disabled, so pages change only from code, as onBackPressed does.
                isUserInputEnabled = false
                adapter = GuidePagerAdapter(this@ConstructGuideActivity)
            }
            LifecycleScopes.of(this@ConstructGuideActivity).launchWhenCreated {
                viewModel.sceneState.collect { editScene ->
                    val logInfo =
                        "editScene on collect, ${com.alibaba.fastjson.JSON.toJSONString(editScene)}"
                    L.i("EditScene_ConstructGuideActivity", logInfo)
                    // Hands off only for a non-null scene whose actions are null or empty while
                    // its conditions are non-empty. Any other emission is only logged.
                    if (editScene != null && editScene.actions.isNullOrEmpty() && !editScene.conditions.isNullOrEmpty()) {
                        L.i(
                            "EditScene_ConstructGuideActivity",
                            "condition construct, initSceneChange & launch SceneDetailActivity"
                        )
                        val conditionDeviceDialogTag =
                            ConstructConditionDeviceDialogFragment::class.java.name
                        // The condition device dialog is found by its class-name tag and dismissed
                        // with state loss allowed, since this can run after state has been saved.
                        val deviceDialogFragment = supportFragmentManager
                            .findFragmentByTag(conditionDeviceDialogTag)
                        if (deviceDialogFragment is ConstructConditionDeviceDialogFragment) {
                            deviceDialogFragment.dismissAllowingStateLoss()
                        }
                        (RouterHub.constructService())?.startSceneDetail(
                            this@ConstructGuideActivity,
                            null,
                            intent.getStringExtra("biz_type"),
                            intent.getStringExtra("action")
                        )
                        // Closes the guide after starting scene detail, so back does not return to
                        // it.
                        finish()
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // From the second guide page, back returns to the first page instead of leaving the
        // activity.
        if (binding.layoutGuide.vpGuide.currentItem == 1) {
            binding.layoutGuide.vpGuide.currentItem = 0
        } else {
            super.onBackPressed()
        }
    }

    override fun onStart() {
        super.onStart()
    }

    fun setBackgroundThemed() {
        // Uses the theme palette's N8 color, set when the sheet expands on phones.
        binding.vBackground.setBackgroundColor(ThingTheme.getColorPalette().N8)
    }

    fun setBackgroundTransparent() {
        binding.vBackground.setBackgroundColor(
            ContextCompat.getColor(this, android.R.color.transparent)
        )
    }

    override fun getCustomPadStyleAdapter(): PadStyleAdapter? {
        // A pad style adapter is supplied only on pads; phones get null.
        return if (ScreenHelper.isPad())
            PadStyleAdapterImpl()
        else
            null
    }

    override fun isSystemBarsPadding(): Boolean {
        return false
    }

    override fun onDestroy() {
        // Matches the registration done in onCreate.
        ThingSdk.getEventBus().unregister(this)
        super.onDestroy()
    }

    override fun initSystemBarColor() {
        SystemBarUtils.setStatusBarColor(
            this,
            ContextCompat.getColor(this, ThemeR.color.status_bar_bg)
        )
    }

    override fun onEvent(model: CloseConstructModel) {
        // Any CloseConstructModel event closes the activity; the model's contents are not read.
        finish()
    }
}
