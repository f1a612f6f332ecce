/*
 * Shows one step of a scene-creation wizard where the user picks a single room from a list loaded
 * by this fragment's view model, then moves on to the next step. onCreate reads the step counters
 * from the arguments. onViewCreated builds the toolbar, the list and the next button, then starts
 * collecting the view model's areas flow. Each emitted Result drives the loading dialog, error
 * display through the activity-wide create view model, and the list contents. Picking a room
 * enables the next button, which passes the room, group and device ids on in a bundle.
 */
package com.calverex.smart.light.scene.plug.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.calverex.smart.light.scene.api.bean.LightSceneCreateArea
import com.calverex.smart.light.scene.api.result.Result
import com.calverex.smart.light.scene.api.result.ResultHandlers
import com.calverex.smart.light.scene.plug.R
import com.calverex.smart.light.scene.plug.adapter.LightSceneRoomAdapter
import com.calverex.smart.light.scene.plug.viewmodel.LightSceneCreateVM
import com.calverex.smart.light.scene.plug.viewmodel.LightSceneStepAreaViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.FlowCollector
import unnamed.DensityUtils
import unnamed.LifecycleScopes
import unnamed.launchInScope
import unnamed.LightSceneStepAreaBinding
import unnamed.LoadingDialogHelper
import unnamed.NavigationHelper
import unnamed.ViewClickUtils

@AndroidEntryPoint
class LightSceneStepAreaFragment : Hilt_LightSceneStepAreaFragment() {

    private lateinit var binding: LightSceneStepAreaBinding

    private lateinit var mAreaAdapter: LightSceneRoomAdapter

    private val viewModel by viewModels<LightSceneStepAreaViewModel>()
    private val createVm by activityViewModels<LightSceneCreateVM>()

    override fun getLogTag(): String = "LightSceneStepAreaFragment"

    /**
     * These defaults hold only when arguments are absent or lack the keys; onCreate overwrites
     * them before the view exists, so initView always sees the final values.
     */
    private var step:Int = 1
    private var totalStep:Int = 4

    override fun initToolbar(contentView: View?) {
        super.initToolbar(contentView)
        initBackNavigation()
        setToolbarTitle(getString(R.string.light_scene_step_area_title))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            step = it.getInt("step", 1)
            totalStep = it.getInt("totalStep", 4)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LightSceneStepAreaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar(view)
        initView()
        // Collection runs after initView because the collector writes to mAreaAdapter, a lateinit
        // field that initView assigns.
        observeAreas()
    }

    private fun observeAreas() {
        // The collection scope is obtained for viewLifecycleOwner rather than for the fragment
        // itself.
        LifecycleScopes.scope(viewLifecycleOwner).launchInScope {
            viewModel.areas.collect(AreaResultCollector())
        }
    }

    private fun initView() {
        binding.stepIndicator.setStep(step,totalStep)

        val context = requireContext()
        mAreaAdapter = LightSceneRoomAdapter(context).apply {
            showHeader()
        }
        mAreaAdapter.setOnRoomItemClickListener { area ->
            // rooms without devices or groups cannot be selected
            if (area.roomBean.deviceList.isEmpty() && area.roomBean.groupList.isEmpty()) {
                return@setOnRoomItemClickListener
            }
            // The adapter keeps the selection that the next button reads through checkedArea,
            // while setRoomId hands the same room id to the view model.
            mAreaAdapter.selectArea(area)
            viewModel.setRoomId(area.roomBean.roomId)
            // These values match the enabled state the collector sets when a selection exists.
            binding.nextButton.alpha = 1f
            binding.nextButton.isEnabled = true

        }
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                LightSceneRoomAdapter.AreaSpacingDecoration(
                    context, DensityUtils.dpToPx(context, 10f)
                )
            )
            adapter = mAreaAdapter
            isFocusable = false
        }
        ViewClickUtils.setClickListener(binding.nextButton) {
            // Clicks do nothing until a room is picked; the collector also disables the button in
            // that case.
            if (mAreaAdapter.checkedArea != null) {
                val bundle = Bundle()
                // For example, on step 2 of 4 the next screen receives step 3 and totalStep 4.
                bundle.putInt("step", step+1)
                bundle.putInt("totalStep", totalStep)
                mAreaAdapter.checkedArea?.roomBean?.let { roomBean ->
                    bundle.putLong("roomId", roomBean.roomId)
                    // Group ids go as a LongArray and device ids as a String array, each in the
                    // room's list order.
                    val groupIdList = roomBean.groupList?.map { it.id }?.toLongArray()
                    bundle.putLongArray("groupIdList",groupIdList)
                    val devIdList = roomBean.deviceList?.map { it.devId }?.toTypedArray()
                    bundle.putStringArray("devIdList", devIdList)
                }
                // Both destinations receive the same bundle; only the navigation action differs.
                if (viewModel.isEnabled) {
                    NavigationHelper.findNavController(this).navigate(
                        R.id.action_area_to_next_enabled,
                        bundle
                    )
                } else {
                    NavigationHelper.findNavController(this).navigate(
                        R.id.action_area_to_next,
                        bundle
                    )
                }
            }
        }
    }

    /**
     * The three handlers are nested so that the same Result passes through the start, error and
     * success handlers in turn.
     */
    private inner class AreaResultCollector : FlowCollector<Result<List<LightSceneCreateArea>>> {

        override suspend fun emit(value: Result<List<LightSceneCreateArea>>) {

            ResultHandlers.doOnSuccess(
                ResultHandlers.doOnError(
                    ResultHandlers.doOnStart(value) {
                        LoadingDialogHelper.show(requireContext())
                    }
                ) {
                    LoadingDialogHelper.dismiss()
                    // Errors go through the activity-scoped view model, so their display is shared
                    // by every fragment in the wizard's activity.
                    createVm.showError(it?.message)
                }
            ) { areas ->
                LoadingDialogHelper.dismiss()
                mAreaAdapter.setAreas(areas)
                // After new areas arrive, the button follows checkedArea: it stays enabled if a
                // selection remains, otherwise it is dimmed to 0.7 alpha and disabled.
                if (mAreaAdapter.checkedArea == null) {
                    binding.nextButton.alpha = 0.7f
                    binding.nextButton.isEnabled = false
                } else {
                    binding.nextButton.alpha = 1f
                    binding.nextButton.isEnabled = true
                }
            }
        }
    }

    companion object {

    }
}
