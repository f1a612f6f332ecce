/*
 * Shows a bottom dialog that lists recommended scenes for one device and lets the user add one
 * scene or all of them. The scene list and device id come in through the arguments built by
 * newInstance. The list goes to the view model, and the dialog watches the view model's flows
 * while its view is active. The list flow fills the adapter, shows or hides the add-all button,
 * moves the header and sizes the dialog once. The add, batch-add and activation flows drive
 * toasts, a payment prompt and closing the dialog. The binding is created in onCreateView, so
 * initView and the collectors must run after it.
 */
package com.calverex.smart.scene.recommend.aigc

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.model.recommend.AIGCRecommendScene
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.recommend.R
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import kotlinx.coroutines.launch
import unnamed.AIGCRecommendAdapter
import unnamed.AigcComprehensiveUiItemData
import unnamed.AppLauncher
import unnamed.DeviceRecommendDialogBinding
import unnamed.ScreenHelper
import unnamed.SceneUiHelper
import unnamed.ToastType
import unnamed.toSceneItems

@AndroidEntryPoint
class DeviceRecommendDialogFragment : Hilt_DeviceRecommendDialogFragment() {
    /**
     * Assigned in onCreateView; reading it earlier, for example from initView or a collector,
     * throws because the property is lateinit.
     */
    private lateinit var binding: DeviceRecommendDialogBinding
    private val viewModel: DeviceRecommendViewModel by viewModels()
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    /**
     * Filled from the arguments in onCreateView and becomes an empty string when the argument is
     * absent; it is passed unchanged to every add call.
     */
    private var deviceId: String = ""
    /**
     * -1 means the height has not been worked out yet. The list collector schedules adjustHeight
     * only while this is zero or less, so the height is fixed by the first non-empty list and
     * later list changes do not resize the dialog.
     */
    private var dialogHeight: Int = -1
    private fun dismissDialog(view: View) {
        dismissAllowingStateLoss()
    }

    /**
     * Sends the template ids of every item in the current list in one batch call and does nothing
     * while the list value is null. The outcome arrives on batchAddResultFlow, not here.
     */
    private fun onAddAllClick(view: View) {
        val recommendSceneList = viewModel.recommendListFlow().value ?: return
        val idList = recommendSceneList.map {
            it.templateId
        }
        viewModel.batchAddScenes(deviceId, idList)
    }

