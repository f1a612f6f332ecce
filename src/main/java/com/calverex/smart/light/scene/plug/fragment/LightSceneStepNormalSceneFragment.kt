/*
 * Runs one step of building or editing a light scene: a device list where the user selects lights,
 * tunes brightness, temperature or colour in bottom panels, and picks scene, situation or music
 * presets before saving or moving to the next creation step. The fragment holds only view state
 * (scroll position, step counters, sceneType) and sends every data change to viewModel. It also
 * shares activity-scoped models with the add-device and condition screens. onViewCreated must
 * build the toolbar and views first, then the panel listeners, then the observers and finally
 * initData. A custom back callback closes open panels before leaving, and the "result_faq"
 * fragment result decides whether the scene is saved with commit or commitEdit.
 */
package com.calverex.smart.light.scene.plug.fragment

import android.Manifest
import android.app.Dialog
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.calverex.light.android.scene.bean.ThingLightSceneCustomItem
import com.calverex.light.android.scene.bean.ThingLightSceneIconsBean
import com.calverex.light.android.scene.bean.ThingLightSceneMusicItem
import com.calverex.light.android.scene.bean.ThingLightSceneSituationBean
import com.calverex.light.android.scene.bean.ThingLightSceneSituationDataBean
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.light.scene.api.bean.LightBackgroundColorInfo
import com.calverex.smart.light.scene.api.bean.LightSceneLibBean
import com.calverex.smart.light.scene.api.bean.LightSceneMusicBean
import com.calverex.smart.light.scene.plug.R
import com.calverex.smart.light.scene.plug.adapter.LightSceneDeviceAdapter
import com.calverex.smart.light.scene.plug.event.ILightAlbumEvent
import com.calverex.smart.light.scene.plug.viewmodel.LightSceneActionModel
import com.calverex.smart.light.scene.plug.viewmodel.LightSceneCreateVM
import com.calverex.smart.light.scene.plug.viewmodel.LightSceneStepNormalSceneViewModel
import com.calverex.smart.light.scene.plug.widget.LightEditModePanel
import com.calverex.smart.light.scene.plug.widget.LightFuncSelectPanel
import com.calverex.smart.light.scene.plug.widget.LightLayoutManager
import com.calverex.smart.light.scene.plug.widget.LightRangePanel
import com.calverex.smart.light.scene.plug.widget.LightSlidePanel
import com.calverex.smart.scene.model.constant.ConditionMatch
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.uispecs.component.dialog.SceneIconListManager
import com.calverex.smart.uispecs.component.dialog.bean.LightContentTypeChooseBG
import com.calverex.smart.uispecs.component.dialog.bean.LightContentTypePaletteBean
import com.calverex.smart.uispecs.component.dialog.bean.LightContentViewPagerBean
import com.calverex.smart.uispecs.component.dialog.bean.LightDialogContentTypeEnum
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.smart.widget.common.dialog.ThingCommonDialog
import com.calverex.smart.widget.common.dialog.api.IThingCommonDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import unnamed.ActivityHelper
import unnamed.AdjustMode
import unnamed.BackPressedCallback
import unnamed.ConditionViewModel
import unnamed.ConditionViewModelProvider
import unnamed.ConfirmDialogUtils as ConfirmDialogUtil
import unnamed.CoroutineActiveChecker
import unnamed.CoroutineLauncher
import unnamed.DevInfoDialog
import unnamed.DeviceModelEvent
import unnamed.DeviceStatus
import unnamed.LightDeviceUtils as DeviceUtils
import unnamed.DialogBuilderHelper
import unnamed.DialogLauncher
import unnamed.LightSceneEventTracker as EventReporter
import unnamed.FragmentResultHelper
import unnamed.LifecycleScopes
import unnamed.NavigationHelper
import unnamed.PermissionDialog
import unnamed.PermissionUtils
import unnamed.SceneCacheManager
import unnamed.SceneDeviceItem
import unnamed.SceneStepBinding
import unnamed.ViewClickUtils
import unnamed.createLightSceneActionModel

/**
 * 普通灯场景步骤页
 */
