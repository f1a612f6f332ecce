/*
 * Shows a non-cancelable dialog that runs one scene, chosen by id, and lists the results of each
 * of its steps. The scene id comes from the fragment arguments, so instances should be built with
 * newInstance. onViewCreated starts result collection and the second-confirm lookup in the view
 * model. It then collects four flows: the result list, the scene name, the second-confirm flag and
 * execute events. The second-confirm flag decides whether execution waits for the confirm button
 * or starts at once. A push failure event replaces the OK button with the retry row, and every
 * dismissal calls releaseDeviceMonitor first.
 */
package com.calverex.smart.scene.home.execute

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.calverex.dimencompat.R as DimenR
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.R as BusinessR
import com.calverex.smart.scene.home.R
import com.calverex.smart.theme.R as ThemeR
import dagger.hilt.android.AndroidEntryPoint
import unnamed.ExecuteResult
import unnamed.HiltDialogFragment
import unnamed.ExecuteResultAdapter
import unnamed.ExecuteResultBinding
import unnamed.ScreenHelper
import unnamed.SceneUiHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import unnamed.hashId
import androidx.lifecycle.lifecycleScope

private const val TAG = "ExecuteResult_Fragment"

@AndroidEntryPoint
class ExecuteResultFragment: HiltDialogFragment() {
    /**
     * Set in onCreateView, before onViewCreated uses it; it becomes an empty string when the
     * argument is absent.
     */
    private lateinit var sceneId: String

    private lateinit var binding: ExecuteResultBinding

    private val viewModel by viewModels<ExecuteResultViewModel>()

    /**
     * Local checkbox state, flipped by taps on the second-confirm row. If it is true when confirm
     * is pressed, disableSecondConfirm runs before the scene executes.
     */
    private var isSecondConfirm = false

    companion object {

        @JvmStatic
        fun newInstance(sceneId: String): ExecuteResultFragment = ExecuteResultFragment().apply {
            arguments = Bundle().apply {
                // This key must match the one onCreateView reads back.
                putString("extra_manual_id", sceneId)
            }
        }
    }

    /**
     * Only changes the width on large screens, using the first value from getDialogWidths. If the
     * screen is not large or that list is empty, the layout params stay untouched. Called from
     * onStart, so the width is reapplied each time the dialog starts.
     */
    private fun adjustContentWidth() = binding.clContent.let { clContent ->
        clContent.layoutParams.let { layoutParams ->
            if (ScreenHelper.isLargeScreen()) {
                ScreenHelper.getDialogWidths(requireActivity())
                    .firstOrNull()
                    ?.let { width ->
                        layoutParams.width = width

                        // Assigning layoutParams back makes the view request a layout; changing
                        // only the width field would not.
                        clContent.layoutParams = layoutParams

                        val screenWidth = SceneUiHelper.getScreenWidth(requireActivity())
                    }
            }

        }
    }

