/*
 * Hosts the current home's recommended scenes and automations in a list fed by
 * MoreRecommendDiscoverViewModel, loaded with genre 0. The fragment is the adapter's click
 * listener. A section's "more" starts MoreRecommendV2ListActivity with the section's genre, and a
 * card asks the recommend service to open the recommendation. The rows are collected while the
 * view is at least STARTED, and an empty list shows the empty text.
 */
package com.calverex.smart.scene.recommend.optimize

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.smarthome.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import unnamed.RecommendItemAdapter
import unnamed.RouterHub

/**
 * The scene home's discover tab: the current home's recommended tap-to-run scenes and automations, each
 * kind under its heading, whose "more" opens the kind's list (MoreRecommendV2ListActivity); a card opens
 * the recommendation through the recommend service; a text says when the home has none.
 */
@AndroidEntryPoint
class OptimizeHomeRecommendV2ListFragment : Hilt_OptimizeHomeRecommendV2ListFragment(), OnRecommendV2ClickListener {
    private val viewModel: MoreRecommendDiscoverViewModel by viewModels()

    override fun getLogTag(): String = "OptimizeHomeRecommendV2ListFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.scene_list_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = RecommendItemAdapter(this)
        view.findViewById<RecyclerView>(R.id.scene_list).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        val empty = view.findViewById<TextView>(R.id.scene_list_empty).apply { setText(R.string.scene_recommend_empty) }
        // This runs each time the view is created, so a view rebuilt from the back stack loads
        // again.
        viewModel.loadRecommendList(0)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return. The StateFlow then replays
            // its current list, which is submitted again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.recommendItems.collect { list ->
                    list ?: return@collect
                    adapter.submitList(list)
                    // The empty text is shown only for a loaded list with no rows.
                    empty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                }
            }
        }
    }

    override fun onSectionClick(sectionCode: String, ruleGenre: Int) {
        // The section's genre is passed under "extra_key_rule_genre".
        startActivity(Intent(requireContext(), MoreRecommendV2ListActivity::class.java).putExtra("extra_key_rule_genre", ruleGenre))
    }

    override fun onCardClick(id: String, ruleGenre: Int, filterRoom: Boolean) {
        // With no recommend service the tap does nothing. The detail is opened with "discover" as
        // its source.
        RouterHub.getSceneRecommendService()?.openRecommendDetailByIdString(requireContext(), id, "discover")
    }

    companion object {
        fun instance(): OptimizeHomeRecommendV2ListFragment = OptimizeHomeRecommendV2ListFragment()
    }
}