    private fun initView(){
        binding.rvRecommendList.apply {
            // 初始化Recyclerview内容
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = AIGCRecommendAdapter(object : OnAIGCClickListener {
                override fun onItemClick(index:Int, data:AigcComprehensiveUiItemData){
                }

                // Adds a single scene. The `!!` throws if the item has no aigcNormalData or no
                // templateId. The outcome comes back through addResultFlow together with the id.
                override fun onAddClick(index: Int, data: AigcComprehensiveUiItemData) {
                    val templateId = data.aigcNormalData?.templateId!!
                    viewModel.addScene(deviceId, templateId)
                }
            })
        }

        binding.ivClose.setOnClickListener { view ->
            dismissDialog(view)
        }
        binding.tvAddAll.setOnClickListener { view ->
            onAddAllClick(view)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses a dialog without a title bar, styled by the business module's dialog_style.
        setStyle(STYLE_NO_TITLE, com.calverex.smart.scene.business.R.style.dialog_style)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Arguments are read here, before the view exists, so deviceId is already set when click
        // listeners or collectors fire.
        deviceId = arguments?.getString(BUNDLE_DEVICE_ID).orEmpty()
        binding = DeviceRecommendDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // Pins the window to the bottom. On a tablet the width is the first value of
        // ScreenHelper.screenSize, with 20dp of bottom padding; on other devices it fills the
        // width with no padding. The changed attributes only take effect once they are assigned
        // back to window.attributes.
        dialog?.window?.let { window ->
            window.attributes.apply {
                gravity = Gravity.BOTTOM
                if (ScreenHelper.isTablet()) {
                    width = ScreenHelper.getScreenSize(requireContext())[0]
                    window.decorView.setPadding(0, 0, 0, SceneUiHelper.dpToPx(requireContext(), 20f))
                } else {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    window.decorView.setPadding(0, 0, 0, 0)
                }
                window.attributes = this
            }
            // With both calls the dialog ignores outside touches and the back key, so only the
            // close button or a dismiss in code can close it.
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.setCancelable(false)
            window.setWindowAnimations(com.calverex.smart.uicommoncomponents.R.style.dialog_anim_bottom)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawableResource(R.drawable.scene_dev_recommend_dialog_bg)

        // Activity results from this launcher are handled by onActivityResult, which marks the
        // returned scene as added.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onActivityResult(result)
        }

        initView()

        // Suppress: 用来告诉编译器忽略强制类型转换检查。
        @Suppress("UNCHECKED_CAST")
        val recommendData = arguments?.getSerializable(BUNDLE_RECOMMEND_DATA)
                // A missing argument or a value that is not a list gives null through the safe
                // cast, and that null is handed to the view model as it is.
                as? List<AIGCRecommendScene.RecommendSceneData>

        // 接收外部推荐的场景
        viewModel.setRecommendData(recommendData)

        lifecycleScope.launch {
            // Runs each time the view reaches RESUMED. If a status check is pending, a message
            // with a refresh-status button is shown and the check is then cleared, so one check is
            // shown only once.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.getActivateStatusCheck()?.let {
                    SceneUiHelper.showInfoDialog(
                        requireContext(),
                        getString(R.string.dev_scene_recommend_activate_status_check),
                        "",
                        com.calverex.smart.scene.business.R.string.common_business_refresh_status
                    )
                    viewModel.clearActivateStatusCheck()
                }
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collects while the view is STARTED. A null list is ignored, and an empty list
                // closes the dialog.
                viewModel.recommendListFlow().collect { uiList ->
                if (uiList != null) {
                    L.d("DeviceRecommendDialogFragment", "collect recommend list: $uiList")
                    if (uiList.isEmpty()) {
                        dismissAllowingStateLoss()
                    } else {
                        // 如果有正式场景，则不展示全部添加按钮
                        val payList = uiList.filter { it.payment == true }
                        binding.tvAddAll.visibility = if (payList.isEmpty()) View.VISIBLE else View.GONE

                        if (binding.tvAddAll.visibility == View.VISIBLE){
                            // When the button is visible, the header's end is tied to
                            // header_anchor with the header_margin_end margin, which keeps it
                            // clear of the button. Otherwise it is tied to the parent's end with
                            // no margin. Cloning clContent first keeps all of its other
                            // constraints.
                            val constraintSet = ConstraintSet().apply {
                                clone(binding.clContent)
                                val marginEnd = resources.getDimensionPixelSize(com.calverex.dimencompat.R.dimen.header_margin_end)
                                connect(
                                    R.id.header_content,
                                    ConstraintSet.END,
                                    R.id.header_anchor,
                                    ConstraintSet.END,
                                    marginEnd
                                )
                            }
                            constraintSet.applyTo(binding.clContent)
                        } else {
                            // 取消按钮位置影响
                            val constraintSet = ConstraintSet().apply {
                                clone(binding.clContent)
                                // 重置连接到父容器
                                connect(R.id.header_content, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
                            }
                            constraintSet.applyTo(binding.clContent)
                        }

                        with(binding.rvRecommendList){
                            adapter?.let { recommendAdapter ->
                                val items = uiList.toSceneItems()
                                (recommendAdapter as AIGCRecommendAdapter).submitList(items)

                                // 如果只有两条数据，dialog的高度应该设置为正常的3位场景的高度
                                if (dialogHeight <= 0) post { adjustHeight(items, this) }
                            }
                        }
                    }
                }
            }
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.addResultFlow().collect { result ->
                    L.d("DeviceRecommendDialogFragment", "collect add result pair: $result, result.javaClass? ${result.second.javaClass.simpleName}.")
                    // The first value of the pair is the id later passed to markPaymentPending or
                    // onSceneAdded.
                    val id = result.first
                    when (val recommendResult = result.second) {
                        is Result.Success -> {
                            recommendResult.data?.run {
                                // An empty ruleId together with credentialStatus == false leads to
                                // the paid prompt. If credentialStatus is null or true, nothing is
                                // shown. A non-empty ruleId means the scene is active, so a toast
                                // is shown and the item is reported as added.
                                if (ruleId.isNullOrEmpty()) {
                                    if (credentialStatus == false) {
                                        SceneUiHelper.showConfirmDialog(
                                            requireContext(),
                                            getString(R.string.dev_scene_recommend_paid_desc),
                                            confirmText = R.string.dev_scene_recommend_paid_confirm,
                                            onConfirm = {
                                                jumpUrl?.let {
                                                    // The item is marked pending before the URL opens,
                                                    // so the view model already knows about the payment
                                                    // when the user comes back.
                                                    viewModel.markPaymentPending(id)
                                                    AppLauncher.openUrl(requireActivity(), it, null)
                                                }
                                            }
                                        )
                                    }
                                } else {
                                    SceneUiHelper.show(requireContext(), getString(R.string.dev_scene_recommend_activated))
                                    viewModel.onSceneAdded(id)
                                }
                            }
                        }
                        is Result.Error -> {
                            // An error that has no message shows nothing.
                            recommendResult.exception.message?.let {
                                SceneUiHelper.showToast(requireContext(), it, ToastType.ERROR)
                            }
                        }
                        else -> {}
                    }
                }
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.batchAddResultFlow().collect {
                    L.d("DeviceRecommendDialogFragment", "collect batch add result: $it")
                    // On true, a toast says activation is in progress and the dialog closes. On
                    // false, a system error toast is shown and the dialog stays open so the user
                    // can try again.
                    if (it) {
                        SceneUiHelper.show(requireContext(), getString(R.string.dev_scene_recommend_batch_activating))
                        dismissAllowingStateLoss()
                    } else {
                        SceneUiHelper.showToast(requireContext(), getString(com.calverex.smart.base.R.string.system_error), ToastType.ERROR)
                    }
                }
            }
        }
    }