    /**
     * Swaps both the icon and its tint together, so the checked and unchecked looks always pair
     * the matching drawable and colour.
     */
    private fun setCheckboxState(
        isCheck: Boolean,
        imageView: ImageView,
    ) {
        if (isCheck) {
            imageView.setImageResource(R.drawable.scene_ic_select_checkbox)
            imageView.setColorFilter(
                ContextCompat.getColor(imageView.context, ThemeR.color.checkboxChecked)
            )
        } else {
            imageView.setImageResource(R.drawable.scene_ic_unselect_checkbox)
            imageView.setColorFilter(
                ContextCompat.getColor(imageView.context, ThemeR.color.checkboxUnchecked)
            )

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        L.i(TAG, "onCreate, hash: ${this.hashId}, savedInstanceState is null? ${savedInstanceState == null}")

        // Back presses and outside taps do not close the dialog; only the OK, cancel and close
        // buttons, which call dismiss, can close it.
        isCancelable = false
        setStyle(STYLE_NO_TITLE, BusinessR.style.SceneDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        sceneId = arguments?.getString("extra_manual_id") ?: ""
        binding = ExecuteResultBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every dismissal path (OK, cancel and close), before the base class tears the
        // dialog down.
        viewModel.releaseDeviceMonitor()
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        L.i(TAG, "onResume, hash: ${this.hashId}")
    }

    override fun onStart() {
        super.onStart()
        adjustContentWidth()
    }
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val executeResultAdapter = ExecuteResultAdapter()

        binding.recyclerView.maxHeight = resources.getDimensionPixelSize(DimenR.dimen.listMaxHeight)
        binding.recyclerView.adapter = executeResultAdapter

        // Stays hidden until execution starts; the confirm, retry and no-second-confirm paths each
        // reveal it.
        binding.tvExecuteOk.isVisible = false
        binding.tvExecuteOk.setOnClickListener {
            dismiss()
        }

        //预览方案按钮操作区域
        binding.llExecuteResultPreviewOperate.isVisible = true

        binding.viewVerticalDivider.isVisible = true

        binding.tvExecuteCancel.isVisible = true
        binding.tvExecuteCancel.setOnClickListener {
            dismiss()
        }

        binding.tvExecuteConfirm.isVisible = true
        // Collapses the preview controls into the single OK button and hides the checkbox row. It
        // then executes the scene.
        binding.tvExecuteConfirm.setOnClickListener {
            binding.llExecuteResultPreviewOperate.isVisible = false
            binding.viewVerticalDivider.isVisible = false
            binding.tvExecuteCancel.isVisible = false
            binding.tvExecuteConfirm.isVisible = false
            binding.tvExecuteOk.isVisible = true
            binding.llSecondConfirmCheck.isVisible = false
            if (isSecondConfirm) {
                viewModel.disableSecondConfirm()
            }
            viewModel.executeScene(sceneId)
        }

        //界面关闭
        binding.llExecuteResultRetryOperate.isVisible = false

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        //重新执行
        binding.tvExecuteRetry.setOnClickListener {
            // Retry returns to the same OK-only layout as confirm and re-runs the same scene id.
            binding.llExecuteResultRetryOperate.isVisible = false
            binding.viewVerticalDivider.isVisible = false
            binding.tvExecuteCancel.isVisible = false
            binding.tvExecuteConfirm.isVisible = false
            binding.tvExecuteOk.isVisible = true
            viewModel.executeScene(sceneId)
        }

        // Both requests are issued before the collectors below are launched; those collectors only
        // run while the fragment is at least STARTED.
        viewModel.collectExecuteResults(sceneId)
        viewModel.loadSecondConfirmFlag()

        lifecycleScope.launchWhenStarted {
            viewModel.executeResultsWithRoomTag.collectLatest { data ->
                val hashId = data.hashId
                L.i(
                    TAG,
                    "executeResultsWithRoomTag on collect, data@$hashId: $data"
                )
                // A null value is skipped, so the adapter keeps whatever it last showed.
                if (data == null) {
                    return@collectLatest
                }
                // Because this is inside collectLatest, a newer emission within 50 ms cancels this
                // one. A burst of updates therefore submits only the last list. Empty lists are
                // never submitted.
                delay(50)
                if (data.isNotEmpty()) {
                    L.i(
                        TAG,
                        "executeResultList on collect #4, after delay(50) to submit size: ${data.size}, hashId: $hashId"
                    )
                    executeResultAdapter.submitList(data)

                    L.i(
                        TAG,
                        "executeResultAdapter submitList commited, size: ${data.size}, hashId: $hashId"
                    )
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.scene.collect { data ->
                //更新场景名称
                data?.name?.let { binding.tvSceneName.text = it }
            }
        }

        lifecycleScope.launchWhenStarted {
            // Only an exact true shows the checkbox row and waits for confirm. Both false and null
            // fall to the else branch and execute immediately.
            viewModel.secondConfirm.collect { data ->
                if (data == true) {
                    setCheckboxState(isSecondConfirm, binding.ivCheckbox)
                    binding.llSecondConfirmCheck.isVisible = true

                    // The click listener is reassigned on each true emission, replacing the
                    // previous one; the toggle state itself lives in isSecondConfirm.
                    binding.llSecondConfirmCheck.setOnClickListener {
                        isSecondConfirm = !isSecondConfirm
                        setCheckboxState(isSecondConfirm, binding.ivCheckbox)
                    }
                } else {
                    // Without second confirm, the dialog skips the preview step and goes straight
                    // to the OK-only layout while the scene runs.
                    binding.llExecuteResultPreviewOperate.isVisible = false
                    binding.viewVerticalDivider.isVisible = false
                    binding.tvExecuteCancel.isVisible = false
                    binding.tvExecuteConfirm.isVisible = false
                    binding.tvExecuteOk.isVisible = true
                    binding.llSecondConfirmCheck.isVisible = false

                    viewModel.executeScene(sceneId)
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.executeEvents.collectLatest { data ->
                L.i(TAG, "collect state: $data")
                if (data != null) {
                    when(data) {
                        // A push failure shows the retry row and hides OK, the checkbox row and
                        // the preview row. Every other event value leaves the layout unchanged.
                        ExecuteResult.EXECUTE_PUSH_FAIL -> {
                            binding.llExecuteResultRetryOperate.isVisible = true
                            binding.llSecondConfirmCheck.isVisible = false
                            binding.llExecuteResultPreviewOperate.isVisible = false
                            binding.tvExecuteOk.isVisible = false
                        }

                        else -> Unit
                    }
                }
            }
        }
    }

}
