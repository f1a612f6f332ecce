/*
 * Shows a non-cancelable dialog listing a scene's offline devices and lets the user close it or
 * open the offline scene editor. The scene id goes into the arguments in newInstance, is read in
 * onCreateView and is passed to the view model's load call in onViewCreated. Each non-empty device
 * list the view model emits resizes the dialog and fills the adapter. Confirm builds an action
 * string off the main thread and navigates only when that string is not blank.
 */
package com.calverex.smart.scene.home.offline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.DebugFormatter
import unnamed.OfflineDeviceListAdapter as DeviceListAdapter
import unnamed.HiltDialogFragment
import unnamed.NavigatorHelper
import unnamed.OfflineSceneRepository
import unnamed.SceneOfflineDeviceListBinding
import unnamed.ScreenHelper
import unnamed.TipsDialog

@AndroidEntryPoint
class SceneOfflineDeviceListDialogFragment : HiltDialogFragment() {

    companion object {

        private const val TAG: String = "SceneOfflineDeviceListDialogFragment"

        @JvmStatic
        fun newInstance(sceneId: String): SceneOfflineDeviceListDialogFragment {
            val fragment: SceneOfflineDeviceListDialogFragment =
                SceneOfflineDeviceListDialogFragment()
            val args = Bundle()
            // This key must match the one read back in onCreateView.
            args.putString("extra_scene_id", sceneId)
            fragment.arguments = args
            return fragment
        }
    }

    private val viewModel: OfflineDeviceListModel by viewModels()

    private lateinit var sceneId: String

    private lateinit var binding: SceneOfflineDeviceListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        L.i(
            TAG, "onCreate" +
                    ", hash: ${DebugFormatter.getHexHashCode(this)}" +
                    ", savedInstanceState is null? ${savedInstanceState == null}"
        )
        // Back presses and outside taps do not close the dialog, so only the two buttons can close
        // it.
        isCancelable = false
        setStyle(
            STYLE_NO_TITLE,
            R.style.SceneOfflineDialogStyle
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // A missing argument becomes an empty string, which is still passed to loadOfflineDevices;
        // sceneId must be set here because onViewCreated, which runs later, reads this lateinit
        // field.
        sceneId = arguments?.getString("extra_scene_id") ?: ""
        binding = SceneOfflineDeviceListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        L.i(TAG, "onResume" +
                    ", hash: ${DebugFormatter.getHexHashCode(this)}"
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.cancelButton.setOnClickListener { v -> onCancelButtonClick(v) }
        binding.confirmButton.setOnClickListener { v -> onConfirmButtonClick(v) }
        val adapter: DeviceListAdapter = DeviceListAdapter()
        binding.recyclerView.adapter = adapter
        viewModel.loadOfflineDevices(sceneId)
        // Collection pauses while the fragment is below STARTED and resumes when it is started
        // again.
        lifecycleScope.launchWhenStarted {
            viewModel.offlineDeviceFlow().collect { deviceList ->
                if (deviceList.isNotEmpty()) {
                    applyDialogWidth()
                    adapter.submitList(deviceList)
                }
            }
        }
    }

    private fun onCancelButtonClick(view: View) {
        dismiss()
    }

    private fun onConfirmButtonClick(view: View) {
        submitSceneAction()
    }

    private fun submitSceneAction() {
        // The block waits until the fragment is resumed, so requireActivity and requireContext are
        // called only while it is attached.
        lifecycleScope.launchWhenResumed {
            // Any exception becomes an empty string, which skips navigation; an exception without
            // a message shows no tip.
            val sceneAction: String = try {
                withContext(Dispatchers.IO) {
                    OfflineSceneRepository.generateOfflineAction()
                }
            } catch (e: Exception) {
                e.message?.let { message ->
                    TipsDialog
                        .with(requireActivity())
                        .message(message)
                        .show()
                }
                ""
            }
            if (sceneAction.isNotBlank()) {
                NavigatorHelper
                    .toSceneEditorOffLineFragment(
                        requireContext(),
                        sceneAction
                    )
                // The dialog closes only after navigation has been requested; when the action is
                // blank, it stays open.
                dismiss()
            }
        }
    }

    /**
     *
     * {@see make sure this method call occurs after getting all the devices}
     */
    private fun applyDialogWidth() {
        val layoutParams: ViewGroup.LayoutParams = binding.container.layoutParams
        // In portrait, the params are written back unchanged. In landscape, the first width from
        // getDialogWidths is used in pixels, and an empty result leaves the width as it was.
        if (ScreenHelper.isLandscape(requireActivity())) {
            val windowAttributesEntries = ScreenHelper.getDialogWidths(requireActivity())
            val first = windowAttributesEntries.firstOrNull()
            if (first != null) {
                val widthInPx: Int = first
                layoutParams.width = widthInPx
                // size details are built but not written to the log
                val sizeInfo = "width = " + widthInPx + ", screen width = " + ScreenHelper.getScreenWidth(requireActivity())
            }
        }
        // Assigning the params again makes the view apply the changed width.
        binding.container.layoutParams = layoutParams
    }

}
