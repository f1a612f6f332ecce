/*
 * A dialog lists two kinds of scene action, device action and delay, and sends the user's pick to
 * a service or page that builds the action. Picked actions come back through one activity-result
 * launcher. The launcher's callback parses the returned JSON into SceneAction objects, adds them
 * to an activity-scoped LightSceneActionModel, and then closes the dialog. The view model is set
 * in onViewCreated, so it must exist before any click or result reaches it. newInstance stores the
 * arguments that the click handler later reads back, such as the business type and the optional
 * room id.
 */
package com.calverex.smart.light.scene.plug.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import com.alibaba.fastjson.JSON
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.light.scene.plug.R
import com.calverex.smart.light.scene.plug.viewmodel.LightSceneActionModel
import com.calverex.smart.scene.business.service.SceneActionService
import com.calverex.smart.scene.business.service.SceneDeviceService
import com.calverex.smart.scene.model.action.ActionItem
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.constant.CONDITION_STYLE_TRIGGER
import com.calverex.smart.scene.model.constant.createSceneType.OperateSceneSchemeEnum
import com.calverex.smart.scene.model.device.DeviceChooseParams
import dagger.hilt.android.AndroidEntryPoint
import unnamed.AddActionItemAdapter
import unnamed.ConditionDialogs
import unnamed.DeviceTypeUtils
import unnamed.ContextDeviceUtils
import unnamed.AppDeviceUtils
import unnamed.DisplayHelper
import unnamed.LightActionDialogBinding
import unnamed.ServiceLocator
import unnamed.createLightSceneActionModel

@AndroidEntryPoint
class LightActionDialogFragment : Hilt_LightActionDialogFragment() {
    private var sceneType: String? = ""

    private var bizType = 0; //宿主类型

    companion object {
        @JvmStatic
        fun newInstance(
            operateSceneSchemeEnum: OperateSceneSchemeEnum,
            bizType: Int,
            roomId: Long?
        ): LightActionDialogFragment {
            // The keys written here must match the keys read back in the item-click handler:
            // "extra_bizType" and "roomId".
            val fragment = LightActionDialogFragment()
            val args = Bundle()
            args.putSerializable("extra_operate_schema", operateSceneSchemeEnum)
            args.putInt("extra_bizType", bizType)
            // roomId is stored only when it is non-null. Without the key, Bundle.getLong later
            // returns 0, not null.
            roomId?.let {
                args.putLong("roomId", it)
            }
            fragment.arguments = args
            return fragment
        }
    }


    override fun getTheme(): Int {
        return R.style.LightSceneDialogTheme
    }

    private lateinit var binding: LightActionDialogBinding

    /**
     * On tablets this makes the content half the screen height, with the width taken from the
     * first entry of the pad popup size spec. It also lets a tap outside the dialog close it.
     */
    private fun adjustDialogSize() {
        if (!isAdded)
            return
        // The method returns unless both tablet checks report a pad, so phones keep the layout's
        // own size.
        if (!DeviceTypeUtils.isPad() || !ContextDeviceUtils.isPad(requireContext())) {
            return
        }
        var layoutParams = binding.clContent.layoutParams

        // With a 2000 px screen height, the content becomes 1000 px tall. A reported height of 0
        // falls back to wrap content.
        layoutParams.height = if (DisplayHelper.getScreenHeight() != 0) {
            DisplayHelper.getScreenHeight() / 2
        } else {
            ViewGroup.LayoutParams.WRAP_CONTENT
        }

        var deviceFoldAndPadWidth = AppDeviceUtils.getPadPopupSizeSpec(requireActivity())
        var deviceWidth = deviceFoldAndPadWidth.get(0)
        layoutParams.width = deviceWidth

        binding.clContent.layoutParams = layoutParams
        dialog!!.setCanceledOnTouchOutside(true);
    }

    private fun buildActionItems(): List<ActionItem> {
        val items = mutableListOf<ActionItem>()
        // The list order sets the display order: the device action first, then the delay.
        items.add(ActionItem(
                icon =R.drawable.light_scene_ic_action_device,
            title =R.string.light_scene_action_device,
            actionType = "dpIssue",
            isManual = true
        ))
        items.add(ActionItem(
            icon=R.drawable.light_scene_ic_delay,
            title=R.string.light_scene_action_delay,
            actionType = "delay",
            isManual = true
        ))

        return items
    }

