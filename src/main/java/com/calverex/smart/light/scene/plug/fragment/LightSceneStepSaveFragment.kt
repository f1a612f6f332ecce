/*
 * Drives the last, save step of light-scene creation: a device list whose header lets the user set
 * the scene name, icon, color and background, plus a button that saves the scene or moves to a
 * further step. onCreate reads the step counters and scene type from the arguments. onViewCreated
 * then runs initView, which builds the adapter and routes header callbacks into
 * LightSceneStepSaveViewModel. After that, observeViewModels binds the activity-scoped models and
 * collects their flows back into the adapter. initView must run first, because the collectors
 * write to mDeviceAdapter, while actionViewModel and conditionModel exist only after
 * observeViewModels.
 */
package com.calverex.smart.light.scene.plug.fragment

import android.app.Dialog
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.light.scene.plug.R
import com.calverex.smart.light.scene.plug.adapter.LightSceneDeviceAdapter
import com.calverex.smart.light.scene.plug.event.ILightAlbumEvent
import com.calverex.smart.light.scene.plug.viewmodel.LightSceneActionModel
import com.calverex.smart.light.scene.plug.viewmodel.LightSceneCreateVM
import com.calverex.smart.light.scene.plug.viewmodel.LightSceneStepSaveViewModel
import com.calverex.smart.light.scene.plug.widget.LightLayoutManager
import com.calverex.smart.scene.model.constant.ConditionMatch
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.uispecs.component.dialog.SceneIconListManager
import com.calverex.smart.uispecs.component.dialog.bean.LightContentTypeChooseBG
import com.calverex.smart.uispecs.component.dialog.bean.LightContentTypePaletteBean
import com.calverex.smart.uispecs.component.dialog.bean.LightContentViewPagerBean
import com.calverex.smart.uispecs.component.dialog.bean.LightDialogContentTypeEnum
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import unnamed.ActivityHelper
import unnamed.ActivityUtils
import unnamed.AppHelper
import unnamed.ConditionViewModel
import unnamed.ConditionViewModelProvider
import unnamed.DeviceModelEvent
import unnamed.DevInfoDialog
import unnamed.DialogBuilderHelper
import unnamed.DialogLauncher
import unnamed.LightSceneEventTracker
import unnamed.SceneStepSaveBinding
import unnamed.NavigationHelper
import unnamed.ViewClickUtils
import unnamed.createLightSceneActionModel

/**
 * Hilt entry point that also takes album events through ILightAlbumEvent; its DeviceModelEvent
 * handler closes any open color or background dialog.
 */
