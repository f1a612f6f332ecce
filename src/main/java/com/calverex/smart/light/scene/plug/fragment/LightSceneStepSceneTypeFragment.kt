/*
 * Shows the list of scene types for one step of a multi-step scene-creation flow, lets the user
 * pick one, and routes to the next screen based on the chosen item's sceneType code. The step and
 * total-step numbers come from the arguments in onCreate and are used for the step indicator and
 * for the bundle passed to the next step. onViewCreated builds the toolbar, then the adapter and
 * RecyclerView, and then starts observing the view model's sceneTypes flow, which fills the
 * adapter and shows or hides a loading dialog. A separate preset-sync query sets
 * templateChangeOngoing, which controls whether type 999 can be selected.
 */
package com.calverex.smart.light.scene.plug.fragment

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.calverex.light.android.callback.IThingLightResultCallback
import com.calverex.light.android.scene.bean.PresetSyncResultRespBean
import com.calverex.sdk.scene.ThingLightSceneSdk
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.light.scene.api.result.onError
import com.calverex.smart.light.scene.api.result.onLoading
import com.calverex.smart.light.scene.api.result.onSuccess
import com.calverex.smart.light.scene.plug.R
import com.calverex.smart.light.scene.plug.adapter.LightSceneTypeAdapter
import com.calverex.smart.light.scene.plug.viewmodel.LightSceneStepSceneTypeViewModel
import com.calverex.smart.light.scene.plug.widget.LightLayoutManager
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import dagger.hilt.android.AndroidEntryPoint
import unnamed.ConfirmDialogUtils as ConfirmDialogUtil
import unnamed.LightSceneStepSceneTypeBinding
import unnamed.LightSceneTypeItem
import unnamed.GlobalLoadingDialog
import unnamed.NavigationHelper
import unnamed.Router
import unnamed.ServiceLocator
import unnamed.ToastUtils2
import unnamed.ViewClickUtils

/**
 * A [Fragment] subclass to select scene type
 */
@AndroidEntryPoint
class LightSceneStepSceneTypeFragment : Hilt_LightSceneStepSceneTypeFragment() {

    /**
     * Assigned in onCreateView, so initView and updateAiCreateVisibility can only run after the
     * layout is inflated.
     */
    private lateinit var binding: LightSceneStepSceneTypeBinding

    /**
     * Created in initView, and the sceneTypes collector calls updateTypes on it, so initView must
     * run before observeSceneTypes, as it does in onViewCreated.
     */
    private lateinit var mTypeAdapter: LightSceneTypeAdapter

    /**
     * Stays 2 (and totalStep stays 4) when the fragment has no arguments; onCreate uses the same
     * defaults for missing keys.
     */
    private var step = 2

    private var totalStep = 4

    private val viewModel: LightSceneStepSceneTypeViewModel by viewModels()

    /**
     * Stays false until the preset-sync callback reports an ongoing template change, and goes back
     * to false when that request fails; handleItemClick reads it for type 999.
     */
    private var templateChangeOngoing = false

    override fun getLogTag(): String = "LightSceneStepSceneTypeFragment"

