/*
 * Shows a custom light rhythm as a draggable curve and a row of node cards, both filled from one
 * view model's node flow. Dragging a point on the curve sends its new time to the view model and
 * highlights the matching card while it is pressed. Tapping a card opens a dialog whose brightness
 * and temperature bars send values when released and commit them on confirm. A clear button asks
 * before resetting all nodes, and a second flow sets whether that button is enabled.
 */
package com.calverex.smart.light.scene.plug.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.calverex.light.android.scene.bean.ThingLightRhythmNodeBean
import com.calverex.smart.light.scene.plug.R
import com.calverex.smart.light.scene.plug.viewmodel.LightSceneStepRhythmSceneViewModel
import com.calverex.smart.light.scene.plug.widget.LightRhythmView
import com.calverex.smart.theme.R.color
import com.calverex.smart.theme.R.dimen
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.dialog.ConfirmCancelFooter
import com.calverex.smart.uispecs.component.progress.ColorSeekBar
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import dagger.hilt.android.AndroidEntryPoint
import unnamed.CustomDialogView
import unnamed.DialogFactory
import unnamed.LightSceneRhythmCustomModeBinding
import unnamed.RhythmItemDecoration
import unnamed.RhythmNodeAdapter
import unnamed.RhythmNodeDialogBinding
import unnamed.ViewClickUtils
import unnamed.toRhythmNodeView
import unnamed.toRhythmRuleView

/**
 * Hilt injects this fragment, so it has to be hosted by an activity that is also a Hilt entry
 * point.
 */
@AndroidEntryPoint
class LightSceneRhythmCustomModeFragment : Hilt_LightSceneRhythmCustomModeFragment() {

    override fun getLogTag(): String = "LightSceneRhythmCustomModeFragment"

    // Shared with the parent fragment when there is one
    private val viewModel: LightSceneStepRhythmSceneViewModel by viewModels(
        ownerProducer = { parentFragment ?: this }
    )