@AndroidEntryPoint
class LightSceneStepSaveFragment :
    Hilt_LightSceneStepSaveFragment(), ILightAlbumEvent {
    private lateinit var binding: SceneStepSaveBinding

    private lateinit var mDeviceAdapter: LightSceneDeviceAdapter

    private lateinit var actionViewModel: LightSceneActionModel
    private lateinit var conditionModel: ConditionViewModel
    /**
     * Holds the latest color or background dialog so that its onChoose callback and
     * onEventMainThread can dismiss it.
     */
    private var dialog: Dialog? = null
    /**
     * The step, totalStep and sceneType defaults stay in force only when the fragment has no
     * arguments bundle or the bundle lacks a key.
     */
    private var step = 4
    private var totalStep = 4
    /**
     * Palette for the color dialog and the random first color, copied in initView from the view
     * model's background info.
     */
    private val colors = mutableListOf<String>()
    private var sceneType = 3
    private val appHelper: AppHelper by lazy {
        AppHelper( ThingSdk.getApplication())
    }

    /**
     * Scoped to this fragment's own store, unlike createViewModel, which comes from the activity
     * store and so is shared with the other creation steps.
     */
    private val viewModel: LightSceneStepSaveViewModel by createViewModelLazy(
        LightSceneStepSaveViewModel::class,
        { viewModelStore },
        { this.defaultViewModelProviderFactory }
    )
    private val createViewModel: LightSceneCreateVM by createViewModelLazy(
        LightSceneCreateVM::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory }
    )
    override fun getLogTag(): String {
        return "LightSceneStepSaveFragment"
    }

    override fun initToolbar(contentView: View?) {
        super.initToolbar(contentView)
        initBackNavigation()
        setToolbarTitle(getString(R.string.light_scene_save_title))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            step = it.getInt("step", 4)
            totalStep = it.getInt("totalStep", 4)
            sceneType = it.getInt("sceneType", 3)
        }
        // Registered here and unregistered in onDestroy, so events keep arriving while the
        // fragment exists, even after its view is gone.
        ThingSdk.getEventBus().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SceneStepSaveBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        ThingSdk.getEventBus().unregister(this)
    }

    /**
     * Every DeviceModelEvent dismisses the open color or background dialog, if there is one.
     */
    override fun onEventMainThread(model: DeviceModelEvent) {
        dialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar(view)
        initView()
        observeViewModels()
    }

    /**
     * 初始化view
     */
    private fun initView() {
        val context = requireContext()
        mDeviceAdapter = LightSceneDeviceAdapter(context)
        // Colors are replaced only when background info and its colors are non-null; otherwise the
        // list keeps its earlier contents.
        viewModel.backgroundColorInfo.value?.colors?.also {
            colors.clear()
            colors.addAll(it)
        }
        // Picks a random starting color: for colors ["#A", "#B"] it is one of the two, while an
        // empty list gives null and the view model is left unchanged.
        mDeviceAdapter.sceneColor = colors.randomOrNull()
        if (!mDeviceAdapter.sceneColor.isNullOrEmpty()) {
            viewModel.updateSceneColor(mDeviceAdapter.sceneColor)
        }
        mDeviceAdapter.setOnHeaderListener(object : LightSceneDeviceAdapter.OnHeaderListener {
            override fun onSceneNameChanged(name: String) {
                viewModel.updateSceneName(name)
                // An empty name dims Next to 0.7 alpha and disables it, so saveScene cannot be
                // reached through the button without a name.
                if (name.isEmpty()) {
                    binding.btnNext.alpha = 0.7f
                    binding.btnNext.isEnabled = false
                } else {
                    binding.btnNext.alpha = 1f
                    binding.btnNext.isEnabled = true
                }
            }

            override fun onAddDevice() {
                // Pushes the current actions into the activity-scoped action model before
                // navigating, so the selection screen starts from them; its results return through
                // the getActionBeans collector.
                actionViewModel.replaceActions(viewModel.actions.value)
                NavigationHelper.findNavController(this@LightSceneStepSaveFragment).navigate(
                    R.id.action_to_select_device, Bundle().apply {
                        // Same destination as onNameClick, which passes other_type 1 with
                        // conditions loaded instead of actions.
                        putInt("other_type", 0)
                        putInt("sceneType", sceneType)
                        // roomId is put only when non-null, converted to Long.
                        viewModel.roomId?.let { id -> putLong("roomId", id.toLong()) }
                    }
                )
            }

            override fun onColorClick(color: String?) {
                L.i("LightSceneStepSaveFragment", "onColorClick: $color")
                //选择颜色弹窗
                val uiDataArray: MutableList<LightContentViewPagerBean> = ArrayList()
                // Builds a single palette page whose choices are the colors list and whose current
                // choice is the clicked color, set only when that color is non-empty.
                run {
                    //颜色选择界面
                    val uiData = LightContentViewPagerBean()
                    uiData.title = getString(R.string.scene_color_title)
                    uiData.contentType = LightDialogContentTypeEnum.TYPE_PALETTE
                    uiData.isShowFooter = true
                    val viewBean = LightContentTypePaletteBean()
                    viewBean.colors = colors.toTypedArray()
                    //回显
                    if (!TextUtils.isEmpty(color)) viewBean.currentObject = color
                    uiData.contentTypeViewBean = viewBean
                    uiDataArray.add(uiData)
                }

                //场景颜色选择弹窗
                dialog = DialogLauncher.show(
                    activity,
                    uiDataArray,
                    object : FamilyDialogUtils.SingleChooseConfirmAndCancelListener {
                        override fun onConfirm(data: Any?): Boolean {
                            return false
                        }

                        override fun onChoose(data: Any?) {
                            ("onChoose: $data")
                            // The adapter's color, not the raw choice, is then sent to the view
                            // model, so both hold the same value.
                            mDeviceAdapter.setSceneColor(data?.toString())
                            viewModel.updateSceneColor(mDeviceAdapter.sceneColor)
                            dialog?.dismiss()
                        }

                        override fun onCancel(data: Any?): Boolean {
                            //取消回调
                            return false
                        }
                    })
            }

            override fun onBgUrlClick(bgUrl: String?) {
                L.i("LightSceneStepSaveFragment", "onBgClick: $bgUrl")
                //选择背景弹窗
                val backgroundColorInfo = viewModel.backgroundColorInfo.value
                // With no background info the dialog opens with an empty image list.
                val bgUrls = backgroundColorInfo?.backgrounds ?: emptyList()
                val uiDataArray: MutableList<LightContentViewPagerBean> = ArrayList()
                run {
                    //背景图界面
                    val uiData = LightContentViewPagerBean()
                    uiData.title = getString(R.string.scene_background_title)
                    uiData.contentType = LightDialogContentTypeEnum.TYPE_CHOOSE_BG
                    uiData.isShowFooter = true
                    val viewBean = LightContentTypeChooseBG()
                    viewBean.imageUris = bgUrls.toTypedArray()
                    //回显
                    if (!TextUtils.isEmpty(bgUrl)) viewBean.currentObject = bgUrl
                    uiData.contentTypeViewBean = viewBean
                    uiDataArray.add(uiData)
                }
                //场景图弹窗
                dialog = DialogLauncher.show(
                    activity,
                    uiDataArray,
                    object : FamilyDialogUtils.SingleChooseConfirmAndCancelListener {
                        override fun onConfirm(data: Any?): Boolean {
                            return false
                        }

                        override fun onChoose(data: Any?) {
                            ("onChoose: $data")
                            // A choice equal to the Int -1 opens ActivityUtils with the dialog
                            // still open; any other choice becomes the background URL and closes
                            // the dialog.
                            if (data == -1) {
                                activity?.let { act ->
                                    ActivityUtils.open(act)
                                }
                            } else {
                                mDeviceAdapter.setBgUrl(data?.toString())
                                viewModel.updateBgUrl(mDeviceAdapter.bgUrl)
                                dialog?.dismiss()
                            }
                        }

                        override fun onCancel(data: Any?): Boolean {
                            //取消回调
                            return false
                        }
                    }
                )
            }

            override fun onNameClick() {
                // Loads the current conditions and match type into the shared condition model
                // before navigating, so the selection screen edits them.
                conditionModel.setConditions(viewModel.conditions.value)
                conditionModel.setMatchType(
                    if (viewModel.matchType.value == ConditionMatch.MATCH_TYPE_AND.type) {
                        ConditionMatch.MATCH_TYPE_AND
                    } else {
                        ConditionMatch.MATCH_TYPE_OR
                    }
                )
                NavigationHelper.findNavController(this@LightSceneStepSaveFragment).navigate(
                    R.id.action_to_select_device, Bundle().apply {
                        putInt("other_type", 1)
                        putInt("sceneType", sceneType)
                        viewModel.roomId?.let { id -> putLong("roomId", id.toLong()) }
                    }
                )
            }

            override fun onHeaderClick() {
                //选择场景图标
                LightSceneEventTracker.trackEvent("thing_2Dmt1Oqs2AxoADRBXCPEMW9B6liGXAdW")
                // The keyboard is hidden before the icon dialog opens, since the name field in the
                // header may still have focus.
                ActivityHelper.hideKeyboard(requireActivity())
                showSceneIconDialog()
            }
        })
        mDeviceAdapter.resetSelection()
        mDeviceAdapter.setViewType(2)
        mDeviceAdapter.setDeviceType(sceneType)
        val recyclerView = binding.rvDevice
        // Turning off change animations stops the rows from flashing when setSceneInfo, setBgUrl
        // or setSceneColor refresh them.
        recyclerView.layoutManager = LightLayoutManager(context)
        recyclerView.adapter = mDeviceAdapter
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =
            false
        binding.rvDevice.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Spacing rule: position 0 gets no top gap and every other row gets item_spacing.
                // Only the last row gets list_bottom_spacing; with 3 items, position 2 gets it. A
                // view with no adapter position (-1) is treated as a middle row.
                val position: Int = parent.getChildAdapterPosition(view)
                if (position == 0) {
                    //第一项的上间距
                    outRect.top = 0
                } else {
                    outRect.top =
                        resources.getDimensionPixelSize(com.calverex.smart.base.R.dimen.item_spacing)
                }
                if (position == parent.adapter!!.itemCount - 1) {
                    outRect.bottom =
                        resources.getDimensionPixelSize(com.calverex.smart.base.R.dimen.list_bottom_spacing)
                } else {
                    outRect.bottom = 0
                }
            }
        })
        // Taps reach onNextClick through ViewClickUtils with an interval of 500.
        ViewClickUtils.setIntervalClickListener(binding.btnNext, 500) { view: View -> onNextClick(view) }
        // The label follows onNextClick: scene types 6 and 7 go on to another step, and any other
        // type saves here.
        if (sceneType == 6 || sceneType == 7)
            binding.btnNext.setText(getString(R.string.next_step))
        else {
            binding.btnNext.setText(getString(com.calverex.smart.uispecs.R.string.save))
        }
        binding.stepView.setStep(step, totalStep)
    }

    private fun onNextClick(view: View) {
        // Types 6 and 7 go to the same next step and differ only in the sceneType they pass on (-7
        // or -9); every other type saves directly.
        if (sceneType == 6) {
            NavigationHelper.findNavController(this@LightSceneStepSaveFragment).navigate(
                R.id.action_to_next_step,
                Bundle().apply {
                    putInt("sceneType", -7)
                }
            )
        } else if (sceneType == 7) {
            NavigationHelper.findNavController(this@LightSceneStepSaveFragment).navigate(
                R.id.action_to_next_step,
                Bundle().apply {
                    putInt("sceneType", -9)
                }
            )
        } else {
            viewModel.saveScene()
        }
    }

    private fun observeViewModels() {
        // The create view model is bound before any collector starts, so the step's view model is
        // linked to the activity-wide flow state first.
        viewModel.bindCreateViewModel(createViewModel)
        // Both models come from the activity store, so they are the same instances the device and
        // condition selection screens write to.
        actionViewModel = createLightSceneActionModel(
            requireActivity().viewModelStore,
            requireActivity().defaultViewModelProviderFactory,
            requireActivity().defaultViewModelCreationExtras
        )
        conditionModel = ConditionViewModelProvider.create(
            requireActivity().viewModelStore,
            requireActivity().defaultViewModelProviderFactory,
            requireActivity().defaultViewModelCreationExtras
        )
        // The emitted icon is not used; each emission re-reads the current icon and name, so the
        // header always gets a matching pair.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.sceneIcon.collect {
                mDeviceAdapter.setSceneInfo(
                    viewModel.sceneIcon.value.second,
                    viewModel.sceneName.value
                )
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.sceneName.collect { name ->
                if (name != mDeviceAdapter.sceneName) {
                    mDeviceAdapter.setSceneInfo(
                        viewModel.sceneIcon.value.second,
                        viewModel.sceneName.value
                    )
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            actionViewModel.getActionBeans().collect { list ->
                L.i("Scene_actions-", "collect:${list.size}")
                // Empty lists are ignored, so an empty emission never clears the actions the view
                // model already holds.
                if (list.isNotEmpty())
                    viewModel.updateActions(list)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            conditionModel.getConditionListFlow().collect { list ->
                L.i("Scene_conditions-", "collect:${list.size}")
                // As with actions, an empty condition list leaves the view model's conditions
                // unchanged.
                if (list.isNotEmpty()) viewModel.updateConditions(list)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            conditionModel.getMatchTypeFlow().collect { type ->
                L.i("Scene_conditions-", "matchType:${type}")
                // The match type is forwarded on every emission, with no filter.
                viewModel.updateMatchType(type.type)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.bgUrl.collect { bg ->
                mDeviceAdapter.setBgUrl(bg)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.sceneColor.collect { color ->
                mDeviceAdapter.setSceneColor(color)
            }
        }
        // A fragment result under the key "result_faq" saves the scene; the bundle is not read.
        setFragmentResultListener("result_faq") { _, _ ->
            viewModel.saveScene()
        }
    }

    //选择场景图标弹窗
    private fun showSceneIconDialog() {
        // Kept as a local, captured by the selection lambda and assigned only after show returns,
        // so the callback reads it when a click happens rather than when the dialog is built.
        var dialog: DevInfoDialog? = null
        // defaultList and clickList are read by the same position, so entry i of one belongs with
        // entry i of the other; missing icon info gives two empty lists.
        val sceneIcons: List<String> =
            viewModel.iconsInfo.value?.defaultList ?: emptyList()
        val sceneClickIcons: List<String> =
            viewModel.iconsInfo.value?.clickList ?: emptyList()
        val adapter = SceneIconListManager(
            requireActivity(),
            getString(R.string.scene_icon_title), sceneIcons,
            sceneClickIcons,
            viewModel.sceneIcon.value.second
        ) { position ->
            onSceneIconSelected(sceneIcons, sceneClickIcons, dialog, position)
        }
        dialog = DialogBuilderHelper.newBuilder()
            .setContent(adapter)
            .setCancelable(java.lang.Boolean.TRUE)
            .setCanceledOnTouchOutside(true)
            .build()
            .show(this.requireActivity())
    }

    private fun onSceneIconSelected(
        sceneIcons: List<String>,
        sceneClickIcons: List<String>,
        dialog: DevInfoDialog?,
        position: Int
    ) {
        // Stores the default icon and its clicked form from the same index, then closes the
        // dialog.
        viewModel.updateSceneIcon(
            sceneIcons[position], sceneClickIcons[position]
        )
        dialog?.dismiss()
    }

    companion object

}