    override fun initToolbar(contentView: View?) {
        super.initToolbar(contentView)
        initBackNavigation()
        setToolbarTitle(getString(R.string.select_scene_type))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // For example, arguments with step=2 and totalStep=4 make the indicator show 2 of 4, and
        // the next screen receives step 3.
        arguments?.let {
            step = it.getInt("step", 2)
            totalStep = it.getInt("totalStep", 4)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = LightSceneStepSceneTypeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar(view)
        initView()
        observeSceneTypes()
    }


    private fun initView() {
        with(binding) {
            stepIndicator.setStep(step, totalStep)
            val context = requireContext()
            // The click listener decides whether a tapped item may become selected; the select
            // listener toggles the AI entries; the FAQ listener opens the help screen for that
            // type.
            mTypeAdapter = LightSceneTypeAdapter().apply {
                showFaqHeader()
                setOnItemClickListener {
                    handleItemClick(this, context, it)
                }
                setOnItemSelectListener {
                    onSceneTypeSelected(it)
                }
                setOnItemFAQListener {
                    navigateToSceneType(it)
                }
            }
            typeRecyclerView.apply {
                layoutManager = LightLayoutManager(context)
                adapter = mTypeAdapter
                (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            }
            typeRecyclerView.addItemDecoration(
                object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        super.getItemOffsets(outRect, view, parent, state)
                        // With 5 items, position 0 gets no top gap, positions 1–4 get a dimenR top
                        // gap, and only position 4 gets a dimenS bottom gap.
                        val pos = parent.getChildAdapterPosition(view)
                        // 设置标题头和尾巴的间距
                        if (pos == 0) {
                            outRect.top = 0
                        } else {
                            outRect.top =
                                resources.getDimensionPixelSize(com.calverex.smart.base.R.dimen.dimenR)
                        }
                        val d = (parent.adapter?.itemCount ?: 0) - 1
                        if (pos == d) {
                            outRect.bottom =
                                resources.getDimensionPixelSize(com.calverex.smart.base.R.dimen.dimenS)
                        } else {
                            outRect.bottom = 0
                        }
                    }
                }
            )
            ViewClickUtils.setOnClick(nextButton, 500) {
                // Does nothing when no type is selected. The bundle first copies all incoming
                // arguments and then overrides step, totalStep, roomId and sceneType, so later
                // steps still see values from earlier steps.
                val selectedType = mTypeAdapter.getSelectedType() ?: return@setOnClick
                val bundle = Bundle().apply {
                    arguments?.let { putAll(it) }
                    putInt("step", step + 1)
                    putInt("totalStep", totalStep)
                    putLong("roomId", viewModel.roomId)
                    putInt("sceneType", selectedType.sceneType)
                }
                // Types 3, 6 and 7 all go to the same destination; 4 also passes the entities; 999
                // opens the room mini app and does not use the bundle; any other code does
                // nothing.
                when (selectedType.sceneType) {
                    3 -> {
                        NavigationHelper.getNavController(this@LightSceneStepSceneTypeFragment).navigate(
                            R.id.viewIdLowerN, // step3
                            bundle
                        )
                    }

                    4 -> {
                        // Wraps the current entities in an ArrayList so they can be stored as a
                        // Serializable extra.
                        bundle.putSerializable("entityList", ArrayList(viewModel.entities.value))
                        NavigationHelper.getNavController(this@LightSceneStepSceneTypeFragment).navigate(
                            R.id.viewIdLowerO,
                            bundle
                        )
                    }

                    6 -> {
                        NavigationHelper.getNavController(this@LightSceneStepSceneTypeFragment).navigate(
                            R.id.viewIdLowerN, // step3
                            bundle
                        )
                    }

                    7 -> {
                        NavigationHelper.getNavController(this@LightSceneStepSceneTypeFragment).navigate(
                            R.id.viewIdLowerN, // step3
                            bundle
                        )
                    }

                    999 -> {
                        openRoomMiniApp()
                    }
                }
            }
        }
    }

    private fun handleItemClick(
        adapter: LightSceneTypeAdapter,
        context: Context,
        s: LightSceneTypeItem
    ) {
        // Type 3 can always be selected. Types 4, 6 and 7 can be selected only when isEnable is
        // true; otherwise a one-button dialog explains why. Type 4 uses a fixed message, while 6
        // and 7 use the item's tips, or an empty string when tips is null. Type 999 is blocked
        // with a toast while a template change is ongoing. Clicks on any other code are ignored.
        when (s.sceneType) {
            3 -> {
                // 定制场景暂时没有什么限制，可直接选中
                adapter.selectType(s)
            }

            4 -> {
                if (s.isEnable) {
                    adapter.selectType(s)
                } else {
                    confirmAction(
                        context.getString(R.string.no_rhythm_scenes_available),
                        context.getString(R.string.got_it)
                    )
                }
            }

            6 -> {
                if (s.isEnable) {
                    adapter.selectType(s)
                } else {
                    confirmAction(
                        s.tips ?: "",
                        context.getString(R.string.got_it)
                    )
                }
            }

            7 -> {
                if (s.isEnable) {
                    adapter.selectType(s)
                } else {
                    confirmAction(
                        s.tips ?: "",
                        context.getString(R.string.got_it)
                    )
                }
            }

            999 -> {
                // 房间内其他场景, 如果正在更新预设的状态不允许点击
                if (templateChangeOngoing) {
                    ToastUtils2.showShort(context, context.getString(R.string.template_change_ongoing))
                } else {
                    adapter.selectType(s)
                }
            }
        }
    }

    private fun onSceneTypeSelected(it: LightSceneTypeItem) { // 选中场景
        // Only type 3 with supportAI shows the AI and mini-app entries; selecting any other type
        // brings back the next button.
        if (it.sceneType == 3) {
            updateAiCreateVisibility(it.supportAI)
        } else {
            updateAiCreateVisibility(false)
        }
    }

