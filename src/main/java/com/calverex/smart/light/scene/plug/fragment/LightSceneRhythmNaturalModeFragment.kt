/*
 * Shows the natural mode's nodes read-only. A started-only collector reads the shared view model's
 * natural node flow, keeps the nodes marked for display, and puts them as cards in one grid row
 * and as points on the curve. Editing is switched off: the clear button is hidden, node updates on
 * the curve are disabled and card taps do nothing.
 */
package com.calverex.smart.light.scene.plug.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.calverex.smart.light.scene.plug.viewmodel.LightSceneStepRhythmSceneViewModel
import dagger.hilt.android.AndroidEntryPoint
import unnamed.LightSceneRhythmCustomModeBinding
import unnamed.RhythmItemDecoration
import unnamed.RhythmNodeAdapter
import unnamed.toRhythmNodeView
import unnamed.toRhythmRuleView

/**
 * The rhythm scene's natural mode page (a mode page of the rhythm step, ModePagerAdapter): the natural mode's nodes
 * through the day on the curve and as cards. They follow the day and are not set by the user, so nothing is edited
 * here.
 */
@AndroidEntryPoint
class LightSceneRhythmNaturalModeFragment : Hilt_LightSceneRhythmNaturalModeFragment() {

    override fun getLogTag(): String = "LightSceneRhythmNaturalModeFragment"

    /**
     * With the rhythm step fragment as owner, this page gets the same view model instance as the
     * step, so its nodes come from the step's state. Without a parent it gets its own instance.
     */
    private val viewModel: LightSceneStepRhythmSceneViewModel by viewModels(
        ownerProducer = { parentFragment ?: this }
    )

    /**
     * The page reuses the custom mode's layout binding and hides what does not apply here.
     */
    private lateinit var binding: LightSceneRhythmCustomModeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LightSceneRhythmCustomModeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The empty click lambda makes card taps do nothing.
        val adapter = RhythmNodeAdapter {}
        binding.clearButton.visibility = View.GONE
        binding.rhythmView.setNodeUpdateEnable(false)
        binding.recyclerView.apply {
            isNestedScrollingEnabled = false
            addItemDecoration(RhythmItemDecoration(context))
            layoutManager = GridLayoutManager(context, 1)
            this.adapter = adapter
        }
        // Collection pauses below STARTED and is cancelled with the view's lifecycle, so the
        // binding is not touched after the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.naturalNodesFlow.collect { nodes ->
                val shown = nodes.filter { it.isDisplayOrNot() }
                binding.recyclerView.visibility = if (shown.isEmpty()) View.GONE else View.VISIBLE
                binding.rhythmView.visibility = if (shown.isEmpty()) View.GONE else View.VISIBLE
                // With nothing to show, both views are hidden and the adapter keeps its previous
                // data.
                if (shown.isEmpty()) return@collect
                // The span count equals the number of shown nodes, so 4 nodes give 4 columns in a
                // single row. The empty check above keeps the count at least 1.
                binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), shown.size)
                adapter.setNewData(shown)
                // The curve gets only the shown nodes but the rules of all nodes, hidden ones
                // included. mapNotNull drops the nodes that have no rule.
                binding.rhythmView.setNodes(shown.map { it.toRhythmNodeView() }, nodes.mapNotNull { it.toRhythmRuleView() })
            }
        }
    }
}