@AndroidEntryPoint
class LightSceneStepNormalSceneFragment : Hilt_LightSceneStepNormalSceneFragment(),
    ILightAlbumEvent {

    /**
     * TAG is returned by getLogTag and used as the log tag throughout the fragment.
     */
    companion object {
        private const val TAG = "LightSceneStepNormalSceneFragment"
    }

    /**
     * Inflated in onCreateView and used by every view-touching method until onDestroyView.
     */
    internal lateinit var binding: SceneStepBinding

    // ViewModel 作用域：仅到当前 Fragment
    internal val viewModel: LightSceneStepNormalSceneViewModel by viewModels()
    /**
     * Shared with the whole activity and handed to viewModel through setCreateViewModel at the
     * start of observeViewModel.
     */
    internal val createViewModel: LightSceneCreateVM by activityViewModels()
    /**
     * Built from the activity's ViewModelStore in observeViewModel, so other screens in the same
     * activity see the same instance; onAddDevice fills it with the current actions before
     * navigating to the add screen.
     */
    private lateinit var actionViewModel: LightSceneActionModel
    /**
     * Activity-scoped like actionViewModel; onNameClick loads it with the current conditions and
     * match type before navigating to the condition screen.
     */
    private lateinit var conditionViewModel: ConditionViewModel

    // 手动管理状态的 Dialog（区别于 DialogFragment）
    internal var dialog: Dialog? = null

    /**
     * Created in initView; saveScrollPosition and recoverScrollPosition read and restore the list
     * position through it.
     */
    private lateinit var mLayoutManager: LightLayoutManager
    /**
     * Created at the start of initView; every panel listener reads the current selection from it
     * and pushes adjustment values into it.
     */
    internal lateinit var mDeviceAdapter: LightSceneDeviceAdapter

    /**
     * Registered in onViewCreated against the view lifecycle. Before the back press is
     * re-dispatched, it is disabled so the press reaches the activity instead of looping back into
     * handleBack.
     */
    private val backPressedCallback = object : BackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // handleBack decides whether this press only closes a panel or actually leaves the
            // page.
            handleBack()
        }
    }

    // 主线程 Handler
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * The three defaults below apply only when the fragment has no arguments; with arguments,
     * onCreate falls back to step 1, totalStep 4 and sceneType 3 for missing keys.
     */
    private var currentStep: Int = 3
    private var totalStep: Int = 4
    private var sceneType = 3

    /**
     * 恢复列表滚动位置。
     */
    private fun recoverScrollPosition() {
        // Logged at error level on purpose as a trace of the restored values.
        L.e("---->", "recovery position=$scrollPosition; offset=$scrollOffset")
        // Puts the item saved by saveScrollPosition back at the same pixel offset. For example,
        // position 5 with offset -40 brings item 5 back 40 px above the list top.
        mLayoutManager.scrollToPositionWithOffset(scrollPosition, scrollOffset)
    }

    /**
     * Pixel top of the first visible child when the list was saved; negative when that child was
     * partly scrolled off.
     */
    private var scrollOffset = 0
    /**
     * Adapter position of that first visible child; together with scrollOffset it is enough to
     * restore the exact scroll.
     */
    private var scrollPosition = 0

    /**
     * 保存当前列表滚动位置。
     */
    private fun saveScrollPosition() {
        // Uses the first attached child as the anchor. If the list has no children, the previously
        // saved values are kept.
        mLayoutManager.getChildAt(0)?.let { firstChild ->
            scrollOffset = firstChild.top
            scrollPosition = mLayoutManager.getPosition(firstChild)
            L.e("---->", "last position=$scrollPosition; offset=$scrollOffset")
        }
        // Every panel-opening path calls this first, so the adapter always switches to view type 0
        // while a panel is up; the close handlers later restore 3 in edit mode or 1 in create
        // mode.
        mDeviceAdapter.setViewType(0)
    }

    /**
     * 动态设置内容区的底部外边距。
     */
    private fun setContentBottomMargin(bottomDimen: Float) {
        // Only the bottom margin is meaningful here; the other three sides are reset to zero.
        val content = binding.llContent
        (content.layoutParams as ViewGroup.MarginLayoutParams).let { lp ->
            lp.setMargins(0, 0, 0, bottomDimen.toInt())
            // Assigning the params back makes the view lay out again with the new margin.
            content.layoutParams = lp
        }
    }

    /**
     * 退出编辑确认弹窗
     */
    private fun showExitConfirmDialog() {
        // Reached only from handleBack when the scene is in edit mode and has unsaved changes;
        // cancel leaves everything as it is.
        FamilyDialogUtils.showConfirmAndCancelDialog(requireActivity(), getString(R.string.light_scene_exit_edit_title), getString(R.string.light_scene_exit_edit_content),
            object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onCancelClick() {}
                override fun onConfirmClick() {
                    // On confirm, the execute API is released first, then the callback is
                    // disabled, so the re-dispatched back press goes to the activity instead of
                    // reopening this dialog.
                    SceneCacheManager.getExecuteApi().release()
                    backPressedCallback.isEnabled = false
                    requireActivity().onBackPressed()
                }
            })
    }

    /**
     * 展示灯光场景库面板
     */
    internal fun applyLightActionItem(
        mAction: SceneDeviceItem, mSceneLibrary: List<LightSceneLibBean>
    ) {
        // Each library panel switch releases the execute API first, as the light mode and
        // selection changes do.
        SceneCacheManager.getExecuteApi().release()
        // The LED type and the effect flag both come from this one action, so the panel shows the
        // library for whichever device the caller passed.
        val switchLedType = DeviceUtils.getSwitchLedType(mAction)
        val effectActive = mAction.isEffectActive()
        binding.funcSelectPanel.showSceneLibrary(
            effectActive, switchLedType, mSceneLibrary, mAction
        )
        // showSceneLibrary only fills the panel; expand makes it visible, which triggers
        // onPanelOpened.
        binding.funcSelectPanel.expand()
    }

    /**
     * 场景图标选择弹窗
     */
    private fun showSceneIconDialog() {
        // Declared before the builder so the item callback, which runs later, can dismiss the
        // value that show returns.
        var iconDialog: DevInfoDialog? = null
        // defaultIconList and clickIconList are parallel lists indexed by the same tapped
        // position, so they must have the same length; both become empty when the icons flow has
        // no value yet.
        val defaultIconList: List<String> =
            viewModel.getSceneIconsFlow().value?.defaultList ?: emptyList()
        val clickIconList: List<String> =
            viewModel.getSceneIconsFlow().value?.clickList ?: emptyList()
        iconDialog = DialogBuilderHelper.newBuilder()
            .setContent(SceneIconListManager(
                requireActivity(),
                getString(R.string.light_scene_select_icon),
                defaultIconList,
                clickIconList,
                viewModel.getSelectedIconFlow().value.second
            ) { position: Int ->
                viewModel.setSceneIcon(defaultIconList[position], clickIconList[position])
                // Picking any icon counts as a change, even if it is the one already selected.
                viewModel.markModified()
                iconDialog?.dismiss()
            }).setCancelable(true).setCanceledOnTouchOutside(true).build().show(requireActivity())
    }

    /**
     * 展示音乐库面板
     */
    internal fun applyMusicActionItem(
        mAction: SceneDeviceItem,
        mSceneLibrary: List<LightSceneMusicBean>
    ) {
        // Mirrors applyLightActionItem for the music library, but it does not release the execute
        // API first.
        val switchLedType = DeviceUtils.getSwitchLedType(mAction)
        val effectActive = mAction.isEffectActive()
        binding.funcSelectPanel.showMusicLibrary(
            effectActive, switchLedType, mSceneLibrary, mAction
        )
        binding.funcSelectPanel.expand()
    }

    /**
     * 清空动作面板内容
     */
    internal fun clearActionPanel() {
        // Hides every library view in the function panel without changing the adapter mode.
        binding.funcSelectPanel.hideAll()
    }

    /**
     * 切换调节模式并同步滑动面板或范围面板
     */
    private fun onLightModeChanged(lightMode: AdjustMode) {
        // Switches the adapter into the tapped mode and pushes the selection to the view model. It
        // then opens one of two panels. A single slide panel opens when
        // DeviceUtils.getProgressList yields null or at most one entry. Otherwise the range panel
        // gets one entry per element of that list.
        SceneCacheManager.getExecuteApi().release()
        mDeviceAdapter.setMode(lightMode)
        val selectDeviceBeanList = mDeviceAdapter.selectedItems
        // The selection is committed with the true flag before any panel opens, so the view model
        // holds it even if no panel appears.
        viewModel.updateActions(selectDeviceBeanList, true)
        // With nothing selected, no panel opens, but the adapter mode has still changed.
        if (selectDeviceBeanList.isNotEmpty()) {
            val mSelectDeviceBeanList = DeviceUtils.getProgressList(selectDeviceBeanList, lightMode)
            if (mSelectDeviceBeanList == null || mSelectDeviceBeanList.size <= 1) {
                binding.slidePanel.expand()
                binding.slidePanel.setPanelType(lightMode)
                // Seeds the slider from the first selected action that supports the mode in either
                // variant of the boolean flag.
                for (action in selectDeviceBeanList) {
                    if (action.supportsMode(lightMode, false)
                        || action.supportsMode(
                            lightMode,
                            true
                        )
                    ) {
                        // The slider starts at that action's current value for the mode, not at an
                        // average.
                        binding.slidePanel.setProgress(DeviceUtils.getProgress(action, lightMode))
                        if (lightMode == AdjustMode.COLOUR) {
                            binding.slidePanel.setSaturation(DeviceUtils.getSaturation(action))
                            // Saturation can only be edited for a single device. For example,
                            // three selected lights in colour mode hide the saturation control.
                            if (selectDeviceBeanList.size > 1) {
                                binding.slidePanel.hideSaturation()
                            } else {
                                binding.slidePanel.showSaturation()
                            }
                        }
                        // Stops after the first matching action so later devices do not overwrite
                        // the slider's starting value.
                        break
                    }
                }
            } else {
                // Several distinct values are shown as a range instead of being forced onto one
                // slider.
                binding.rangePanel.expand()
                binding.rangePanel.applyStyle(lightMode)
                binding.rangePanel.setProgressList(mSelectDeviceBeanList)
            }
        }
    }

    /**
     * 展示情景库面板
     */
    internal fun applySituationActionItem(
        mAction: SceneDeviceItem, mSceneLibrary: List<ThingLightSceneSituationBean>
    ) {
        // Same flow as the scene library, but it fills the situation list.
        SceneCacheManager.getExecuteApi().release()
        val switchLedType = DeviceUtils.getSwitchLedType(mAction)
        val effectActive = mAction.isEffectActive()
        binding.funcSelectPanel.showSituationLibrary(
            effectActive, switchLedType, mSceneLibrary, mAction
        )
        binding.funcSelectPanel.expand()
    }

    /**
     * Supplies TAG to the base class.
     */
    override fun getLogTag(): String {
        return TAG
    }

    /**
     * Runs last in onViewCreated: it detaches any music callback bound to executeView and releases
     * the execute API, so the page opens with nothing playing.
     */
    private fun initData() {
        val executeApi = SceneCacheManager.getExecuteApi()
        executeApi.unregisterMusicCallback(binding.executeView)
        SceneCacheManager.getExecuteApi().release()
    }

    /**
     * Adds the right-hand menu only in edit mode and only for scene types other than 6 and 7;
     * create mode just gets its own title.
     */
    override fun initToolbar(view: View?) {
        super.initToolbar(view)
        initBackNavigation()

        if (viewModel.isEditMode()) {
            setToolbarTitle(getString(R.string.light_scene_edit_title))
            if (sceneType != 6 && sceneType != 7) {
                val menuView = toolbar.findViewById<TextView>(com.calverex.smart.uispecs.R.id.toolbar_right_text)
                menuView.visibility = View.VISIBLE
                menuView.setText(com.calverex.smart.base.R.string.base_toolbar_menu)
                ViewClickUtils.setOnClickListener(menuView) {
                    // Sends a tracking event before handing the tap to the view model.
                    EventReporter.report("thing_4LzB5y9kqd2lvhvYV6EkgwhQkC4VoXR3")
                    viewModel.onToolbarMenuClick()
                }
            }
        } else {
            setToolbarTitle(getString(R.string.light_scene_create_title))
        }
    }

    /**
     * 初始化设备列表、头部与底部按钮
     */
    private fun initView() {
        // The adapter must exist before the listeners below and initPanelListeners run, because
        // both read it when called.
        val context = requireContext()
        mDeviceAdapter = LightSceneDeviceAdapter(context)
        // The confirm button and the whole header listener are wired only in edit mode; in create
        // mode the header callbacks are not set here.
        if (viewModel.isEditMode()) {
            binding.btnEditConfirm.visibility = View.VISIBLE
            binding.btnEditConfirm.setOnClickListener {
                // Asks for confirmation first; SceneNameSaveListener receives the result.
                ConfirmDialogUtil.showTipDialog(
                    requireActivity(), getString(R.string.light_scene_confirm_tip), SceneNameSaveListener(this@LightSceneStepNormalSceneFragment)
                )
            }
            mDeviceAdapter.setOnHeaderListener(object : LightSceneDeviceAdapter.OnHeaderListener {
                override fun onSceneNameChanged(mSceneName: String) {
                    // Marks the scene modified only when the name really differs, but always
                    // writes it, so retyping the same text does not count as an edit.
                    if (viewModel.getSceneNameFlow().value != mSceneName) {
                        viewModel.markModified()
                    }
                    viewModel.setSceneName(mSceneName)
                    // An empty name dims the next/save button to 70% opacity and disables it until
                    // text comes back.
                    if (mSceneName.isEmpty()) {
                        binding.btnNext.alpha = 0.7f
                        binding.btnNext.isEnabled = false
                    } else {
                        binding.btnNext.alpha = 1f
                        binding.btnNext.isEnabled = true
                    }
                }

                override fun onAddDevice() {
                    // Hands the current action list to the shared model so the add screen starts
                    // from what is already in the scene.
                    val currentDevices = viewModel.getActionListFlow().value

                    actionViewModel.replaceActions(currentDevices)
                    NavigationHelper.findNavController(this@LightSceneStepNormalSceneFragment).navigate(R.id.action_to_add, Bundle().apply {
                        // "other_type" 0 opens the add screen for devices; onNameClick sends 1 for
                        // conditions.
                        putInt("other_type", 0)
                        putInt("sceneType", sceneType)
                        putLong("roomId", viewModel.roomId)
                    })
                }

                // Builds a single-page palette dialog from the background info colours, which are
                // empty while that info is null, and preselects the area colour when one is given.
                override fun onColorClick(mAreaColor: String?) {
                    L.i(TAG, "onColorClick: $mAreaColor")
                    val infoBean = viewModel.getBackgroundColorInfoFlow().value
                    val colorsList: List<String> = infoBean?.colors ?: emptyList()

                    val dataList = ArrayList<LightContentViewPagerBean>()
                    val bean = LightContentViewPagerBean()
                    bean.title = getString(R.string.light_scene_select_color)
                    bean.contentType = LightDialogContentTypeEnum.TYPE_PALETTE
                    bean.isShowFooter = true

                    val paletteBean = LightContentTypePaletteBean()
                    paletteBean.colors = colorsList.toTypedArray()
                    if (!TextUtils.isEmpty(mAreaColor)) {
                        paletteBean.currentObject = mAreaColor
                    }

                    bean.contentTypeViewBean = paletteBean
                    dataList.add(bean)
                    // Stored in the dialog field so onEventMainThread can dismiss it when a device
                    // event arrives.
                    dialog = DialogLauncher.show(
                        activity, dataList, ChooseOptionListener(this@LightSceneStepNormalSceneFragment)
                    )
                }

                // Same shape as onColorClick, but uses the background image list and the
                // choose-background content type.
                override fun onBgUrlClick(mAreaBgUrl: String?) {
                    val infoBean = viewModel.getBackgroundColorInfoFlow().value
                    val backgroundsList: List<String> = infoBean?.backgrounds ?: emptyList()

                    val dataList = ArrayList<LightContentViewPagerBean>()
                    val bean = LightContentViewPagerBean()
                    bean.title = getString(R.string.light_scene_select_background)
                    bean.contentType = LightDialogContentTypeEnum.TYPE_CHOOSE_BG
                    bean.isShowFooter = true

                    val chooseBg = LightContentTypeChooseBG()
                    chooseBg.imageUris = backgroundsList.toTypedArray()
                    if (!TextUtils.isEmpty(mAreaBgUrl)) {
                        chooseBg.currentObject = mAreaBgUrl
                    }

                    bean.contentTypeViewBean = chooseBg
                    dataList.add(bean)
                    // Replaces any earlier dialog reference; only the latest one can be dismissed
                    // from onEventMainThread.
                    dialog = DialogLauncher.show(
                        activity, dataList, ChooseDialogListener(this@LightSceneStepNormalSceneFragment)
                    )
                }

                override fun onNameClick() {
                    // Empty conditions are only logged, so the condition model keeps whatever it
                    // held before.
                    val isConditionsEmpty = viewModel.getConditionListFlow().value.isEmpty()
                    if (!isConditionsEmpty) {
                        conditionViewModel.setConditions(viewModel.getConditionListFlow().value)
                    } else {
                        L.e(TAG, "=====>>> conditions is empty")
                    }

                    // Any match value other than the AND type maps to OR. For example, the AND
                    // type's own value gives AND, and every other number gives OR.
                    val matchType = (viewModel.getMatchTypeFlow().value as Number).toInt()
                    conditionViewModel.setMatchType(if (matchType != ConditionMatch.MATCH_TYPE_AND.type) ConditionMatch.MATCH_TYPE_OR else ConditionMatch.MATCH_TYPE_AND)

                    // Same destination as onAddDevice, but with "other_type" 1.
                    NavigationHelper.findNavController(this@LightSceneStepNormalSceneFragment).navigate(R.id.action_to_add, Bundle().apply {
                        putInt("other_type", 1)
                        putInt("sceneType", sceneType)
                        putLong("roomId", viewModel.roomId)
                    })
                }

                // Reports a tracking event for the current mode, hides the keyboard, then shows
                // the icon picker.
                override fun onHeaderClick() {
                    if (viewModel.isEditMode()) {
                        EventReporter.report("thing_JTcHLmniMVKMZgAwaif2JUDCs0USMFED")
                    } else {
                        EventReporter.report("thing_2Dmt1Oqs2AxoADRBXCPEMW9B6liGXAdW")
                    }
                    ActivityHelper.hideSoftKeyboard(this@LightSceneStepNormalSceneFragment.requireActivity())
                    showSceneIconDialog()
                }

            })
        }
        // Tells the adapter which scene type it is rendering, taken from the arguments in
        // onCreate.
        mDeviceAdapter.setDeviceType(sceneType)
        // 1. Adapter 选择变化回调
        mDeviceAdapter.setOnItemClickListener(object : LightSceneDeviceAdapter.OnItemClickListener {
            // Any selection callback marks the scene modified, even when the list is null and
            // nothing is forwarded.
            override fun onItemsSelected(actionList: List<SceneDeviceItem>?) {
                viewModel.markModified()
                if (actionList != null) {
                    viewModel.updateActions(actionList, true)
                }
            }

            // Keeps whichever panel is visible in step with a value changed from the list itself.
            // Both visibility checks are independent, so each visible panel is updated.
            override fun onItemUpdated(
                lightMode: AdjustMode, action: SceneDeviceItem, progress: Int, isUpDown: Boolean
            ) {
                viewModel.markModified()
                // 同步到当前可见的滑动面板
                if (binding.slidePanel.visibility == View.VISIBLE) {
                    binding.slidePanel.setProgress(progress)
                    if (lightMode == AdjustMode.COLOUR) {
                        binding.slidePanel.setSaturation(DeviceUtils.getSaturation(action))
                    }
                }
                if (binding.rangePanel.visibility == View.VISIBLE) {
                    // The range panel updates one entry by action id instead of reloading its
                    // whole list.
                    binding.rangePanel.updateProgress(action.getId(), progress, isUpDown)
                }
            }

            // A single item tap updates only that action in the view model.
            override fun onItemClicked(lightingActionItem: SceneDeviceItem?) {
                viewModel.markModified()
                lightingActionItem?.let {
                    viewModel.updateAction(it)
                }
            }

            // Recomputes the edit mode panel from the new selection. If the selected devices
            // support any modes, the panel is shown with those modes and the selection count.
            // Otherwise the panel is hidden and the content gets the hidden-state bottom margin.
            override fun onSelectionChanged() {
                SceneCacheManager.getExecuteApi().release()
                viewModel.markModified()
                val allDeviceBeanList = mDeviceAdapter.selectedItems
                mDeviceAdapter.hasSelectedItems()
                val selectedList = DeviceUtils.getSupportModes(allDeviceBeanList)

                if (selectedList.size > 0) {
                    binding.editModePanel.show()
                    binding.panelDivider.visibility = View.VISIBLE
                    binding.editModePanel.setModes(selectedList, allDeviceBeanList.size)
                    // With exactly one device selected, the view model is told which action is
                    // active.
                    if (allDeviceBeanList.size == 1) {
                        viewModel.selectSingleAction(allDeviceBeanList[0])
                    }
                } else {
                    binding.editModePanel.hide()
                    binding.panelDivider.visibility = View.GONE
                    // The shown-state margin is applied by the panel's onPanelShow callback, so
                    // only the hidden case sets it here.
                    setContentBottomMargin(resources.getDimension(com.calverex.smart.base.R.dimen.panel_hidden_margin))
                }

                // The label shows "unselect all" while anything is selected and "select all"
                // otherwise.
                if (mDeviceAdapter.hasSelectedItems()) {
                    binding.tvSelectAll.setText(R.string.light_scene_unselect_all)
                } else {
                    binding.tvSelectAll.setText(R.string.light_scene_select_all)
                }
                ActivityHelper.hideSoftKeyboard(requireActivity())
            }
        })

        // 2. 将 Adapter 绑定到 RecyclerView
        mLayoutManager = LightLayoutManager(context)
        // Attaches the layout manager created just above, which saveScrollPosition later reads.
        binding.rvDevices.apply {
            layoutManager = mLayoutManager
            adapter = mDeviceAdapter

            // 关闭 change 动画
            (itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false

            // Spacing rule: no top gap for the first item, item_space above every other item, and
            // an extra list_bottom_space only below the last one. With 5 items, position 0 has top
            // 0 and position 4 gets the bottom space.
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // A view being removed can report no adapter position (-1); it then takes the
                    // non-first spacing.
                    val pos = parent.getChildAdapterPosition(view)
                    if (pos == 0) {
                        outRect.top = 0
                    } else {
                        outRect.top = this@LightSceneStepNormalSceneFragment.resources.getDimensionPixelSize(com.calverex.smart.base.R.dimen.item_space)
                    }
                    if (pos == parent.adapter!!.itemCount - 1) {
                        outRect.bottom = this@LightSceneStepNormalSceneFragment.resources.getDimensionPixelSize(com.calverex.smart.base.R.dimen.list_bottom_space)
                    } else {
                        outRect.bottom = 0
                    }
                }
            })
        }
        // 3. 全选操作
        ViewClickUtils.setOnClickListener(binding.tvSelectAll) { view ->
            mDeviceAdapter.toggleSelection()
            // After toggling, the whole selection is pushed with the false flag, unlike the
            // panel-opening paths, which pass true.
            val selectedDevices = mDeviceAdapter.selectedItems
            viewModel.updateActions(selectedDevices, false)
        }
        // 4. 返回
        ViewClickUtils.setOnClickListener(binding.btnBack) { view: View? ->
            if (viewModel.isEditMode()) {
                // Reports a tracking event that differs between edit and create mode.
                EventReporter.report("thing_lybqWPZaOUd9TmA5DDCbWPIGkIcAVTSw")
            } else {
                EventReporter.report("thing_Il9za4joVJ9Bj8yKUfIdGDDY9l9n8sz3")
            }
            // Scene types 6 and 7 go to the FAQ screen with -6 and -8 instead of saving; the
            // answer comes back through the "result_faq" listener.
            if (sceneType == 6) {
                NavigationHelper.findNavController(this@LightSceneStepNormalSceneFragment).navigate(R.id.action_to_faq, Bundle().apply {
                    putInt("sceneType", -6)
                })
            } else if (sceneType == 7) {
                NavigationHelper.findNavController(this@LightSceneStepNormalSceneFragment).navigate(R.id.action_to_faq, Bundle().apply {
                    putInt("sceneType", -8)
                })
            } else {
                // Other scene types save right away. If the scene needs audio and RECORD_AUDIO is
                // not granted, the permission dialog is shown first and its listener continues the
                // flow. Otherwise confirmExit runs.
                if (viewModel.needsAudioPermission()) {
                    if (!PermissionUtils.hasPermission(
                            context, Manifest.permission.RECORD_AUDIO
                        )
                    ) {
                        PermissionDialog.PermissionDialogBuilder(requireActivity()).setPermissions(
                            Manifest.permission.RECORD_AUDIO
                        ).setListener(
                            PermissionRefreshListener(this@LightSceneStepNormalSceneFragment)
                        ).build().show()
                    } else {
                        confirmExit()
                    }
                } else {
                    confirmExit()
                }
            }
        }

        // 5. 下一步
        ViewClickUtils.setOnClickListener(binding.btnNext) { view: View? ->
            if (viewModel.isEditMode()) {
                // In edit mode, types 6 and 7 detour through the FAQ screen with -7 and -9; every
                // other type saves with commitEdit.
                if (sceneType == 6) {
                    NavigationHelper.findNavController(this@LightSceneStepNormalSceneFragment).navigate(R.id.action_to_faq, Bundle().apply {
                        putInt("sceneType", -7)
                    })
                } else if (sceneType == 7) {
                    NavigationHelper.findNavController(this@LightSceneStepNormalSceneFragment).navigate(R.id.action_to_faq, Bundle().apply {
                        putInt("sceneType", -9)
                    })
                } else {
                    viewModel.commitEdit()
                }
            } else {
                // In create mode the next step gets the next step number and the same total. For
                // example, step 3 of 4 passes step 4.
                val bundle = Bundle().apply {
                    putInt("step", currentStep + 1)
                    putInt("totalStep", totalStep)
                    putLong("roomId", viewModel.roomId)
                    putInt("sceneType", sceneType)
                    // 发送当前已选中的设备列表
                    putSerializable("actionList", ArrayList(viewModel.getActionListFlow().value))
                }
                // Navigates first, then starts DelayedRefreshAction in a separate scope.
                NavigationHelper.findNavController(this@LightSceneStepNormalSceneFragment).navigate(R.id.action_to_next_step, bundle)
                CoroutineLauncher.launch(
                    CoroutineActiveChecker.createScope()
                ) { DelayedRefreshAction(this@LightSceneStepNormalSceneFragment).run() }
            }
        }

        // 6. UI 模式适配
        if (viewModel.isEditMode()) {
            // Edit mode hides the step indicator. For types 6 and 7 the inline confirm button is
            // hidden and the main button reads "next", because saving happens only after the FAQ
            // screen.
            binding.stepView.visibility = View.GONE
            if (sceneType != 6 && sceneType != 7) {
                binding.btnNext.text = getString(com.calverex.smart.uispecs.R.string.thing_save)
            } else {
                binding.btnEditConfirm.visibility = View.GONE
                binding.btnNext.text = getString(R.string.light_scene_next)
            }
            // View type 3 is the resting state in edit mode and 1 in create mode; the panel close
            // handlers restore exactly these values.
            mDeviceAdapter.setViewType(3)
        } else {
            binding.stepView.visibility = View.VISIBLE
            binding.stepView.setStep(currentStep, totalStep)
            binding.btnNext.text = getString(com.calverex.smart.scene.business.R.string.scene_next_step)
            mDeviceAdapter.setViewType(1)
        }

        // -7 and -9, sent by the edit-mode next button, lead to commitEdit. Any other value,
        // including a missing key read as 0, leads to commit.
        FragmentResultHelper.setResultListener(this, "result_faq") { _, bundle ->
            if (bundle.getInt("sceneType") == -7) {
                viewModel.commitEdit()
            } else if (bundle.getInt("sceneType") == -9) {
                viewModel.commitEdit()
            } else {
                viewModel.commit()
            }
        }
    }

    /**
     * Reads the step counters and sceneType before any view exists, so initToolbar and initView
     * already see the final values.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            currentStep = it.getInt("step", 1)
            totalStep = it.getInt("totalStep", 4)
            sceneType = it.getInt("sceneType", 3)
        }
        // Registered here and unregistered in onDestroy, so events also arrive while the view is
        // gone; the handler only touches the dialog field.
        ThingSdk.getEventBus().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // 使用 ViewBinding 膨胀布局
        binding = SceneStepBinding.inflate(inflater, container, false)
        // The binding root becomes the fragment's view.
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate.
        ThingSdk.getEventBus().unregister(this)
    }

    /**
     * Releases playback, detaches the music callback from executeView and removes the "result_faq"
     * listener. The next onViewCreated then starts from a clean state and registers the listener
     * again.
     */
    override fun onDestroyView() {
        // 退出页面时释放
        SceneCacheManager.getExecuteApi().release()

        val executeApi = SceneCacheManager.getExecuteApi()
        executeApi.unregisterMusicCallback(binding.executeView)
        FragmentResultHelper.clearResultListener(this, "result_faq")
        super.onDestroyView()
    }

    /**
     * Gives viewModel the activity-level creation model first, then gets the two shared models
     * from the activity's store. Each flow is then collected in its own coroutine bound to the
     * view lifecycle, so collection ends with the view.
     */
    private fun observeViewModel() {
        viewModel.setCreateViewModel(createViewModel)
        // Using the activity's store, factory and extras means screens reached through navigation
        // get this same instance.
        actionViewModel = createLightSceneActionModel(
            requireActivity().viewModelStore,
            requireActivity().defaultViewModelProviderFactory,
            requireActivity().defaultViewModelCreationExtras
        )
        conditionViewModel = ConditionViewModelProvider.create(
            requireActivity().viewModelStore,
            requireActivity().defaultViewModelProviderFactory,
            requireActivity().defaultViewModelCreationExtras
        )

        LifecycleScopes.getScope(viewLifecycleOwner).launch {
            viewModel.getSaveResultFlow().collect(ResultFlowCollector(this@LightSceneStepNormalSceneFragment))
        }
        LifecycleScopes.getScope(viewLifecycleOwner).launch {
            viewModel.getSelectedIconFlow().collect(DevicePairCollector(this@LightSceneStepNormalSceneFragment))
        }
        LifecycleScopes.getScope(viewLifecycleOwner).launch {
            viewModel.getSceneNameFlow().collect(DeviceIdCollector(this@LightSceneStepNormalSceneFragment))
        }
        LifecycleScopes.getScope(viewLifecycleOwner).launch {
            viewModel.getPanelTitleFlow().collect(DeviceTitleCollector(this@LightSceneStepNormalSceneFragment))
        }
        LifecycleScopes.getScope(viewLifecycleOwner).launch {
            viewModel.getPanelSubTitleFlow().collect(DeviceNameCollector(this@LightSceneStepNormalSceneFragment))
        }
        LifecycleScopes.getScope(viewLifecycleOwner).launch {
            viewModel.getSceneActionsFlow().collect(DeviceListCollector(this@LightSceneStepNormalSceneFragment))
        }
        LifecycleScopes.getScope(viewLifecycleOwner).launch {
            viewModel.getSceneLibraryFlow().collect(LibCollector(this@LightSceneStepNormalSceneFragment))
        }
        LifecycleScopes.getScope(viewLifecycleOwner).launch {
            viewModel.getHighPowerFlow().collect(HighPowerFlowCollector(this@LightSceneStepNormalSceneFragment))
        }
        LifecycleScopes.getScope(viewLifecycleOwner).launch {
            viewModel.getEditModeFlow().collect(SceneSupportCollector(this@LightSceneStepNormalSceneFragment))
        }
        LifecycleScopes.getScope(viewLifecycleOwner).launch {
            viewModel.getSituationLibraryFlow().collect(SituationsCollector(this@LightSceneStepNormalSceneFragment))
        }
        LifecycleScopes.getScope(viewLifecycleOwner).launch {
            viewModel.getMusicLibraryFlow().collect(MusicCollector(this@LightSceneStepNormalSceneFragment))
        }
        LifecycleScopes.getScope(viewLifecycleOwner).launch {
            viewModel.getEffectLightFlow().collect(ValueFlowCollector(this@LightSceneStepNormalSceneFragment))
        }
        LifecycleScopes.getScope(viewLifecycleOwner).launch {
            viewModel.getHighLightSceneFlow().collect(KeyPointCollector(this@LightSceneStepNormalSceneFragment))
        }
        LifecycleScopes.getScope(viewLifecycleOwner).launch {
            // Collects actions coming back from the add-device screen through the shared action
            // model.
            actionViewModel.getActionBeans().collect(ActionCollector(this@LightSceneStepNormalSceneFragment))
        }
        LifecycleScopes.getScope(viewLifecycleOwner).launch {
            // Collects conditions and the match type coming back from the condition screen.
            conditionViewModel.getConditionListFlow().collect(ConditionCollector(this@LightSceneStepNormalSceneFragment))
        }
        LifecycleScopes.getScope(viewLifecycleOwner).launch {
            conditionViewModel.getMatchTypeFlow().collect(MatchTypeCollector(this@LightSceneStepNormalSceneFragment))
        }
    }

    /**
     * Wires the four bottom panels: mode tabs, single slider, range, and the library panel.
     */
    private fun initPanelListeners() {
        val context = requireContext()
        // 1. 底部功能 Tab 面板
        binding.editModePanel.setOnLightFunctionPanelListener(object : LightEditModePanel.OnLightFunctionPanelListener {
            override fun onPanelHide() {}

            override fun onPanelShow() {
                // The content gets the shown-state margin only once the panel reports it is
                // visible.
                setContentBottomMargin(resources.getDimension(com.calverex.smart.base.R.dimen.panel_shown_margin))
            }

            override fun onTempClick() {
                // Each mode tap saves the scroll position first so the matching close handler can
                // restore it.
                saveScrollPosition()
                if (viewModel.isEditMode()) {
                    mDeviceAdapter.setViewType(0)
                }
                onLightModeChanged(AdjustMode.TEMP)
            }

            override fun onSceneClick() {
                saveScrollPosition()
                mDeviceAdapter.setMode(AdjustMode.SCENE)

                binding.funcSelectPanel.hideAll()
                binding.funcSelectPanel.showContent()
                // Loads the library for the first selected device only; this expects at least one
                // selected item.
                viewModel.loadSceneLibrary(mDeviceAdapter.selectedItems[0])
            }

            override fun onSituationClick() {
                saveScrollPosition()
                mDeviceAdapter.setMode(AdjustMode.SCENE)

                binding.funcSelectPanel.hideAll()
                binding.funcSelectPanel.showContent()
                viewModel.loadSituationLibrary(mDeviceAdapter.selectedItems[0])
            }

            // Asks for confirmation before removing actions; DeviceDeleteConfirmListener does the
            // removal.
            override fun onDeleteClick() {
                val activity = requireActivity()
                val title = getString(R.string.light_scene_no_action_title)
                val subTitle = getString(R.string.light_scene_no_action_desc)
                val confirmText = getString(com.calverex.smart.uispecs.R.string.thing_confirm)
                val cancelText = getString(com.calverex.smart.uispecs.R.string.thing_cancel)
                val forceIcon = true
                val confirmListener = DeviceDeleteConfirmListener(this@LightSceneStepNormalSceneFragment)
                ConfirmDialogUtil.showConfirmDialog(activity, title, subTitle, confirmText, cancelText, forceIcon, confirmListener)
            }

            override fun onColourClick() {
                saveScrollPosition()
                if (viewModel.isEditMode()) {
                    mDeviceAdapter.setViewType(0)
                }
                onLightModeChanged(AdjustMode.COLOUR)
            }

            override fun onBrightClick() {
                saveScrollPosition()
                if (viewModel.isEditMode()) {
                    mDeviceAdapter.setViewType(0)
                }
                onLightModeChanged(AdjustMode.BRIGHT)
            }

            override fun onMusicClick() {
                saveScrollPosition()
                mDeviceAdapter.setMode(AdjustMode.MUSIC)

                binding.funcSelectPanel.hideAll()
                binding.funcSelectPanel.showContent()
                viewModel.loadMusicLibrary(mDeviceAdapter.selectedItems[0])
            }
        })

        // 2. 单滑条面板
        binding.slidePanel.setOnLightFunctionPanelListener(object : LightSlidePanel.OnLightSingleSlidePanelListener {
            // While dragging, values go to the adapter with false; the final value is sent once
            // with true in onValueChangeEnd.
            override fun onValueChanging(progress: Int, saturation: Int) {
                mDeviceAdapter.updateBrightness(progress, saturation, false)
            }

            override fun onValueChangeEnd(progress: Int, saturation: Int) {
                mDeviceAdapter.updateBrightness(progress, saturation, true)
            }

            // Closing the slider ends the adjust mode, restores the scroll and puts back the
            // resting view type; create mode also refreshes item 0.
            override fun onClose() {
                mDeviceAdapter.setMode(AdjustMode.NONE)
                recoverScrollPosition()
                if (viewModel.isEditMode()) {
                    mDeviceAdapter.setViewType(3)
                } else {
                    mDeviceAdapter.setViewType(1)
                    mDeviceAdapter.notifyItemChanged(0)
                }
            }
        })

        // 3. 范围面板
        binding.rangePanel.setOnLightRangePanelListener(object : LightRangePanel.OnLightRangePanelListener {
            // Range edits are written into the adapter first, and its selection is then pushed to
            // the view model: false while changing, true when finished.
            override fun onRangeChanged(progressData: List<DeviceStatus>) {
                mDeviceAdapter.updateDeviceStatus(progressData)
                viewModel.updateActions(mDeviceAdapter.selectedItems, false)
            }

            override fun onRangeChangeFinished(progressData: List<DeviceStatus>) {
                mDeviceAdapter.updateDeviceStatus(progressData)
                viewModel.updateActions(mDeviceAdapter.selectedItems, true)
            }

            // Same reset as the slider close, but without restoring the scroll position.
            override fun onClose() {
                mDeviceAdapter.setMode(AdjustMode.NONE)
                if (viewModel.isEditMode()) {
                    mDeviceAdapter.setViewType(3)
                } else {
                    mDeviceAdapter.setViewType(1)
                    mDeviceAdapter.notifyItemChanged(0)
                }
            }
        })
        // 4. 动作面板
        binding.funcSelectPanel.attach(childFragmentManager,
            object : LightFuncSelectPanel.PanelListener {
                override fun onPanelClosed() {
                    // Closing the library stops playback and resets the adapter in the same way as
                    // the other panels, then restores the scroll.
                    SceneCacheManager.getExecuteApi().release()
                    mDeviceAdapter.setMode(AdjustMode.NONE)
                    if (viewModel.isEditMode()) {
                        mDeviceAdapter.setViewType(3)
                    } else {
                        mDeviceAdapter.setViewType(1)
                        mDeviceAdapter.notifyItemChanged(0)
                    }
                    recoverScrollPosition()
                }

                // Each preset pick is stored in the view model, and the whole list is then
                // rebound, because the choice can affect every row.
                override fun onSituationSelected(data: ThingLightSceneSituationDataBean) {
                    viewModel.setSituationData(data)
                    mDeviceAdapter.notifyDataSetChanged()
                }

                override fun onMusicSelected(data: ThingLightSceneMusicItem) {
                    viewModel.setMusicItem(data)
                    mDeviceAdapter.notifyDataSetChanged()
                    // Music plays only with RECORD_AUDIO granted; otherwise
                    // MusicPermissionListener keeps the chosen item so it can continue after the
                    // permission dialog.
                    if (PermissionUtils.hasPermission(
                            context, Manifest.permission.RECORD_AUDIO
                        )
                    ) {
                        viewModel.playMusic(data)
                    } else {
                        PermissionDialog.PermissionDialogBuilder(requireActivity()).setPermissions(
                            Manifest.permission.RECORD_AUDIO
                        ).setListener(MusicPermissionListener(this@LightSceneStepNormalSceneFragment, data)).build().show()
                    }
                }

                // Only edit mode switches to view type 0 here; create mode already did so in
                // saveScrollPosition.
                override fun onPanelOpened() {
                    if (viewModel.isEditMode()) {
                        mDeviceAdapter.setViewType(0)
                    }
                }

                override fun onCustomSelected(mSelectDataBean: ThingLightSceneCustomItem) {
                    viewModel.setCustomItem(mSelectDataBean)
                    mDeviceAdapter.notifyDataSetChanged()
                }
            }
        )
    }

    /**
     * Registers the back callback against the view lifecycle so it is dropped with the view, then
     * runs setup in order: toolbar, views, panel listeners, observers, initData.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 注册返回键回调，生命周期跟随 Fragment View
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        initToolbar(view)
        initView()
        initPanelListeners()
        observeViewModel()
        initData()
    }

    /**
     * True only for an edited existing scene with changes; create mode never asks for confirmation
     * from the back key.
     */
    private fun isPlainEditing(): Boolean {
        return viewModel.isEditMode() && viewModel.isModified()
    }

    /**
     * 返回键处理：依次关闭动作面板、滑条面板、范围面板，否则退出
     */
    private fun handleBack() {
        // Each back press closes only the topmost thing. For example, with the slider open on an
        // edited scene, the first press closes the slider and the second shows the exit dialog.
        if (binding.funcSelectPanel.isOpened()) {
            binding.funcSelectPanel.collapse()
        } else if (binding.slidePanel.visibility == View.VISIBLE) {
            binding.slidePanel.collapse()
            mDeviceAdapter.setMode(AdjustMode.NONE)
        } else if (binding.rangePanel.visibility == View.VISIBLE) {
            binding.rangePanel.collapse()
            mDeviceAdapter.setMode(AdjustMode.NONE)
        } else if (isPlainEditing()) {
            showExitConfirmDialog()
        } else {
            // Nothing left to close: the callback is disabled so the re-dispatched press leaves
            // the page.
            backPressedCallback.isEnabled = false
            requireActivity().onBackPressed()
        }
    }

    /**
     * 需要时先弹窗确认，再提交
     */
    internal fun confirmExit() {
        // When the view model asks for it, a dialog with a single confirm button shows first and
        // the save happens only on that button; otherwise commit runs at once.
        if (viewModel.needConfirmBeforeSave()) {
            ThingCommonDialog.Builder(requireActivity())
                .setTitle(getString(R.string.light_scene_save_confirm_tip))
                .setConfirmButton(getString(R.string.light_scene_save_confirm), object : IThingCommonDialog.OnClickListener {
                    override fun onClick(dialog: IThingCommonDialog, which: Int) {
                        viewModel.commit()
                    }
                }).show()
        } else {
            viewModel.commit()
        }
    }

    /**
     * Any device model event dismisses the last palette or background dialog; the field keeps its
     * reference afterwards.
     */
    override fun onEventMainThread(model: DeviceModelEvent) {
        dialog?.dismiss()
    }
}