    private fun navigateToSceneType(it: LightSceneTypeItem) {
        // The FAQ screen receives only sceneType, not the step arguments or roomId.
        NavigationHelper.getNavController(this).navigate(
            R.id.viewIdLowerM, // 跳转到 常见问题
            Bundle().apply {
                putInt("sceneType", it.sceneType)
            }
        )
    }

    private fun showLoadingDialog() {
        GlobalLoadingDialog.show(requireContext())
    }

    private fun hideLoadingDialog() {
        GlobalLoadingDialog.dismiss()
    }

    override fun showToast(msg: String) {
        ToastUtils2.showShort(requireContext(), msg)
    }

    private fun observeSceneTypes() {
        // Collects only while the view lifecycle is at least started and stops when the view is
        // destroyed. Loading shows the dialog; an error hides it and toasts the message (or an
        // empty string); success hides it and replaces the adapter's items.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.sceneTypes
                .collect { result ->
                    result.onLoading {
                        showLoadingDialog()
                    }.onError { e ->
                        hideLoadingDialog()
                        showToast(e?.message ?: "")
                    }.onSuccess {
                        hideLoadingDialog()
                        mTypeAdapter.updateTypes(it)
                    }
                }
        }

        // 获取房间预设数据同步的结果
        val flag = PreferencesUtil.getBoolean("light_preset_check", false)
        if (flag) {
            ThingLightSceneSdk.getLightPresetManagerInstance()
                .fetchLightPresetDataSyncResult(
                    ServiceLocator.get<AbsFamilyService>(AbsFamilyService::class.java.name)?.currentHomeId ?: 0L,
                    viewModel.roomId,
                    object : IThingLightResultCallback<PresetSyncResultRespBean> {
                        override fun onSuccess(resp: PresetSyncResultRespBean?) {
                            // A null response is treated as no ongoing template change.
                            templateChangeOngoing = resp?.isHasTemplateChangeOngoing ?: false
                        }

                        override fun onFailure(code: String?, msg: String?) {
                            templateChangeOngoing = false
                        }
                    }
                )
        }
    }

    private fun updateAiCreateVisibility(supportAi: Boolean) {
        // The entry listeners are set again on every call with supportAi true, replacing the
        // earlier ones; the next button is hidden because these entries take its place.
        if (supportAi) {
            with(binding) {
                miniAppEntry.isVisible = true
                aiCreateEntry.isVisible = true
                nextButton.isGone = true
                ViewClickUtils.setOnClick(aiCreateEntry, 500) {
                    onAiCreateClicked(it)
                }
                miniAppEntry.setOnClickListener {
                    onMiniAppClicked(it)
                }
            }
        } else {
            with(binding) {
                miniAppEntry.isGone = true
                aiCreateEntry.isGone = true
                nextButton.isVisible = true
            }
        }
    }

    private fun onAiCreateClicked(it: View?) {
        // Builds the same bundle as the next button's type-3 path, but with sceneType fixed at 3
        // whatever item is selected.
        val bundle = Bundle().apply {
            arguments?.let { putAll(it) }
            putInt("step", step + 1)
            putInt("totalStep", totalStep)
            putLong("roomId", viewModel.roomId)
            putInt("sceneType", 3)
        }
        NavigationHelper.getNavController(this@LightSceneStepSceneTypeFragment).navigate(
            R.id.viewIdLowerN, // step3
            bundle
        )
    }

    private fun onMiniAppClicked(it: View) {
        // Passes only roomId to the mini app, not the step arguments.
        val ctx = context
        val bundle = Bundle().apply {
            putLong("roomId", viewModel.roomId)
        }
        Router.open(ctx, "ThingSmart://miniApp?uniqueCode=entrye77v8po6ymxxd", bundle)
    }

    /**
     * 确认
     */
    private fun confirmAction(message: String, confirmText: String) {
        // Both handlers return true and do nothing else, so the dialog is purely informational.
        ConfirmDialogUtil.show(
            activity,
            message,
            confirmText,
            object : BooleanConfirmAndCancelListener {
                override fun onConfirm(mask: Any): Boolean {
                    return true
                }

                override fun onCancel(mask: Any): Boolean {
                    return true
                }
            }
        )
    }

    private fun openRoomMiniApp() {
        val activity = activity
        // The roomId is added to the route's query string, and no bundle is passed.
        Router.open(
            activity,
            "ThingSmart://miniApp?url=godzilla://ty0z1gxsluwknrvvmw?showSteps=3&roomId=${viewModel.roomId}"
        )
    }

    companion object
}