    /**
     * 根据内容动态设置dialog的高度
     * @param list 数据，用以确认行数
     * @param recyclerView 表格视图，获取其显示高度方便计算
     */
    private fun adjustHeight(
        list: List<*>,
        recyclerView: RecyclerView
    ) {
        // For fewer than three rows, the height of one row is added back for each missing row.
        // Example: with 2 items, a RecyclerView height of 400 and a root height of 600, each row
        // is 200, so the new height is 600 + 200 × 1 = 800. The list is never empty here, because
        // the collector closes the dialog on an empty list before this can be scheduled.
        val newHeight = if (list.size < 3) {
            L.d("DeviceRecommendDialogFragment", "rvRecommendList.height: ${recyclerView.height}")
            // 计算行高
            val heightPerRow = recyclerView.height / list.size
            // 以三行的高度来算
            (binding.root.height + heightPerRow * (3 - list.size)).apply {
                L.d("DeviceRecommendDialogFragment", "dialog.calculateHeight:$this")
            }
        } else {
            binding.root.height.apply {
                L.d("DeviceRecommendDialogFragment", "dialog.oriHeight: $this")
            }
        }
        dialogHeight = newHeight

        // 仅在高度变化时更新
        dialog?.window?.attributes?.apply {
            // Writes the attributes only when the height is positive and different from the
            // current window height, which avoids a relayout when nothing changed.
            if (dialogHeight > 0 && height != dialogHeight) {
                height = dialogHeight
                dialog?.window?.attributes = this
                L.i("DeviceRecommendDialogFragment", "reset dialog height: $dialogHeight")

            }
        }
    }

    private fun onActivityResult(result: ActivityResult) {
        // RESULT_ERROR is 1, the same value as Activity.RESULT_FIRST_USER. Both it and RESULT_OK
        // carry the recommend id extra. Any other code, or a missing extra, gives null and changes
        // nothing.
        val recommendId = when (result.resultCode) {
            Activity.RESULT_OK -> {
                result.data?.getStringExtra(INTENT_PUT_RECOMMEND_ID)
            }

            RESULT_ERROR -> {
                result.data?.getStringExtra(INTENT_PUT_RECOMMEND_ID)
            }

            else -> null
        }
        recommendId?.let {
            viewModel.onSceneAdded(it)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Removes any fragment already shown under the same tag, so that repeated calls do not
        // stack dialogs.
        manager.findFragmentByTag(tag)?.let {
            manager.beginTransaction().remove(it).commit()
        }
        try {
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            L.e("DeviceRecommendDialogFragment", e.message, e)
        }
    }

    companion object {
        private const val RESULT_ERROR = 1
        private const val INTENT_PUT_RECOMMEND_ID = "extra_recommend_string_id"

        private const val BUNDLE_DEVICE_ID = "deviceId"
        private const val BUNDLE_RECOMMEND_DATA = "recommendData"

        /**
         * The list is stored as a Serializable in the arguments. The cast throws if the list
         * implementation is not Serializable.
         */
        fun newInstance(
            devId: String,
            recommendSceneList: List<AIGCRecommendScene.RecommendSceneData>
        ): DeviceRecommendDialogFragment =
            DeviceRecommendDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(BUNDLE_RECOMMEND_DATA, recommendSceneList as Serializable)
                    putString(BUNDLE_DEVICE_ID, devId)
                }
            }
    }
}
