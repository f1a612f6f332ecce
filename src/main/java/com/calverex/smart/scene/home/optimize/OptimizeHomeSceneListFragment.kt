package com.calverex.smart.scene.home.optimize

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.home.automation.OnAutomationClickListener
import com.calverex.smart.scene.home.invalid.SceneInvalidFragment
import com.calverex.smart.scene.home.tab.CreationExtrasGetter
import com.calverex.smart.scene.home.tab.SceneViewPagerFragment
import com.calverex.smart.scene.home.tab.ViewModelFactoryGetter
import com.calverex.smart.scene.home.tab.ViewModelStoreGetter
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.SceneStatusType
import com.calverex.smart.scene.model.constant.SceneType
import com.example.smarthome.R
import kotlinx.coroutines.launch
import unnamed.ConditionTextFormatter
import unnamed.RouterHub
import unnamed.SceneAutoCardBinding
import unnamed.SceneAutomationViewHolder
import unnamed.SceneInvalidTipBinding
import unnamed.SceneInvalidTipViewHolder
import unnamed.SmartScene

/**
 * A page of the scene home: the current home's scenes of one type (its tab), a tap-to-run scene's
 * row with its name and run button, an automation's the scene card of [SceneAutomationViewHolder]
 * (a tap opens the automation, its switch turns it on or off). The page's view model is the scene
 * home's (the pager fragment's store and Hilt factory).
 */
abstract class OptimizeHomeSceneListFragment(private val type: SceneType) : Fragment(), OnInvalidTipClickListener {
    private val ownerLazy: Lazy<ViewModelStoreOwner> = lazy { requireParentFragment() }
    private val viewModel by ViewModelLazy(
        OptimizeHomeListViewModel::class,
        ViewModelStoreGetter(ownerLazy),
        ViewModelFactoryGetter(this, ownerLazy),
        CreationExtrasGetter(null, ownerLazy)
    )
    private val adapter = SceneAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.scene_list_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.scene_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@OptimizeHomeSceneListFragment.adapter
        }
        val empty = view.findViewById<TextView>(R.id.scene_list_empty).apply {
            setText(if (type == SceneType.SCENE_TYPE_MANUAL) R.string.scene_list_empty_manual else R.string.scene_list_empty_automation)
            SceneViewPagerFragment.emptyBgConfigsV2[type.type]?.get("resEmptyBgId")?.let {
                setCompoundDrawablesWithIntrinsicBounds(0, it, 0, 0)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.scenes(type).collect { all ->
                    // Invalid scenes (every device they name is gone) are not listed: a tip above the
                    // list counts them and opens the invalid scenes dialog.
                    val (invalid, scenes) = all.partition { it.outOfWork == SceneStatusType.SCENE_STATE_INVALID.type }
                    adapter.submit(scenes, invalid.size)
                    empty.visibility = if (all.isEmpty()) View.VISIBLE else View.GONE
                }
            }
        }
    }

    private fun toast(ok: Boolean) {
        val context = context ?: return
        Toast.makeText(context, if (ok) R.string.scene_execute_success else R.string.widget_scene_execute_fail, Toast.LENGTH_SHORT).show()
    }

    /** An automation card's taps: the card opens the scene's editor, the switch asks the cloud to turn it the other way. */
    private val automationClicks = object : OnAutomationClickListener {
        override fun onAutomationClick(sceneId: String) {
            RouterHub.sceneConstructService()?.openSceneDetail(requireActivity(), sceneId)
        }

        override fun onSwitchClick(sceneId: String) {
            val scene = adapter.scene(sceneId) ?: return
            // A switch the cloud took comes back with the list; a refused one leaves the card as it was.
            viewModel.switchAutomation(scene, !scene.enabled) { ok -> if (!ok) toast(false) }
        }
    }

    /**
     * The invalid scenes dialog, in this page's own fragment manager: the scene home activity gives each
     * fragment of its own manager its toolbar, which a dialog has not.
     */
    override fun onInvalidTipClick() {
        SceneInvalidFragment.newInstance(type == SceneType.SCENE_TYPE_MANUAL).show(childFragmentManager, SceneInvalidFragment::class.java.name)
    }

    private inner class SceneAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var scenes: List<NormalScene> = emptyList()
        private var invalidCount = 0
        private val tipRows get() = if (invalidCount > 0) 1 else 0

        fun submit(list: List<NormalScene>, invalid: Int) {
            scenes = list
            invalidCount = invalid
            notifyDataSetChanged()
        }

        fun scene(id: String): NormalScene? = scenes.firstOrNull { it.id == id }

        override fun getItemViewType(position: Int): Int =
            if (position < tipRows) TIP else if (type == SceneType.SCENE_TYPE_AUTOMATION) AUTOMATION else SCENE

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            if (viewType == TIP) {
                SceneInvalidTipViewHolder(SceneInvalidTipBinding.inflate(LayoutInflater.from(parent.context), parent, false), this@OptimizeHomeSceneListFragment)
            } else if (viewType == AUTOMATION) {
                SceneAutomationViewHolder(SceneAutoCardBinding.inflate(LayoutInflater.from(parent.context), parent, false), automationClicks, null)
            } else {
                SceneHolder(LayoutInflater.from(parent.context).inflate(R.layout.scene_list_item, parent, false))
            }

        override fun getItemCount(): Int = tipRows + scenes.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is SceneInvalidTipViewHolder) holder.bindTip(type.type, invalidCount)
            else if (holder is SceneAutomationViewHolder) scenes[position - tipRows].let { holder.bind(SmartScene(it, ConditionTextFormatter.statusOf(it))) }
            else (holder as SceneHolder).bind(scenes[position - tipRows])
        }
    }

    /** A tap-to-run scene's row: its name and run button. */
    private inner class SceneHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val name: TextView = view.findViewById(R.id.scene_item_name)
        private val run: Button = view.findViewById(R.id.scene_item_run)

        fun bind(scene: NormalScene) {
            name.text = scene.name
            run.setOnClickListener { viewModel.execute(scene, ::toast) }
        }
    }
}

private const val TIP = 1
private const val SCENE = 0
private const val AUTOMATION = 2

/** The scene home's tap-to-run page. */
class OptimizeHomeManualListFragment : OptimizeHomeSceneListFragment(SceneType.SCENE_TYPE_MANUAL) {
    companion object {
        fun newInstance(): OptimizeHomeManualListFragment = OptimizeHomeManualListFragment()
    }
}

/** The scene home's automation page. */
class OptimizeHomeAutomationListFragment : OptimizeHomeSceneListFragment(SceneType.SCENE_TYPE_AUTOMATION) {
    companion object {
        fun newInstance(): OptimizeHomeAutomationListFragment = OptimizeHomeAutomationListFragment()
    }
}