    // 处理动作选择页面返回的结果
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Both extras can arrive together. The delay action is added first, then each device
            // action in array order. The dialog closes after this on every result, including a
            // cancelled one.
            val delayActionData = result.data?.extras?.getString("extra_delay_action_data_result")
            val actionsData = result.data?.extras?.getString("extra_device_actions_data_result")

            delayActionData?.let {
                val action = JSON.parseObject(it, SceneAction::class.java)
                actionViewModel.addSceneAction(action)
            }
            actionsData?.let {
                val actionList = JSON.parseArray(it, SceneAction::class.java)
                actionList.forEach {
                    actionViewModel.addSceneAction(it)
                }
            }
        }

        //默认添加动作后关闭页面
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LightActionDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun onRootClick(view: View) {
        dismiss()
    }

    /**
     * This is lateinit because it is assigned only in onViewCreated. The launcher callback and the
     * click handler both use it, so neither may run earlier.
     */
    private lateinit var actionViewModel: LightSceneActionModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 通过 requireActivity() 获取 Activity 的作用域
        val viewModelStore = requireActivity().viewModelStore

        // 获取默认的 ViewModel 工厂，用于在已有宿主范围内创建 ViewModel
        val defaultViewModelProviderFactory = requireActivity().defaultViewModelProviderFactory

        // 获取默认的 ViewModel 创建上下文
        val defaultViewModelCreationExtras = requireActivity().defaultViewModelCreationExtras


        // 创建 ViewModel，参数为 ViewModelStore、ViewModelProvider.Factory 和 CreationExtras
        actionViewModel = createLightSceneActionModel(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )
        // This must come after onCreateView, because it reads binding.clContent.
        adjustDialogSize()

        binding.root.setOnClickListener(onRootClick@{
            onRootClick(it)
        })
        val adapter = AddActionItemAdapter(onItemClick@{
            val map: MutableMap<String, String> = mutableMapOf()
            sceneType?.let { map.put("sceneType", it) }
            val actionType = it.actionType
            val isManualClick = it.isManual

            // The delay item passes the shared launcher to SceneActionService, so its result
            // returns to the callback above. If no service is registered, the safe call does
            // nothing and the dialog stays open.
            if (actionType == "delay" && isManualClick) {
                var sceneActionService =
                    ServiceLocator.getService(SceneActionService::class.java.name) as SceneActionService?
                sceneActionService?.N1(requireActivity(),
                    0,
                    activityResultLauncher, null, false, 129)
            } else {
                var roomId = arguments?.getLong("roomId")
                L.i("LightActionDialogFragment_TAG","current roomId:$roomId")
                // If bizType is 6, the type becomes 130. If it is 7, the type becomes 132. Any
                // other value, for example 0, reads "extra_bizType" from the arguments and falls
                // back to 129 when the key is missing.
                val bizTypeTemp = when (bizType) {
                    6 -> 130
                    7 -> 132
                    else -> arguments?.getInt("extra_bizType", 129)
                }

                // Only types 130 and 132 open the device chooser with the launcher. Its results
                // then flow through the callback, which also dismisses the dialog.
                if (bizTypeTemp == 130
                    || bizTypeTemp == 132
                ) {
                    val sceneDeviceService =
                        ServiceLocator.getService(SceneDeviceService::class.java.name) as SceneDeviceService?
                    sceneDeviceService?.openDeviceChoose(
                        requireActivity(),
                        activityResultLauncher,
                        DeviceChooseParams(
                            requestCode = 0,
                            conditionStyle = CONDITION_STYLE_TRIGGER,
                            actionStyle = null,
                            operateSceneSchemeEnum = OperateSceneSchemeEnum.SCHEMA_NORMAL,
                            isRecommend = false,
                            bizTypeTemp,
                            roomId
                        )
                    )

                } else {
                    // This page is opened without the launcher, so no result comes back to this
                    // dialog. Instead, the view model's action state is set to true and the dialog
                    // closes right away.
                    ConditionDialogs.openActionPage(
                        "dpIssue",
                        requireActivity(),
                        null,
                        null,
                        OperateSceneSchemeEnum.SCHEMA_NORMAL,
                        null,
                        roomId.toString()
                    )
                    actionViewModel.updateActionState(true)
                    dismiss()
                }

            }
        })

        // 提交数据集
        adapter.submitList(buildActionItems())
        // Each item's actionType and isManual decide which branch of the click handler above runs.
        binding.rvAction.adapter = adapter
    }


}