    private lateinit var binding: LightSceneRhythmCustomModeBinding
    /**
     * Set in initView; the node collector writes to it, so initView must run before observeFlows
     * starts collecting.
     */
    private lateinit var mAdapter: RhythmNodeAdapter

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The parent is passed only for layout params; the fragment manager attaches the returned
        // root itself.
        binding = LightSceneRhythmCustomModeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: observeFlows touches mAdapter and the binding's views, which initView
        // prepares.
        initView()
        observeFlows()
    }

    private fun initView() {
        val context = requireContext()

        // The adapter hands back the tapped node bean, which becomes the dialog's starting values
        // and target.
        mAdapter = RhythmNodeAdapter {
            showNodeDialog(requireContext(), it)
        }

        binding.recyclerView.apply {
            isNestedScrollingEnabled = false
            addItemDecoration(RhythmItemDecoration(context))
            // One column only until the first emission; the collector then sets the span count to
            // the number of visible nodes so they share one row.
            layoutManager = GridLayoutManager(context, 1)
            this.adapter = mAdapter
        }

        binding.rhythmView.setOnNodeUpdateListener(object : LightRhythmView.OnNodeUpdateListener {
            override fun onNodeMoved(node: LightRhythmView.RhythmNode) {
                // Called on every move, so the view model follows the drag; hour 7 and minute 5
                // become "07:05".
                viewModel.updateNode(
                    bean = node.id,
                    time = String.format(java.util.Locale.US, "%02d:%02d", node.hour, node.minute),
                )
            }

            override fun onNodeReleased(node: LightRhythmView.RhythmNode) {
                // Minus one clears the card highlight once the finger lifts.
                mAdapter.setSelectedPosition(-1)
            }

            override fun onNodePressed(node: LightRhythmView.RhythmNode) {
                mAdapter.setSelectedPosition(node.id)
            }
        })

        ViewClickUtils.setSafeClickListener(binding.clearButton) {
            onClearClick(it)
        }
    }

    private fun onClearClick(view: View) {
        // Only the confirm branch resets the nodes; cancelling closes the dialog and changes
        // nothing.
        FamilyDialogUtils.showConfirmAndCancelDialog(
            requireActivity(),
            getString(R.string.y),
            "",
            getString(com.calverex.smart.uispecs.R.string.j),
            getString(com.calverex.smart.uispecs.R.string.i),
            true,
            object : BooleanConfirmAndCancelListener {
                override fun onConfirm(v: Any?): Boolean {
                    viewModel.resetNodes()
                    return true
                }
                override fun onCancel(v: Any?): Boolean {
                    return true
                }
            }
        )
    }

    private fun observeFlows() {
        // Tied to the view lifecycle and paused below STARTED, so binding is never written after
        // the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.nodesFlow.collect { bean ->
                if (bean.isEmpty()) {
                    binding.recyclerView.visibility = View.GONE
                    binding.rhythmView.visibility = View.GONE
                    return@collect
                }
                // Only displayed nodes reach the cards and curve points, but rules are built from
                // the full list below, so hidden nodes can still add rules.
                val listData = bean.filter { it.isDisplayOrNot() }
                binding.recyclerView.visibility = View.VISIBLE
                // GridLayoutManager rejects a span count below one; if every node is hidden the
                // old layout manager stays and the list just shows no cards.
                if (listData.isNotEmpty()) {
                    binding.recyclerView.layoutManager =
                        GridLayoutManager(requireContext(), listData.size)
                }
                mAdapter.setNewData(listData)

                binding.rhythmView.visibility = View.VISIBLE
                binding.rhythmView.setNodes(
                    listData.map { bean -> bean.toRhythmNodeView() },
                    bean.mapNotNull { bean -> bean.toRhythmRuleView() }
                )
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Keeps the clear button in step with the view model's flag.
            viewModel.enabledFlow.collect {
                binding.clearButton.isEnabled = it
            }
        }
    }

    private fun showNodeDialog(context: Context, node: ThingLightRhythmNodeBean) {
        // Inflated without a parent because CustomDialogView takes the view as content.
        val dialogBinding = RhythmNodeDialogBinding.inflate(layoutInflater, null, false)
        dialogBinding.temperatureBar.setColorSeekBarListener(object : ColorSeekBar.ColorSeekBarListener {
            override fun onProgressChanged(progress: Int) {}

            // Both bars send the current pair of values on release rather than on each progress
            // step, so the view model always gets brightness and temperature together whichever
            // bar moved.
            override fun onStopTrackingTouch() {
                viewModel.updateValues(
                    dialogBinding.brightnessBar.progress,
                    dialogBinding.temperatureBar.progress,
                )
            }
        })
        dialogBinding.temperatureBar.progressDrawable =
            ContextCompat.getDrawable(
                context,
                R.drawable.light_scene_rhythm_dp_temp_bg
            )

        dialogBinding.brightnessBar.setColorSeekBarListener(object : ColorSeekBar.ColorSeekBarListener {
            override fun onProgressChanged(progress: Int) {}

            override fun onStopTrackingTouch() {
                viewModel.updateValues(
                    dialogBinding.brightnessBar.progress,
                    dialogBinding.temperatureBar.progress,
                )
            }
        })
        dialogBinding.brightnessBar.progressDrawable =
            ContextCompat.getDrawable(
                context,
                R.drawable.light_scene_rhythm_dp_bright_bg
            )
        // The bars start from the tapped node's stored values.
        dialogBinding.temperatureBar.setProgress(node.getTemperature())
        dialogBinding.brightnessBar.setProgress(node.getBrightness())
        dialogBinding.iconView.setImageURI(node.getIconUrl(), null)
        // Node types one to four each get their own label; any other type leaves the text empty.
        dialogBinding.nodeTypeText.text = when (node.getNodeType()) {
            1 -> context.getString(R.string.X)
            2 -> context.getString(R.string.Y)
            3 -> context.getString(R.string.Z)
            4 -> context.getString(R.string.a0)
            else -> ""
        }

        val customView = CustomDialogView(context, dialogBinding.root)

        val confirmDialog = ConfirmCancelFooter(context, context.getString(com.calverex.smart.uispecs.R.string.b),
            context.getString(com.calverex.smart.uispecs.R.string.c),
            object : BooleanConfirmAndCancelListener {
                override fun onConfirm(data: Any?): Boolean {
                    // Commits the bar positions at confirm time to the node identified by its sort
                    // value.
                    viewModel.updateNode(
                        bean = node.getSort(),
                        colorTemperature = dialogBinding.temperatureBar.progress,
                        brightness = dialogBinding.brightnessBar.progress,
                    )
                    return true
                }

                override fun onCancel(data: Any?): Boolean {
                    return true
                }
            }).apply {
            setButtonColors(
                ContextCompat.getColor(context, color.U),
                ContextCompat.getColor(context, color.E)
            )
            setStyleFlag(true)
        }

        val dialogBuilder2 = DialogFactory.Builder.create()
            .setContentManager(customView)
            .setButtons(confirmDialog)
            .setCancelable(false)
            .build()

        // If show returns no dialog, or it has no window, the sizing below is skipped.
        dialogBuilder2.show(requireActivity())?.let {
            it.window?.let { window ->
                window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // The window spans the full width and this padding on the decor view gives equal
                // side margins.
                val margin = context.resources.getDimensionPixelSize(dimen.r)
                window.decorView.setPadding(margin, 0, margin, 0)
            }
        }
    }
}
